package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A TypedName created from a time and a name.
 */
public class TimestampedItem
	extends TypedName
	implements Serializable {

	/**
	 * Default constructor.
	 */
	public TimestampedItem() { }

	/**
	 * Constructor variant.  The name is left blank.
	 *
	 * @param date the date forming this timestamped item
	 */
	public TimestampedItem(Date date) {
		// date must not be null. Only its millisecond time is kept, and the name is blank.
		this(date.getTime(), "");
	}

	/**
	 * Constructor variant.  Use both time and name fields.
	 *
	 * @param millis time for this item
	 * @param name name of this item
	 */
	public TimestampedItem(long millis, String name) {
		// Both values are stored through the superclass setters.
		super.setTimestamp(millis);
		super.setName(name);
	}
}
