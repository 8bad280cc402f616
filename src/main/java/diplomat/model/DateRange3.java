package diplomat.model;

import java.io.Serializable;
import java.util.Date;

public class DateRange3 implements Matcher, Serializable
{
	Date start = null;
	Date end = null;
	
	/**
	 * Class constructor. Creates an empty instance.
	 */
	public DateRange3() {}
	
	/**
	 * Class constructor.
	 * @param aStart The start date
	 * @param anEnd The end date
	 */
	public DateRange3(Date aStart, Date anEnd) {
		setStart(aStart);
		setEnd(anEnd);
	}
	
	public void setStart(Date aStart) {
		// Bounds are stored as DateUtils returns them, so getStart() and getEnd() may differ from
		// the dates passed in.
		this.start = DateUtils.startOfDay(aStart);
	}
	
	public void setEnd(Date anEnd) {
		this.end = DateUtils.endOfDay(anEnd);
	}
	
	
	public Date getStart() {
		return this.start;
	}
	
	public Date getEnd() {
		return this.end;
	}
	
	
	/**
	 * Implements the matches(..) method from the Matcher interface
	 * @see diplomat.model.Matcher#matches(diplomat.model.LogEntry)
	 */
	@Override
	public boolean matches(LogEntry aMatchable) {
		
		boolean isInDateRange = false;
		
		// Null values for either date field disqualifies the matcher
		if(this.start != null && this.end != null) {
			Date theDate = new Date(aMatchable.getTimestamp());
			// Both ends are inclusive: a timestamp equal to start or end matches.
			isInDateRange = !(theDate.before(this.start) || theDate.after(this.end));
		}
		
		return isInDateRange;
	}			

	}
