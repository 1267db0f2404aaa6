/*
 * Static helpers for formatting clock times, stepping a Section's time, turning hex text into
 * chars and finding a mode's temperature.
 */
package com.callalor.util;

import com.callalor.model.Mode;
import com.callalor.model.Section;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateUtil {
	public static final String TIME_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

	public static String getTime() {
		// The no-argument formatter uses the default locale's pattern, not TIME_FORMAT_FULL.
		SimpleDateFormat formatter = new SimpleDateFormat();
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	public static String getTime(int h, int m) {
		String hour = getTime(h);
		String min = getTime(m);
		return hour+":"+min;
	}
	public static String getTime(Section c) {
		return getTime(c.hour,c.minute);
	}
	/**
	 * Changes c in place: 10:55 plus 10 gives 11:00, since overflow resets minutes to 0 rather
	 * than carrying.
	 */
	public static Section getTimeAdd(Section c,int add) {
		if(c.minute+add>=60){
			c.minute=0;c.hour++;
		}else{
			c.minute+=add;
		}
		return c;
	}
	/**
	 * Changes c in place: 5:03 minus 10 borrows an hour, giving 4:53; at hour 0 the minute goes
	 * negative.
	 */
	public static Section getTimeDown(Section c,int down) {
		if(c.minute>=down){
			c.minute-=down;
		}else{
			if(c.hour>0){
				c.hour--;c.minute+=60;
			}
			c.minute-=down;
		}
		return c;
	}
	public static String getTime(int time) {
		return time < 10 ? "0" + time : time + "";
	}
	// Converts a hex string into chars, one char per pair of hex digits
	public static char[] encoder(String MAC) {
		if (MAC == null || MAC.isEmpty()) {
			return new char[0];
		}
		// For odd lengths the last digit is dropped; non-hex pairs throw NumberFormatException.
		char[] mac = new char[MAC.length() / 2];
		for (int i = 0; i < MAC.length() / 2; i++) {
			int im = Integer.parseInt(
					(String) MAC.subSequence(i * 2, i * 2 + 2), 16);
			mac[i] = (char) im;
		}
		return mac;
	}
	public static float getTemp(int modeId,List<Mode> modes){
		if(modes != null){
			for(Mode m :modes){
				if(modeId == m.modeId){
					return m.temp;
				}
			}
		}
		return 0;
	}
}
