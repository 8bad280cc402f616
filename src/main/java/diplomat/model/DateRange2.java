package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used for a date range for filtering
 */
public class DateRange2
	implements TransferPredicate, Serializable {

	/**
	 * Start of date range.
	 */
	Date start = null;

	/**
	 * End of date range.
	 */
	Date end = null;

	/**
	 * Default constructor.
	 */
	public DateRange2() { }

	/**
	 * Constructs a date range given the start and end dates.
	 *
	 * @param start start date
	 * @param end end date
	 */
	public DateRange2(Date start, Date end) {
		// Goes through the setters so that both bounds become whole days.
		this.setStart(start);
		this.setEnd(end);
	}

	/**
	 * This method sets the start date for the range and resets it to the
	 * beginning of that day.
	 *
	 * @param start the start to set
	 */
	public void setStart(Date start) {
		this.start = DateUtils.startOfDay(start);
	}

	/**
	 * This method sets the end date for the range and resets it to the very end
	 * of that day.
	 *
	 * @param end the end to set
	 */
	public void setEnd(Date end) {
		this.end = DateUtils.endOfDay(end);
	}

	/**
	 * This method returns the start date
	 *
	 * @return the start date
	 */
	public Date getStart() {
		return this.start;
	}

	/**
	 * This method returns the end date
	 *
	 * @return the end date
	 */
	public Date getEnd() {
		return this.end;
	}

	/**
	 * This method tests if the start time of a record lies between the start
	 * and end of the range, all inclusive
	 *
	 * @param rec record to test
	 *
	 * @return true if both ends are set and the record lies in the range
	 */
	@Override
	public boolean matches(TransferRecord rec) {
		boolean result = false;

		if (this.start != null && this.end != null) {
			Date testDate = rec.getStartTime();
			// Inclusive at both ends, so a start time equal to either bound matches. Without both
			// bounds the result is false. The record's start time must be non-null.
			result = testDate.before(this.start) ||
				testDate.after(this.end) ? false : true;
		}

		return result;
	}
}
