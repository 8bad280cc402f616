/*
 * Named date windows, each with a name, a display label and a relative flag, used to test whether
 * a Calendar falls inside the window and to list the days it spans. includes decides membership:
 * ALL accepts everything, TODAY and YESTERDAY need an exact day match, and the rest use the window
 * from getCutoff up to now. getDates builds its list by repeatedly asking includes. Every call
 * reads the current clock.
 */
package diplomat.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public enum DateRange {
	// constructor: name + user-visible label + relative
	ALL("All", "All Dates", false),
	TODAY("Today", "Today", true),
	YESTERDAY("Yesterday", "Yesterday", true),
	LAST_WEEK("LastWeek", "Within Last Week", true ),
	LAST_2_WEEKS("Last2Weeks", "Within Last 2 Weeks", true ),
	LAST_MONTH("LastMonth", "Within Last Month", true ),
	LAST_QUARTER("LastQuarter", "Within Last 3 Months", true ),
	LAST_YEAR("LastYear", "Within Last Year", true);

	String name;
	String displayName;
	boolean relative;

	DateRange(String name, String displayName, boolean relative) {
		this.name = name;
		this.displayName = displayName;
		this.relative = relative;
	}
	
	public String getName() { return name; }

	public String getDisplayName() { return displayName; }

	public boolean isRelative() { return relative; }

	public static DateRange[] getValues() { return VALUES; }

	/**
	 * Matches the internal name, not the display label, and is case-sensitive. An unknown or null
	 * name returns null.
	 */
	public static DateRange fromName(String name) {
		for(int i=0; i<VALUES.length; i++)
			if(VALUES[i].getName().equals(name)) return VALUES[i];
		return null;
	}

	public String toString() { return(getDisplayName()); }

	/**
	 * Starts from now and steps back one day at a time, collecting each Calendar until includes
	 * first rejects one. Every entry keeps the current time of day. For LAST_WEEK this gives eight
	 * entries, today and the 7 days before it, because the entry 7 days back still lies after that
	 * day's midnight cutoff.
	 */
	public List getDates() {
		List dates = new ArrayList();
		
		// This early return is required: includes is always true for ALL, so the loop below would
		// never end.
		if(this == ALL) return dates;

		Calendar today = Calendar.getInstance();
		
		// For YESTERDAY, today is rejected here, but the loop still checks one day back and adds
		// it, so the result is a single entry.
		if(includes(today))
			dates.add(today);
		
		int offset = 1;
		boolean out = false;
		
		while(!out) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -(offset++));
			
			if(includes(c))
				dates.add(c);
			else
				out = true;
		}
	
		return dates;
	}

	public boolean includes(Calendar date) {
		Calendar today = Calendar.getInstance();
		
		if(this == ALL) return true;
		
		// These two compare year, month and day fields exactly instead of using a cutoff window.
		if (this == TODAY || this == YESTERDAY) {
			if (this == YESTERDAY) today.add(Calendar.DATE, -1);
			return date.get(Calendar.YEAR)==today.get(Calendar.YEAR) && date.get(Calendar.MONTH)==today.get(Calendar.MONTH) && date.get(Calendar.DATE)==today.get(Calendar.DATE);
		}

		// The window is inclusive at both ends, from midnight of the cutoff day through the
		// present moment. Future dates fall outside it.
		return !date.before(getCutoff()) && !date.after(today);
	}

	/**
	 * Returns midnight at the start of the earliest covered day. TODAY and ALL move no days back,
	 * so for them this is today's midnight.
	 */
	Calendar getCutoff() {
		Calendar calendar = Calendar.getInstance();
		
		if (this == YESTERDAY)
			calendar.add(Calendar.DATE, -1);
		else if (this == LAST_WEEK)
			calendar.add(Calendar.DATE, -7);
		else if (this == LAST_2_WEEKS)
			calendar.add(Calendar.DATE, -14);
		else if (this == LAST_MONTH)
			calendar.add(Calendar.MONTH, -1);
		else if (this == LAST_QUARTER)
			calendar.add(Calendar.MONTH, -3);
		else if (this == LAST_YEAR)
			calendar.add(Calendar.YEAR, -1);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	private static final DateRange[] VALUES = {
		ALL, TODAY, YESTERDAY, LAST_WEEK, LAST_2_WEEKS, LAST_MONTH, LAST_QUARTER, LAST_YEAR
	};
}
