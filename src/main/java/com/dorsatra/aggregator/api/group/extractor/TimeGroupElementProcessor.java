/*
 * Turns a Unix timestamp in seconds into one calendar component, such as the hour or the month, in
 * a given time zone. Both methods share the same setup; they differ only in that month and weekday
 * come back as English names or as numbers. Unhandled types return the raw timestamp.
 */
package com.dorsatra.aggregator.api.group.extractor;

import com.dorsatra.libquery.group.TimeGroupType;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeGroupElementProcessor {
	
	public static Object getTimeGroup(Long fieldValue, TimeGroupType type, String userTimezone) {
		long value = fieldValue;
        Calendar c=Calendar.getInstance();
        // Seconds are scaled to the milliseconds that Calendar expects, so 60 becomes 60000.
        c.setTimeInMillis(value*1000);
        // Changing the zone keeps the instant and recomputes the fields, so the components read
        // below are local to userTimezone.
        c.setTimeZone(TimeZone.getTimeZone(userTimezone));
        switch(type) {
        case second: 
            return c.get(Calendar.SECOND);
        case minute: 
            return c.get(Calendar.MINUTE);
        case hour: 
            return c.get(Calendar.HOUR_OF_DAY);
        case day: 
            return c.get(Calendar.DATE);			
        case month: 
            // Gives the full US-English month name, such as "March".
            return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
        case day_of_week: 
            return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        // Any other type returns the raw timestamp in seconds.
        default:
            return fieldValue;
        }
	}

	/**
	 * Unlike getTimeGroup, this one returns numerical values for month and weekday
	 * @param fieldValue timestamp value in seconds
	 * @param type field type
	 * @return timegroup value
	 */
	public static Object getNumericalTimeGroup(Long fieldValue, TimeGroupType type, String userTimezone) {
		long value = fieldValue;
        Calendar c=Calendar.getInstance();
        c.setTimeInMillis(value*1000);
        c.setTimeZone(TimeZone.getTimeZone(userTimezone));
        switch(type) {
        case second: 
            return c.get(Calendar.SECOND);
        case minute: 
            return c.get(Calendar.MINUTE);
        case hour: 
            return c.get(Calendar.HOUR_OF_DAY);
        case day: 
            return c.get(Calendar.DATE);			
        case month: 
            // Calendar months start at 0, so January 0 becomes 1.
            return c.get(Calendar.MONTH) + 1;
        case day_of_week: 
            // Calendar numbers the weekdays from Sunday = 1 to Saturday = 7.
            return c.get(Calendar.DAY_OF_WEEK);
        default:
            return fieldValue;
        }
	}
}
