/*
 * Tracks suspension state for jobs: four boolean flags (suspended, halted, locked, paused), a
 * hidden flag, and a set of entry keys. Each flag setter, entry update and clear records the time
 * of the change in lastModified. Entries can be added or checked as plain strings or as TypedName
 * objects; the TypedName form is turned into a "type:name" key first, so both forms share one set.
 * The dirty and autoStart flags are set without touching lastModified.
 */
package diplomat.model;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class JobSuspension extends TypedName {
// Properties ==================================================================
	boolean suspended;	//suspend all processing
	boolean halted; //halt a running job
	boolean locked; //lock a job until it unlocked
	boolean paused; // pause a job until paused is removed
	boolean hidden;

	Set entries;		//the entries to suspend
	Date lastModified;	//when the last modification happened
	
	boolean dirty;
	boolean autoStart;


// Constructors ================================================================
	public JobSuspension() {
		// Every instance gives its superclass the same name, "1", and the JOB_SUSPENSION type.
		super("1", ObjectType.JOB_SUSPENSION);
		this.suspended = false;
		this.halted = false;
		this.locked = false;
		this.paused = false;
		this.hidden = false;
		
		// The synchronized wrapper guards single add, remove and contains calls, but a caller
		// iterating the set from getEntries must synchronize on it.
		this.entries = Collections.synchronizedSet(new HashSet());
		this.lastModified = null;
		this.dirty = false;
		this.autoStart = false;
	}

// Public instance methods =====================================================
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
		markModified();
	}
	public void setHalted(boolean halted) {
		this.halted = halted;
		markModified();
	}
	
	/**
	 * @param locked Value to which the locked property will be set.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
		markModified();
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
		markModified();
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
		markModified();
	}

	/**
	 * The result is whatever Set.add or Set.remove returned, so it is true only if the set
	 * changed. The modification time is still updated when the entry was already present or
	 * absent.
	 */
	public boolean updateEntry(String theEntry, boolean toAdd) {
		boolean result = false;
		if (toAdd)
			result = this.entries.add(theEntry);
		else
			result = this.entries.remove(theEntry);
		markModified();
		return (result);
	}
	public boolean updateEntry(TypedName theName, boolean toAdd) {
		return (updateEntry(buildEntryKey(theName), toAdd));
	}
	public void clearEntries() {
		// Replaces the set instead of clearing it, so a Set obtained earlier from getEntries keeps
		// its old contents.
		this.entries = Collections.synchronizedSet(new HashSet());
		markModified();
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	public boolean getSuspended() {
		return (this.suspended);
	}
	public boolean getHalted() {
		return (this.halted);
	}
	public boolean getLocked() {
		return (this.locked);
	}
	public boolean getPaused() {
		return (this.paused);
	}
	public boolean getHidden() {
		return this.hidden;
	}

	public boolean containsEntry(String theEntry) {
		return (this.entries.contains(theEntry));
	}
	public boolean containsEntry(TypedName theEntry) {
		return (containsEntry(buildEntryKey(theEntry)));
	}
	
	public Set getEntries() {
		return this.entries;
		}

	public boolean getDirty() {
		return this.dirty;
		}

	public boolean getAutoStart() {
		return this.autoStart;
		}


	/**
	 * Paused and hidden keep their current values; only halted and locked are reset, and the
	 * entries are replaced with a new empty set.
	 */
	public void suspendAll() {
		this.suspended = true;
		this.halted = false;
		this.locked = false;
		this.entries = Collections.synchronizedSet(new HashSet());
		markModified();
	}

// Private instance methods ====================================================
	private String buildEntryKey(TypedName theName) {
		// For a type whose toString is "X" and a name "job1", the key is "X:job1". String callers
		// must use this exact form to match TypedName entries.
		return (theName.getType().toString() + ":" + theName.getName());
	}

	private void markModified() {
		this.lastModified = new Date();
	}
}
