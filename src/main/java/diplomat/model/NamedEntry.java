package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used as the minimum info to be kept on an inbound or outbound
 * transfer.
 */
public class NamedEntry
	implements Serializable {

	/**
	 * The date this object was created, not to be confused with the date the
	 * object was last updated.
	 */
	private java.util.Date created = new java.util.Date();

	/**
	 * The unique name for this entry.
	 */
	private String name;

	/**
	 * The owner (direction) of this entry.
	 */
	Direction owner;

	/**
	 * Any schedule for this entry.
	 */
	SuspensionStatus schedule;

	/**
	 * The date this entry was last used in a transfer.
	 */
	private java.util.Date lastUsed;

	/**
	 * Any request policy for this entry containing information on the sender
	 */
	private Request policy;

	/**
	 * Empty name and null owner. The name is non-null, so equals and hashCode still work.
	 */
	public NamedEntry() {
		this("", null);
	}

	/**
	 * Creates a named entry with the name and direction of the transaction.
	 * Note that the last used date, schedule and policy are null.
	 *
	 * @param trans the transaction to take the name and direction from
	 */
	public NamedEntry(Transaction trans) {
		// trans must not be null. Only its name and direction are taken.
		this(trans.getName(), trans.getDirection());
	}

	/**
	 * created was already set to the construction time by its field initializer. This constructor
	 * leaves it alone, and the last-used date, schedule and policy start as null.
	 */
	public NamedEntry(String name, Direction owner) {
		this.name = name;
		this.owner = owner;
		this.schedule = null;
		this.lastUsed = null;
		this.policy = null;
	}

	/**
	 * This method sets the create date
	 *
	 * @param date the create date
	 */
	public void setCreated(java.util.Date date) { this.created = date; }

	/**
	 * This method sets the name of this entry
	 *
	 * @param name the name to set
	 */
	public void setName(String name) { this.name = name; }

	/**
	 * This method sets the owner of this named entry (direction)
	 */
	public void setOwner(Direction owner) { this.owner = owner; }

	/**
	 * This method sets the schedule of this entry
	 */
	public void setSchedule(SuspensionStatus schedule) {
		this.schedule = schedule;
	}

	/**
	 * This method sets the date the entry was last used (or null if never)
	 */
	public void setLastUsed(java.util.Date lastUsed) {
		this.lastUsed = lastUsed;
	}

	/**
	 * This method sets the last request policy for the sender
	 */
	public void setPolicy(Request policy) {
		this.policy = policy;
	}

	/**
	 * This method returns the create date
	 *
	 * @return the created
	 */
	public java.util.Date getCreated() { return created; }

	/**
	 * This method returns the entry name
	 *
	 * @return the name
	 */
	public String getName() { return name; }

	/**
	 * This method returns the owner of this named entry (direction)
	 *
	 * @return the owner
	 */
	public Direction getOwner() { return owner; }

	/**
	 * This method returns the schedule for this entry
	 *
	 * @return the schedule
	 */
	public SuspensionStatus getSchedule() { return schedule; }

	/**
	 * This method returns the last time this entry was used, or null if
	 * never
	 *
	 * @return the lastUsed
	 */
	public java.util.Date getLastUsed() { return lastUsed; }

	/**
	 * This method returns the last received policy from this entry
	 *
	 * @return the policy
	 */
	public Request getPolicy() { return policy; }

	/**
	 * Two entries are equal when their names are equal
	 *
	 * @param o object to test
	 *
	 * @return true if object provided is equal, false otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof NamedEntry) {
			NamedEntry entry = (NamedEntry)o;
			// Equality uses the name alone, so entries with the same name but different owners or
			// dates are equal. name must be non-null, and hashCode follows the same rule.
			return name.equals(entry.getName());
		} else {
			return false;
		}
	}

	/**
	 * Override to return the hashcode of the underlying name, to match equals
	 *
	 * @return the hashcode
	 */
	@Override
	public int hashCode() { return name.hashCode(); }
}
