/*
 * Opens the app's SQLite database and, when it is first created, creates two tables. One holds
 * per-device state rows with no key, so the same device id can appear in more than one row. The
 * other stores an icon and a type per device id, and its primary key allows only one row per id.
 */
package com.callalor.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DeviceHelper extends SQLiteOpenHelper {
	public static final String DB_DEVICE = "estop_device";
	/**
	 * SQLiteOpenHelper compares this value with the stored version when the database is opened,
	 * and calls onUpgrade if this value is higher.
	 */
	public static final int VERSION = 1;
	public static final String T_DEVICE = "device";
	public static final String T_BITMAP = "bitmap";
	public static final String FIELD_DEVICEID = "device_id";
	public static final String FIELD_TEMP = "_temp";
	public static final String FIELD_SWITCH = "_switch";
	public static final String FIELD_HUMIDITY = "_humidity";
	public static final String FIELD_WIFILEN = "_wifilen";
	public static final String FIELD_MODE = "_mode";
	public static final String FIELD_INDOORTEMP = "_indoortemp";
	public static final String FIELD_ICON = "_icon";
	public static final String FIELD_ONLINETYPE = "_onlinetype";
	public static final String FIELD_WORKSTATE = "_workstate";
	public static final String FIELD_TYPE = "_type";
	public DeviceHelper(final Context context) {
		super(context, DB_DEVICE, null, VERSION);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) { //temp DOUBLE and others
		// IF NOT EXISTS lets this statement run against a file that already has the tables without
		// failing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + T_DEVICE + "(" + FIELD_DEVICEID + " varchar(40), "
				+ FIELD_ONLINETYPE + " varchar(40), " + FIELD_WORKSTATE + " varchar(40), "
				+ FIELD_WIFILEN + " varchar(40)," + FIELD_INDOORTEMP + " DOUBLE(10), "
				+ FIELD_HUMIDITY + " DOUBLE(10)," + FIELD_TEMP + " DOUBLE(10)," + FIELD_MODE + " integer,"
				+ FIELD_SWITCH + " integer," + FIELD_ICON + " BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + T_BITMAP + "(" + FIELD_DEVICEID + " varchar(40) primary key,"
				+ FIELD_ICON + " BLOB ," + FIELD_TYPE+" varcahr(40))");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
	}
}
