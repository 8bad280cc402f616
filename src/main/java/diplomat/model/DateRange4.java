package diplomat.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Different ranges of time (e.g., Today, Last Month, etc).
 */
public enum DateRange4 {
	ALL ( "All", "All Dates" ),
	TODAY ( "Today", "Today" ),
	YESTERDAY ( "Yesterday", "Yesterday" ),
	LAST_WEEK ( "LastWeek", "Within Last Week" ),
	LAST_2_WEEKS ( "Last2Weeks", "Within Last 2 Weeks" ),
	LAST_MONTH ( "LastMonth", "Within Last Month" ),
	LAST_QUARTER ( "LastQuarter", "Within Last 3 Months" ),
	LAST_YEAR ( "LastYear", "Within Last Year" ),
	MOST_RECENT ( "MostRecent", "Most Recent" ),
	OLDEST ( "Oldest", "Oldest" ),
	;

	DateRange4 ( String code, String description ) {
		this.code = code;
		this.description = description;
	}

	public String getCode () {
		return code;
	}

	public String getDescription () {
		return description;
	}

	public static DateRange4[] getValues () {
		return VALUES;
	}

	/**
	 * Codes match exactly and case-sensitively; an unknown or null code returns null.
	 */
	public static DateRange4 fromCode ( String code ) {
		for ( int i = 0; i < VALUES.length; i++ )
			if ( VALUES[i].getCode ().equals ( code ) )
				return VALUES[i];
		return null;
	}

	/**
	 * Convert this enum to text (its description)
	 */
	@Override
	public String toString () {
		return getDescription ();
	}

	/**
	 * Test if the specified date falls within this date range enumeration.
	 */
	public boolean includes ( Date date ) {
		if ( date == null )
			return false;

		if ( this == DateRange4.ALL )
			return true;

		// These two have no time window here, so includes is always false for them.
		if ( ( this == DateRange4.MOST_RECENT ) || ( this == DateRange4.OLDEST ) )
			return false;

		// All bounds use the default time zone and are taken from the current time.
		Calendar d = Calendar.getInstance ();
		d.setTime ( date );

		// Pin upper bound to 23:59:59.999
		Calendar pin = Calendar.getInstance ();
		// The upper bound is the end of today, so future dates fall outside every windowed range.
		pin.set ( Calendar.HOUR_OF_DAY, 23 );
		pin.set ( Calendar.MINUTE,      59 );
		pin.set ( Calendar.SECOND,      59 );
		pin.set ( Calendar.MILLISECOND, 999 );

		// Special case for Yesterday: Subtract one day so that any specific date and
		// time Yesterday will match.
		if ( this == DateRange4.YESTERDAY )
			pin.add ( Calendar.DATE, -1 );

		// This is the upper bound.
		if ( d.after ( pin ) )
			return false;

		// Pin lower bound to 00:00:00.000.
		pin.set ( Calendar.HOUR_OF_DAY, 0 );
		// For YESTERDAY the bound was already moved back a day, so this gives the start of
		// yesterday.
		pin.set ( Calendar.MINUTE,      0 );
		pin.set ( Calendar.SECOND,      0 );
		pin.set ( Calendar.MILLISECOND, 0 );

		// The condition ( TODAY || YESTERDAY ) does not need an offset from the beginning of the
		// day, because the start date is fixed. However, this condition must be explicitly
		// excluded below, or a range condition will be mistakenly applied.
		if ( ( this != DateRange4.TODAY ) && ( this != DateRange4.YESTERDAY ) ) {
			// Offsets count from midnight today, so LAST_WEEK spans 8 calendar days including
			// today. Month steps clamp the day: from the 31st, LAST_MONTH after a 30-day month
			// starts on the 30th.
			if ( this == DateRange4.LAST_WEEK )
				pin.add ( Calendar.DAY_OF_MONTH, -7 );
			else if ( this == DateRange4.LAST_2_WEEKS )
				pin.add ( Calendar.DAY_OF_MONTH, -14 );
			else if ( this == DateRange4.LAST_MONTH )
				pin.add ( Calendar.MONTH, -1 );
			else if ( this == DateRange4.LAST_QUARTER )
				pin.add ( Calendar.MONTH, -3 );
			else if ( this == DateRange4.LAST_YEAR )
				pin.add ( Calendar.YEAR, -1 );
		}

		// The lower bound is inclusive.
		return ( !d.before ( pin ) );
	}

	String code;
	String description;
	/**
	 * fromCode and getValues read only this array, so a new constant must be added here too.
	 */
	private static final DateRange4[] VALUES = new DateRange4[] {
		DateRange4.ALL,
		DateRange4.TODAY,
		DateRange4.YESTERDAY,
		DateRange4.LAST_WEEK,
		DateRange4.LAST_2_WEEKS,
		DateRange4.LAST_MONTH,
		DateRange4.LAST_QUARTER,
		DateRange4.LAST_YEAR,
		DateRange4.MOST_RECENT,
		DateRange4.OLDEST,
	};
}
