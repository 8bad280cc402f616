package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class holds the settings of a transfer task
 */
public class TransferTask
		implements Serializable {

	/**
	 * This is the name of this task
	 */
	String name = "";

	/**
	 * This is the description of this task
	 */
	String description = "";

	/**
	 * Indicates if this task is enabled or disabled
	 */
	boolean enabled = true;

	/**
	 * When the task was last executed
	 */
	long lastRunTime = -1;
	/**
	 * Include source folder's subfolders
	 */
	boolean includeSubfolders = false;

	/**
	 * Delete files from source folder
	 */
	boolean deleteSource = false;

	/**
	 * Process sub-folders recursively
	 */
	boolean recursive = false;

	/**
	 * Overwrite existing files
	 */
	boolean overwrite = false;

	/**
	 * Ignore errors
	 */
	boolean ignoreErrors = false;

	/**
	 * Transfer verbosely
	 */
	boolean verbose = false;

	/**
	 * Compress files before transfer
	 */
	boolean compress = false;

	/**
	 * Encrypt files before transfer
	 */
	boolean encrypt = false;

	/**
	 * Archive flag
	 */
	boolean archive = false;

	/**
	 * Hidden flag
	 */
	boolean hidden = false;

	/**
	 * This is the path to the source directory
	 */
	String sourcePath = "";

	/**
	 * This is the path to the destination directory
	 */
	String destinationPath = "";

	/**
	 * This is the mask that selects the files to transfer
	 */
	String fileMask = "";

	/**
	 * This is the mask that selects the files to exclude from the transfer
	 */
	String excludeMask = "";

	/**
	 * Notify on successful transfers
	 */
	boolean notifyOnSuccess = false;

	/**
	 * Notify when transfer fails
	 */
	boolean notifyOnFailure = false;

	/**
	 * Command to execute
	 */
	String command = "";

	/**
	 * Size limit
	 */
	long sizeLimit = -1;

	/**
	 * Active flag
	 */
	boolean active = true;

	/**
	 * Preserve times flag
	 */
	boolean preserveTimes = false;

	/**
	 * Skip existing flag
	 */
	boolean skipExisting = false;

	/**
	 * Test run flag
	 */
	boolean testRun = false;

	/**
	 * Log Only task
	 */
	boolean logOnly = false;

	/**
	 * Wait for completion
	 */
	boolean waitForCompletion = false;

	/**
	 * Retry on failure
	 */
	boolean retryOnFailure = false;

 	/**
	 * The next scheduled date for this task to run
	 */
	Date scheduledDate = null;

	/**
	 * Indicates if this task will run on its scheduled date
	 */
	boolean scheduleEnabled = true;

	/**
	 * This is the subject of the notification message
	 */
	String subject = "";

	/**
	 * List of the recipients of the message
	 */
	List recipients = new ArrayList();

	/**
	 * List of attachments to the message
	 */
	List attachments = new ArrayList();

	/**
	 * This is the body of the notification message
	 */
	String body = "";

	/**
	 * These are the result status settings
	 */
	ResultStatus settings = new ResultStatus(ResultStatus.SUCCESSFUL);

	/**
	 * This is the header of the notification message
	 */
	String header = "";

	/**
	 * This is the footer of the notification message
	 */
	String footer = "";

	/**
	 * E-mail address that will receive reply.  Optional.
	 */
	String replyTo = "";

	/**
	 * E-mail address to CC on this notification.  Optional.
	 */
	String cc = "";

	/**
	 * E-mail address to BCC on this notification.  Optional.
	 */
	String bcc = "";

	/**
	 * E-mail address to use as the sender.  Optional.
	 */
	String sender = "";

	/**
	 * Retry count
	 */
	int retryCount = -1;

	/**
	 * Task tag
	 */
	String tag = "";

	/**
	 * This method sets the name of this task
	 *
	 * @param name the name to set
	 */
	public void setName(String name) { this.name = name; }

	/**
	 * This method sets the description of the transfer
	 *
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// The value is stored as given, null included. Until it is set, the field holds an empty
		// string.
		this.description = description;
	}

	/**
	 * This method is used to enable or disable this task
	 *
	 * @param enabled set to true to enable, false to disable
	 */
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	/**
	 * This method sets the time the task was last run
	 *
	 * @param lastRunTime the lastRunTime to set
	 */
	public void setLastRunTime(long lastRunTime) {
		// The field is -1 until a time is stored here. No range check is applied.
		this.lastRunTime = lastRunTime;
	}

	/**
	 * This method indicates if subfolders should be included in the transfer
	 *
	 * @param includeSubfolders the includeSubfolders to set
	 */
	public void setIncludeSubfolders(boolean includeSubfolders) {
		// Only the flag is stored. This class does not relate it to the separate recursive flag.
		this.includeSubfolders = includeSubfolders;
	}

	/**
	 * This method indicates if the files are to be deleted from the source
	 * folder
	 *
	 * @param deleteSource the deleteSource to set
	 */
	public void setDeleteSource(boolean deleteSource) {
		// Only the flag is stored. Nothing here checks it against overwrite, skipExisting or
		// testRun.
		this.deleteSource = deleteSource;
	}

	/**
	 * This method indicates if sub-folders are processed recursively
	 *
	 * @param recursive the recursive to set
	 */
	public void setRecursive(boolean recursive) { this.recursive = recursive; }

	/**
	 * This method indicates if existing files are overwritten
	 *
	 * @param overwrite the overwrite to set
	 */
	public void setOverwrite(boolean overwrite) { this.overwrite = overwrite; }

	/**
	 * This method indicates if errors are ignored
	 *
	 * @param ignoreErrors the ignoreErrors to set
	 */
	public void setIgnoreErrors(boolean ignoreErrors) {
		// Stored without effect on retryOnFailure or retryCount, which are kept separately.
		this.ignoreErrors = ignoreErrors;
	}

	/**
	 * This method indicates if the transfer is verbose
	 *
	 * @param verbose the verbose to set
	 */
	public void setVerbose(boolean verbose) { this.verbose = verbose; }

	/**
	 * This method indicates if the files to transfer should be compressed
	 * first
	 *
	 * @param compress the compress to set
	 */
	public void setCompress(boolean compress) { this.compress = compress; }

	/**
	 * This method indicates if the files should be encrypted before the
	 * transfer begins
	 *
	 * @param encrypt set to true if files are to be encrypted before transfer
	 */
	public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }

	/**
	 * This method sets the archive flag
	 *
	 * @param archive the archive to set
	 */
	public void setArchive(boolean archive) { this.archive = archive; }

	/**
	 * This method sets the hidden flag
	 *
	 * @param hidden the hidden to set
	 */
	public void setHidden(boolean hidden) { this.hidden = hidden; }

	/**
	 * This method sets the source path for the files to transfer
	 *
	 * @param sourcePath the sourcePath to set
	 */
	public void setSourcePath(String sourcePath) {
		// This writes the same field as setSourcePathFromTime. Whichever is called last wins.
		this.sourcePath = sourcePath;
	}

	/**
	 * This method sets the destination path for the file transfer
	 *
	 * @param destinationPath the destinationPath to set
	 */
	public void setDestinationPath(String destinationPath) {
		// This writes the same field as setDestinationPathFromTime. Whichever is called last wins.
		this.destinationPath = destinationPath;
	}

	/**
	 * This method sets the file mask used to determine which files are to be
	 * transfered
	 *
	 * @param fileMask the fileMask to set
	 */
	public void setFileMask(String fileMask) {
		// The mask is kept as plain text and is not parsed or checked here. It starts as an empty
		// string.
		this.fileMask = fileMask;
	}

	/**
	 * This method sets the file mask used to exclude files from being
	 * transfered
	 *
	 * @param excludeMask the excludeMask to set
	 */
	public void setExcludeMask(String excludeMask) {
		// Stored separately from fileMask. This class does not combine the two masks.
		this.excludeMask = excludeMask;
	}

	/**
	 * This method sets the flag to notify on successful completion of the
	 * transfer
	 *
	 * @param notifyOnSuccess the notifyOnSuccess to set
	 */
	public void setNotifyOnSuccess(boolean notifyOnSuccess) {
		// Independent of notifyOnFailure, so both, either or neither may be set.
		this.notifyOnSuccess = notifyOnSuccess;
	}

	/**
	 * This method sets the flag to notify on unsuccessful completion of the
	 * transfer
	 *
	 * @param notifyOnFailure the notifyOnFailure to set
	 */
	public void setNotifyOnFailure(boolean notifyOnFailure) {
		// Independent of notifyOnSuccess. Neither flag touches the message fields.
		this.notifyOnFailure = notifyOnFailure;
	}

	/**
	 * This method sets the command to execute
	 *
	 * @param command the command to run
	 */
	public void setCommand(String command) { this.command = command; }

	/**
	 * This method sets the size limit for the task
	 *
	 * @param sizeLimit the sizeLimit to set
	 */
	public void setSizeLimit(long sizeLimit) { this.sizeLimit = sizeLimit; }

	/**
	 * This method indicates if the task should be active
	 *
	 * @param active the active to set
	 */
	public void setActive(boolean active) { this.active = active; }

	/**
	 * This method indicates if the task should preserve file times
	 *
	 * @param preserveTimes set true if times should be preserved, false if
	 * they should not
	 */
	public void setPreserveTimes(boolean preserveTimes) {
		// Only the flag is stored. It starts false.
		this.preserveTimes = preserveTimes;
	}

	/**
	 * This method indicates if the task should skip existing files
	 *
	 * @param skipExisting set true if existing files should be skipped
	 */
	public void setSkipExisting(boolean skipExisting) {
		// Only the flag is stored. No check against overwrite is made here.
		this.skipExisting = skipExisting;
	}

	/**
	 * This method indicates if the task should do a test run
	 *
	 * @param testRun set true if a test run is to be performed, false if live
	 */
	public void setTestRun(boolean testRun) { this.testRun = testRun; }

	/**
	 * This method indicates if the task should be only logged
	 *
	 * @param value set true if task should be only logged, false otherwise
	 */
	public void setLogOnly(boolean value) { logOnly = value; }

	/**
	 * This method indicates if the task should be waited for completion
	 *
	 * @param value set true if task should be waited for completion, false
	 * otherwise
	 */
	public void setWaitForCompletion(boolean value) {
		// Only the flag is stored. It starts false.
		waitForCompletion = value;
	}

	/**
	 * This method indicates if the task should be retried on failure
	 *
	 * @param value set true if task should be retried on failure, false
	 * otherwise
	 */
	public void setRetryOnFailure(boolean value) { retryOnFailure = value; }

	/**
	 * This method sets the next scheduled date that this task will run
	 *
	 * @param scheduledDate the next date that the task will run
	 */
	public void setScheduledDate(Date scheduledDate) {
		// Null is allowed and is the starting value. The getter reports null as not scheduled,
		// apart from scheduleEnabled.
		this.scheduledDate = scheduledDate;
	}

	/**
	 * This method indicates if the scheduled task is to run at its scheduled
	 * date
	 *
	 * @param value set to true if the scheduled task is to run, false if it is
	 * to be ignored
	 */
	public void setScheduleEnabled(boolean value) { scheduleEnabled = value; }

	/**
	 * This method can be used to set the subject of the e-mail notification
	 *
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) { this.subject = subject; }

	/**
	 * This method adds a recipient to the list of those who will receive the
	 * e-mail notification
	 *
	 * @param recipient the recipient to set
	 */
	public void addRecipient(String recipient) {
		// Appends with no check for duplicates or null, so one address may appear more than once.
		// The order of addition is kept.
		recipients.add(recipient);
	}

	/**
	 * This method sets the body of the notification message
	 *
	 * @param body the body to set
	 */
	public void setBody(String body) { this.body = body; }

	/**
	 * This method sets the result status settings for the task
	 *
	 * @param settings the result status settings to set
	 */
	public void setSettings(ResultStatus settings) {
		// Replaces the SUCCESSFUL status built at construction. Null is stored as given.
		this.settings = settings;
	}

	/**
	 * This method sets the header of the notification message
	 *
	 * @param header the header to set
	 */
	public void setHeader(String header) { this.header = header; }

	/**
	 * This method sets the footer of the notification message
	 *
	 * @param footer the footer to set
	 */
	public void setFooter(String footer) { this.footer = footer; }

	/**
	 * This method sets the address, if any, that will receive reply messages
	 *
	 * @param replyTo the replyTo to set
	 */
	public void setReplyTo(String replyTo) { this.replyTo = replyTo; }

	/**
	 * This method sets the address, if any, to CC on this notification
	 *
	 * @param cc the cc to set
	 */
	public void setCc(String cc) { this.cc = cc; }

	/**
	 * This method sets the address, if any, to BCC on this notification
	 *
	 * @param bcc the bcc to set
	 */
	public void setBcc(String bcc) { this.bcc = bcc; }

	/**
	 * This method sets the address to use as the sender of the message
	 *
	 * @param sender the sender to set
	 */
	public void setSender(String sender) { this.sender = sender; }

	/**
	 * This method sets the retry count
	 *
	 * @param retryCount the retry count to set
	 */
	public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

	/**
	 * This method sets the tag
	 *
	 * @param tag the tag to set
	 */
	public void setTag(String tag) { this.tag = tag; }

	/**
	 * This method returns the name of this task
	 */
	public String getName() { return name; }

	/**
	 * This method returns the description of this task
	 *
	 * @return the description
	 */
	public String getDescription() { return description; }

	/**
	 * This method returns true if this task is enabled
	 *
	 * @return the enabled
	 */
	public boolean getEnabled() { return enabled; }

	/**
	 * This method returns the time this task was last run
	 *
	 * @return the lastRunTime
	 */
	public long getLastRunTime() { return lastRunTime; }

	/**
	 * This method returns true if subfolders should be included
	 *
	 * @return the includeSubfolders
	 */
	public boolean getIncludeSubfolders() { return includeSubfolders; }

	/**
	 * This method returns true if the source files are to be deleted
	 *
	 * @return the deleteSource
	 */
	public boolean getDeleteSource() { return deleteSource; }

	/**
	 * This method returns true if recursive processing is specified
	 *
	 * @return the recursive
	 */
	public boolean getRecursive() { return recursive; }

	/**
	 * This method returns true if overwriting existing files is specified
	 *
	 * @return the overwrite
	 */
	public boolean getOverwrite() { return overwrite; }

	/**
	 * This method returns true if errors should be ignored
	 *
	 * @return the ignoreErrors
	 */
	public boolean getIgnoreErrors() { return ignoreErrors; }

	/**
	 * This method returns true if transfer is to be verbose
	 *
	 * @return the verbose
	 */
	public boolean getVerbose() { return verbose; }

	/**
	 * This method returns true if files are to be compressed before transfer
	 *
	 * @return the compress
	 */
	public boolean getCompress() { return compress; }

	/**
	 * This method returns true if files are to be encrypted before transfer
	 *
	 * @return the encrypt
	 */
	public boolean getEncrypt() { return encrypt; }

	/**
	 * This method returns the archive flag
	 *
	 * @return the archive
	 */
	public boolean getArchive() { return archive; }

	/**
	 * This method returns the hidden flag
	 *
	 * @return the hidden
	 */
	public boolean getHidden() { return hidden; }

	/**
	 * This method returns the source transfer path
	 *
	 * @return the sourcePath
	 */
	public String getSourcePath() { return sourcePath; }

	/**
	 * This method returns the destination transfer path
	 *
	 * @return the destinationPath
	 */
	public String getDestinationPath() { return destinationPath; }

	/**
	 * This method returns the mask used to determine what files will be
	 * transfered
	 *
	 * @return the fileMask
	 */
	public String getFileMask() { return fileMask; }

	/**
	 * This method returns the mask used to exclude files from being
	 * transfered
	 *
	 * @return the excludeMask
	 */
	public String getExcludeMask() { return excludeMask; }

	/**
	 * This method returns true if notification on successful transfer is
	 * requested
	 *
	 * @return the notifyOnSuccess
	 */
	public boolean getNotifyOnSuccess() { return notifyOnSuccess; }

	/**
	 * This method returns true if notification on transfer failure is
	 * requested
	 *
	 * @return the notifyOnFailure
	 */
	public boolean getNotifyOnFailure() { return notifyOnFailure; }

	/**
	 * This method returns the command to execute
	 *
	 * @return the command to run
	 */
	public String getCommand() { return command; }

	/**
	 * This method returns the size limit
	 *
	 * @return the sizeLimit
	 */
	public long getSizeLimit() { return sizeLimit; }

	/**
	 * This method returns the active flag
	 *
	 * @return the active
	 */
	public boolean getActive() { return active; }

	/**
	 * This method returns the preserve times flag
	 *
	 * @return the preserveTimes flag
	 */
	public boolean getPreserveTimes() { return preserveTimes; }

	/**
	 * This method returns the skip existing flag
	 *
	 * @return the skipExisting flag
	 */
	public boolean getSkipExisting() { return skipExisting; }

	/**
	 * This method returns the test run flag
	 *
	 * @return the testRun flag
	 */
	public boolean getTestRun() { return testRun; }

	/**
	 * This method returns the log only flag
	 *
	 * @return the logOnly flag
	 */
	public boolean getLogOnly() { return logOnly; }

	/**
	 * This method returns the wait for completion flag
	 *
	 * @return the waitForCompletion flag
	 */
	public boolean getWaitForCompletion() { return waitForCompletion; }

	/**
	 * This method returns the retry on failure flag
	 *
	 * @return the retryOnFailure flag
	 */
	public boolean getRetryOnFailure() { return retryOnFailure; }

	/**
	 * This method returns the next date that this task will run or null if
	 * not scheduled
	 *
	 * @return the scheduledDate
	 */
	public Date getScheduledDate() { return scheduledDate; }

	/**
	 * This method returns the schedule enabled flag
	 *
	 * @return the scheduleEnabled flag
	 */
	public boolean getScheduleEnabled() { return scheduleEnabled; }

	/**
	 * This method returns the subject when e-mail notification is requested
	 *
	 * @return the subject
	 */
	public String getSubject() { return subject; }

	/**
	 * This method returns a list of all the recipients of the notification
	 * message
	 *
	 * @return the recipients
	 */
	public List getRecipients() { return recipients; }

	/**
	 * This method returns the body of the notification message
	 *
	 * @return the body
	 */
	public String getBody() { return body; }

	/**
	 * This method returns the result status settings
	 *
	 * @return the settings
	 */
	public ResultStatus getSettings() { return settings; }

	/**
	 * This method returns the header of the notification message
	 *
	 * @return the header
	 */
	public String getHeader() { return header; }

	/**
	 * This method returns the footer of the notification message
	 *
	 * @return the footer
	 */
	public String getFooter() { return footer; }

	/**
	 * This method returns the address, if any to send reply messages to
	 *
	 * @return the replyTo e-mail address
	 */
	public String getReplyTo() { return replyTo; }

	/**
	 * This method returns the address, if any, that will CC this message
	 *
	 * @return the cc e-mail address
	 */
	public String getCc() { return cc; }

	/**
	 * This method returns the address, if any, that will BCC this message
	 *
	 * @return the bcc e-mail address
	 */
	public String getBcc() { return bcc; }

	/**
	 * This method returns the e-mail address of the sender of the message
	 *
	 * @return the sender e-mail address
	 */
	public String getSender() { return sender; }

	/**
	 * This method returns the retry count
	 *
	 * @return the retry count
	 */
	public int getRetryCount() { return retryCount; }

	/**
	 * This method returns the tag
	 *
	 * @return the tag
	 */
	public String getTag() { return tag; }

	/**
	 * This is a utility method used to add a string formed from the given
	 * time to the recipients list
	 *
	 * @param date the date to add
	 */
	public void addRecipientDate(long date) {
		// Adds to the same list as addRecipient, so time strings and addresses end up mixed in one
		// list.
		recipients.add(StringUtils.toHex(date));
	}

	/**
	 * This method returns true if the transfer task name is not set
	 */
	public boolean isNameEmpty() {
		// name must not be null. Only a zero-length name counts as empty, so a name of spaces does
		// not.
		return ((name.length() < 1) ? true : false);
	}

	/**
	 * This is a utility method used to set the source path to a string formed
	 * from the given time
	 *
	 * @param date the date to set
	 */
	public void setSourcePathFromTime(long date) {
		// Overwrites any path from setSourcePath. The text is whatever StringUtils.toHex gives for
		// the time.
		sourcePath = StringUtils.toHex(date);
	}

	/**
	 * This is a utility method used to set the subject to a string formed
	 * from the given time
	 *
	 * @param date the date to set
	 */
	public void setSubjectFromTime(long date) {
		// Overwrites any subject from setSubject.
		subject = StringUtils.toHex(date);
	}

	/**
	 * This is a utility method used to set the body to a string formed from
	 * the given time
	 *
	 * @param date the date to set
	 */
	public void setBodyFromTime(long date) {
		// Overwrites any body from setBody.
		body = StringUtils.toHex(date);
	}

	/**
	 * This is a utility method used to set the destination path to a string
	 * formed from the given time
	 *
	 * @param date the date to set
	 */
	public void setDestinationPathFromTime(long date) {
		// Overwrites any path from setDestinationPath.
		destinationPath = StringUtils.toHex(date);
	}
}
