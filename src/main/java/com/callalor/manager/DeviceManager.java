/*
 * Stores device state in two SQLite tables reached through DeviceHelper: "device" holds list
 * fields and detail fields per device id, and "bitmap" holds each device's icon as PNG bytes.
 * insert(Listinfo) asks isexist first and then updates or inserts, while update(DetailInfo) only
 * changes rows that already exist. Readers query by device_id and turn the first usable row into a
 * Listinfo, DetailInfo or Bitmap, or return null.
 */
package com.callalor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import com.callalor.helper.DeviceHelper;
import com.callalor.model.DetailInfo;
import com.callalor.model.Listinfo;
import com.callalor.model.MyBitMap;
import com.callalor.util.ImageUtil;

public class DeviceManager {
	private DeviceHelper helper;
	private String T_NAME;
	private Context context;
	/**
	 * Set by getListinfo to the row it returns.
	 */
	private Listinfo info;
	public DeviceManager(Context context){
		this.context=context;
		this.helper=new DeviceHelper(context);
		T_NAME="device";
	}
	public void insert(MyBitMap bitmap){
		  SQLiteDatabase db = helper.getWritableDatabase();
		  // Deleting the device's earlier icon row first makes the insert below a replacement, not
		  // an addition.
		  db.delete("bitmap", "device_id=?", new String[]{ bitmap.deviceid });
		  ContentValues cv = new ContentValues();
		  cv.put("device_id", bitmap.deviceid);
		  // If encoding throws, the row is still inserted with only device_id.
		  try {
		   if (bitmap != null&&bitmap.deviceid!=null) {
		    byte[] imag= ImageUtil.bitmap2byte(bitmap.icon);
		    cv.put("_icon",imag );  
		   }
		   
		  } catch (Exception e) {
		   e.printStackTrace();
		  }

		  db.insert("bitmap", null,cv);
		  db.close();
	}
	/**
	 * Changes just the three list fields of an existing row; detail fields stay as they are.
	 */
	public void updata(Listinfo info){
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("_wifilen", info.wifilen);
		cv.put("_workstate", info.workstate);
		cv.put("_indoortemp", info.indoortemp);
		db.update(T_NAME, cv,"device_id=?", new String[]{info.deviceid});
		db.close();
	}
	public void insert(Listinfo info){
		// isexist closes its handle, so each branch opens a new one.
		if (isexist(info.deviceid)) {
			this.updata(info);
		}else {
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("device_id", info.deviceid);
			cv.put("_indoortemp", info.indoortemp);
			cv.put("_wifilen", info.wifilen);
			cv.put("_workstate", info.workstate);
			db.insert(T_NAME, null,cv);
			db.close();
		}
	}
	/**
	 * Puts only non-null fields, so a DetailInfo with only temp = 24.0 changes _temp alone. If all
	 * five are null the values are empty, which SQLiteDatabase.update rejects with an
	 * IllegalArgumentException.
	 */
	public void update(DetailInfo info){
	
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		if(info.humidity!=null){
			cv.put("_humidity", info.humidity);
			Log.e("update","humidity");
		}
		
		if(info.indoortemp!=null){
			cv.put("_indoortemp", info.indoortemp);
			Log.e("update","ContentValues");
		}
		if(info.mode!=null){
			cv.put("_mode", info.mode);
			Log.e("update","mode");
		}
		if(info.temp!=null){
			cv.put("_temp", info.temp);
			Log.e("update","temp");
		}
		if(info.switchstate!=null){
			cv.put("_switch", info.switchstate);
			Log.e("update","switchstate");
		}
		Log.e("update","deviceid:"+info.deviceid);
		db.update(T_NAME, cv, "device_id=?", new String[]{info.deviceid});
		db.close();
	}
	/**
	 * Builds a DetailInfo from the first matching row that passes the null check, or returns null
	 * when no row matches.
	 */
	public DetailInfo getDetailInfo(String deviceid){
		DetailInfo info=null;

		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from " + T_NAME + " where device_id=?";
		Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(deviceid)});
		if (cursor!=null&&cursor.moveToFirst()) {
			do{
				Double indoortemp=cursor.getDouble(cursor.getColumnIndex("_indoortemp"));
				Double temp=cursor.getDouble(cursor.getColumnIndex("_temp"));
				Double humidity=cursor.getDouble(cursor.getColumnIndex("_humidity"));
				Integer mode=cursor.getInt(cursor.getColumnIndex("_mode"));
				Integer switchstate=cursor.getInt(cursor.getColumnIndex("_switch"));
				Log.e("getListinfo", "_indoortemp:"+indoortemp+"switchstate:"+switchstate+"mode:"+mode+"temp:"+temp+"humidity:"+humidity);
				if(indoortemp!=null&&humidity!=null&&mode!=null&&switchstate!=null&&temp!=null){
					info=new 	DetailInfo(deviceid,switchstate,indoortemp,temp,humidity,mode);
					break;
				}
			}while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return info;
	}
	/**
	 * Returns the first matching row whose four columns are non-null, also keeping it in info;
	 * getString gives null for SQL NULL, so such rows are skipped. Null when none qualify.
	 */
	public Listinfo getListinfo(String deviceid){
		Listinfo listinfo=null;
		
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select * from " + T_NAME + " where device_id=?";
		Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(deviceid)});
		if (cursor!=null&&cursor.moveToFirst()) {
			do{
				Double _indoortemp=cursor.getDouble(cursor.getColumnIndex("_indoortemp"));
				String _workstate=cursor.getString(cursor.getColumnIndex("_workstate"));
				String _deviceid=cursor.getString(cursor.getColumnIndex("device_id"));
				String _wifilen=cursor.getString(cursor.getColumnIndex("_wifilen"));
				Log.e("getListinfo", "_indoortemp:"+_indoortemp+"_workstate:"+_workstate+"_deviceid:"+_deviceid+"_wifilen:"+_wifilen);
				if(_indoortemp!=null&&_workstate!=null&&_deviceid!=null&&_wifilen!=null){
					info=new 	Listinfo(_deviceid, _wifilen, _workstate, _indoortemp);
					cursor.close();
					return info;
				}
			}while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return listinfo;
	}
	/**
	 * True when any device row has this id; insert(Listinfo) uses it to pick update or insert.
	 */
	public boolean isexist(String deviceID){
		  SQLiteDatabase db = helper.getReadableDatabase();
		  String sql = " select * from " + T_NAME + " where device_id = ?";
		  Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceID)});
		  if(cursor != null && cursor.getCount() > 0){
			  cursor.close();
			  db.close();
			   return true;
		  }
		  cursor.close();
		  db.close();
		  return false;
	}
	/**
	 * Decodes the _icon blob of the first icon row for the device. Null when there is no row, the
	 * bytes do not decode, or reading throws, as for a row saved without an icon.
	 */
	public Bitmap getBitmap(String deviceid) {
		
		 SQLiteDatabase db = helper.getReadableDatabase();
		 String sql = " select * from bitmap where device_id=?";
		 try {
			Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(deviceid)});
			if(cursor != null && cursor.moveToFirst()){
			  try {
			  byte[] blob=cursor.getBlob(cursor.getColumnIndex("_icon"));
			  cursor.close();
			  db.close();
			  return ImageUtil.getBitmap(blob);
			  } catch (Exception e) {e.printStackTrace(); return null; }
			}
			cursor.close();
			db.close();
		} catch (Exception e) {	e.printStackTrace();}
		return null;
	}
}
