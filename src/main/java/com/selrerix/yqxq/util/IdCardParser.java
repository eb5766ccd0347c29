/*
 * Reads fields from a fixed-position ID number string: the digit at index 16 decides gender, and
 * characters 6 to 13 are parsed as a yyyyMMdd birth date. Both methods are static, and
 * parseBirthday also leaves its last result in the static birthday field.
 */
package com.selrerix.yqxq.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class IdCardParser {
	private Date birthDate = null;
	private int year;
	private int month;
	private int day;
	
	static String birthday=null;
	

	public static String getGender(String id) {
		String sex;
		// Needs at least 17 characters and a digit at index 16: odd gives "男", even gives "女", and
		// a non-digit throws NumberFormatException.
		String sexint = id.substring(16, 17);
		if (Integer.parseInt(sexint) % 2 != 0) {
			sex = "男";
		} else {
			sex = "女";
		}
		// 返回性别
		return sex;

	}
	
	public static String parseBirthday(String id){
		SimpleDateFormat format;
		try {
			// Only ParseException is caught, so an id shorter than 14 characters throws
			// StringIndexOutOfBoundsException to the caller.
			String birth = id.substring(6, 14);
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// into a later date instead of failing.
			format = new SimpleDateFormat("yyyyMMdd");
			Date date = format.parse(birth);
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(date);
			gc.get(Calendar.YEAR);
			int month = gc.get(Calendar.MONTH) + 1;
			gc.get(Calendar.DAY_OF_MONTH);
			// For example, "19900101" at positions 6-13 becomes "1990年01月01日".
			birthday = new SimpleDateFormat("yyyy年MM月dd日").format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
			birthday = null;
		}
		return birthday;
			
		
	}
}
