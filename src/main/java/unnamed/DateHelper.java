/*
 * Wraps a Calendar set to the given date; addDays moves it, carrying over month and year ends, and
 * the getters read the moved date back.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the logistics headings; getters follow java.util.Date (year - 1900, month 0-11,
 * getDay() the day of the month, as Date.getDate()).
 */
public class DateHelper {
	private Calendar calendar = Calendar.getInstance();

	public DateHelper(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		// Example: January 31 plus 1 day gives February 1.
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.getTime().getYear();
	}

	public int getMonth() {
		return calendar.getTime().getMonth();
	}

	public int getDay() {
		return calendar.getTime().getDate();
	}
}
