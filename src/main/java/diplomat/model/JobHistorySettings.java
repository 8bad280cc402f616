package diplomat.model;

import java.io.Serializable;

/**
 * Used for configuring job history
 */
public class JobHistorySettings
    extends TypedName
    implements Serializable
{
    /**
     * Indicates if job history is enabled (default=true)
     */
    boolean enabled;

    /**
     * Indicates if automatic job history cleanup by age is enabled
     * (default=false)
     */
    boolean maxAgeEnabled;

    /**
     * Indicates if automatic job history cleanup by record count is enabled
     * (default=true)
     */
    boolean maxRecordsEnabled;

    /**
     * If job history cleanup by age is enabled, indicates the maximum age of
     * job record to keep (default=30)
     */
    int maxAge;

    /**
     * If job history cleanup by record count is enabled, indicates the maximum
     * number of records to maintain (default=edition count)
     */
    int maxRecords;

    /**
     * Indicates if detailed (true) or summary (false) job history updating is
     * used (default=true)
     */
    boolean detailed;

    /**
     * Indicates the frequency about which updated job information is sent to
     * clients.  (default=10 seconds)
     */
    int updateRate;

    /**
     * Despite the existence of setter/getter methods for all fields, we require
     * an edition code at creation time to set the default max records to
     * maintain
     *
     * @param license system license
     */
    public JobHistorySettings(License license) {
	// Defaults live here rather than on the fields because maxRecords needs the license. The other
	// values are fixed: enabled, cleanup by count only, 30 for age, detailed updating and 10
	// seconds between client updates.
	super(ObjectType.JOB_HISTORY_SETTINGS);
	enabled = true;
	maxAgeEnabled = false;
	maxRecordsEnabled = true;
	maxAge = 30;
	// The license edition code becomes the default record limit as is, so two licenses give two
	// different defaults. license must not be null.
	maxRecords = license.getEditionCode();
	detailed = true;
	updateRate = 10;
    }

    /**
     * Perform a deep copy
     *
     * @param source object to copy
     */
    public JobHistorySettings(JobHistorySettings source) {
	// Every field here is a primitive, so plain assignment gives the copy its own values. The
	// inherited part is left to the superclass copy constructor.
	super(source);
	enabled = source.enabled;
	maxAgeEnabled = source.maxAgeEnabled;
	maxRecordsEnabled = source.maxRecordsEnabled;
	maxAge = source.maxAge;
	maxRecords = source.maxRecords;
	detailed = source.detailed;
	updateRate = source.updateRate;
    }

    /**
     * JobHistorySettings does not support this method
     *
     * @throws UnsupportedOperationException
     */
    @Override
    public int compareByName(TypedName tn) {
	// This object has no name ordering, so sorting or comparing it by name always ends in this
	// exception.
	throw new UnsupportedOperationException("JobHistorySettings does" +
	    " not support the compareTo method");
    }

    /**
     * Enable/disable job history
     *
     * @param value value to set
     */
    public void setEnabled(boolean value) { enabled = value; }

    /**
     * Enable/disable max-age based job history cleanup
     *
     * @param value value to set
     */
    public void setMaxAgeEnabled(boolean value) { maxAgeEnabled = value; }

    /**
     * Enable/disable max-record count based job history cleanup
     *
     * @param value value to set
     */
    public void setMaxRecordsEnabled(boolean value) {
	maxRecordsEnabled = value;
    }

    /**
     * Sets the maximum age to keep in job history
     *
     * @param value value to set
     */
    public void setMaxAge(int value) { maxAge = value; }

    /**
     * Sets the maximum number of records to maintain in job history
     *
     * @param value value to set
     */
    public void setMaxRecords(int value) { maxRecords = value; }

    /**
     * Sets whether detailed (true) or summary (false) job history updating is
     * used
     *
     * @param value value to set
     */
    public void setDetailed(boolean value) { detailed = value; }

    /**
     * Sets how frequently, in seconds, clients are updated with job information
     *
     * @param value value to set
     */
    public void setUpdateRate(int value) { updateRate = value; }

    /**
     * Returns whether job history is enabled or not
     *
     * @return the enabled
     */
    public boolean getEnabled() { return enabled; }

    /**
     * Returns whether max-age based job history cleanup is enabled or not
     *
     * @return the maxAgeEnabled
     */
    public boolean getMaxAgeEnabled() { return maxAgeEnabled; }

    /**
     * Returns whether max-records based job history cleanup is enabled or not
     *
     * @return the maxRecordsEnabled
     */
    public boolean getMaxRecordsEnabled() {
	return maxRecordsEnabled;
    }

    /**
     * Returns the maximum age that job history will be kept when max-age based
     * job history cleanup is enabled
     *
     * @return the maxAge
     */
    public int getMaxAge() { return maxAge; }

    /**
     * Returns the maximum number of records to maintain in the job history
     * database when max-records based job history cleanup is enabled
     *
     * @return the maxRecords
     */
    public int getMaxRecords() { return maxRecords; }

    /**
     * Indicates if detailed (true) or summary (false) job history updating is
     * used
     *
     * @return the detailed
     */
    public boolean getDetailed() { return detailed; }

    /**
     * The frequency, in seconds, to update connected clients with job history
     * information
     *
     * @return the updateRate
     */
    public int getUpdateRate() { return updateRate; }

    /**
     * Returns the job history settings as a String for display in the client
     *
     * @return String description of current settings
     */
    @Override
    public String toString() {
	// When history is disabled, only the fixed message is returned and none of the other settings
	// are shown.
	if (enabled) {
	    StringBuffer content = new StringBuffer("Job History DB:\n");

	    // Each limit line appears only when its cleanup mode is on. With the defaults and an
	    // edition code of 5 the text is "Job History DB:", "Max #records to maintain: 5",
	    // "Detailed job history updating", "Client update rate: 10 seconds".
	    if (maxAgeEnabled) {
		content.append("Max age to maintain: " +
		    Integer.toString(maxAge) + "\n");
	    }

	    if (maxRecordsEnabled) {
		content.append("Max #records to maintain: " +
		    Integer.toString(maxRecords) + "\n");
	    }

	    content.append((detailed ? "Detailed" : "Summary") +
		" job history updating\n");
	    content.append("Client update rate: " + Integer.toString(updateRate) +
		" seconds");

	    return content.toString();
	} else {
	    return "Job History not required";
	}
    }

    /**
     * Calls compareByName
     *
     * @param obj object to compare to
     */
    @Override
    public int compareTo(Object obj) {
	// compareByName always throws, so compareTo always fails. An obj that is not a TypedName fails
	// sooner, with ClassCastException.
	return compareByName((TypedName)obj);
    }
}
