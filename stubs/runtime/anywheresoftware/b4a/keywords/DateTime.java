// Replaces the B4A runtime's DateTime: ticks (ms) of now, their date as MM/dd/yyyy and their parts.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		// The pattern is fixed here, whereas B4A formats with the settable DateTime.DateFormat,
		// which is MM/dd/yyyy by default.
		return new SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(ticks));
	}

	private static int part(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) {
		return part(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return part(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return part(ticks, Calendar.DAY_OF_MONTH);
	}
}
