/*
 * Serializable bean that holds one transfer's settings and outcome: paths, direction, status,
 * connection, proxy, backup, notification, scheduling, logging, certificate, archive and signing
 * options, plus pattern lists and attachments. Identity rests only on the string key, which the
 * job-based constructor builds from the job's prefix and a millisecond timestamp. equals,
 * hashCode, compareTo and addAttachment all rely on that key. Include and exclude patterns
 * round-trip through semicolon-separated text via the add and join pattern methods.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TransferRecord implements Serializable, Comparable {
	/**
	 * Sole basis for equals and hashCode, the final tie-break in compareByTime, and the name
	 * stamped on each attachment. Changing it while the record sits in a hash-based collection
	 * makes the record unfindable there.
	 */
	String key = "";
	String sourcePath = "";
	String targetPath = "";
	String fileName = "";
	String directory = "";
	Direction direction = Direction.OUTBOUND;
	ResultStatus2 status = ResultStatus2.SUCCESSFUL;
	String message = "";
	boolean ignoreErrors = false;
	boolean recursive = false;
	String account = "";
	String host = "";
	boolean passive = false;
	Direction2 role = Direction2.SOURCE;
	String alias = "";
	boolean compress = false;
	String comment = "";
	boolean verify = false;
	Direction2 destinationRole = Direction2.SOURCE;
	String queueName = "";
	boolean deleteAfter = false;
	String label = "";
	/**
	 * Both times default to the moment this record is constructed.
	 */
	Date startTime = new Date();
	Date endTime = new Date();
	String schedule = "";
	Visibility connectionType = Visibility.EXTERNAL;
	boolean secure = false;
	TransportType protocol = TransportType.FTP;
	boolean keepAlive = false;
	String proxyHost = "";
	/**
	 * Ports, counts, timeouts and sizes that default to -1 keep that value until a setter changes
	 * it.
	 */
	int port = -1;
	String proxyUser = "";
	String proxyPassword = "";
	FileSystemType lineEnding = FileSystemType.WINDOWS_UNIX;
	/**
	 * The default is read from FtpProfile once, when the record is created, so a later change to
	 * that default does not reach existing records. The same holds for backupAutoDetect.
	 */
	boolean autoDetect = FtpProfile.getDefaultPassiveMode();
	String alternateHost = "";
	String localPath = "";
	Visibility backupConnection = Visibility.EXTERNAL;
	boolean backupEnabled = false;
	TransportType backupProtocol = TransportType.FTP;
	boolean backupPassive = false;
	String backupHost = "";
	int backupPort = -1;
	String backupUser = "";
	String backupKey = "";
	FileSystemType backupLineEnding = FileSystemType.WINDOWS_UNIX;
	boolean backupAutoDetect = FtpProfile.getDefaultPassiveMode();
	String subject = "";
	String recipients = "";
	String sender = "";
	boolean notifyOnFailure = false;
	boolean notifyOnSuccess = false;
	boolean retryOnFailure = false;
	boolean logEnabled = false;
	boolean enabled = true;
	TransferMode transferMode = TransferMode.BINARY;
	TransferMode backupTransferMode = TransferMode.BINARY;
	boolean overwrite = false;
	boolean resumeTransfer = false;
	int retryCount = 0;
	String timeZone = "";
	boolean useProxy = false;
	String proxyAccount = "";
	boolean multipart = false;
	String encryptionKey = "";
	IntervalUnit intervalUnit = IntervalUnit.MINUTES;
	int intervalCount = -1;
	int delay = -1;
	int priority = -1;
	boolean scheduled = false;
	/**
	 * Starts empty, and getIncludePatterns returns this same list, so changes through the getter
	 * change the record. excludePatterns behaves the same way.
	 */
	List includePatterns = new ArrayList();
	boolean useExcludes = false;
	List excludePatterns = new ArrayList();
	PagingMethod pagingMode = PagingMethod.NO_PAGING;
	LogLevel logLevel = LogLevel.LOG_CRITICAL;
	String logFile = "";
	boolean logAppend = false;
	boolean logVerbose = false;
	String certificatePath = "";
	String certificatePassword = "";
	String trustStorePath = "";
	String trustStorePassword = "";
	String cipherSuite = "";
	boolean acceptAnyCertificate = false;
	int socketTimeout = -1;
	boolean ftpsImplicit = false;
	String serverCharset = "";
	boolean binaryMode = false;
	int bufferSize = -1;
	boolean skipExisting = false;
	boolean preserveTimes = false;
	CryptoTool compression = CryptoTool.NONE;
	String archiveName = "";
	String archivePassword = "";
	ArchiveType signingFormat = ArchiveType.OPENPGP;
	String signingKey = "";
	String signingKeyPassword = "";
	boolean signOutput = false;
	boolean encryptOutput = false;
	boolean verifySignature = false;
	/**
	 * setAttachments replaces this list with the caller's own list object, and later addAttachment
	 * calls add to that object.
	 */
	List attachments = new ArrayList();

    /**
     * Leaves key as the empty string, so all records built this way are equal to one another until
     * setKey is called.
     */
    public TransferRecord() {}

    /**
     * Only the key is derived from the startTime argument; the startTime field keeps its
     * construction-time default. Two records from the same job stamped in the same millisecond get
     * the same key and so count as equal.
     */
    public TransferRecord(Date startTime, TransferJob job) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(startTime);
        key = job.getKeyPrefix() + formatTimestamp(cal);
    }

	/**
	 * Orders first by DateUtils.dayDifference of the two start times. When that is 0, it orders by
	 * the text of the two directions, and when those match, by key. It reads other's fields
	 * through its getters, so a null other throws NullPointerException.
	 */
	public int compareByTime(TransferRecord other) {
		int result = DateUtils.dayDifference(startTime, other.getStartTime());
		
		if (result == 0) {
			result = direction.toString().compareTo(other.getDirection().toString());
			if (result == 0) result = key.compareTo(other.getKey());
		}
		
		return result;
	}

	public void setKey(String key) { this.key = key; }

	public void setSourcePath(String pathname) { this.sourcePath = pathname; }

	public void setTargetPath(String pathname) { this.targetPath = pathname; }

	public void setFileName(String filename) { this.fileName = filename; }

	public void setDirectory(String directory) { this.directory = directory; }

	public void setDirection(Direction direction) { this.direction = direction; }

	public void setStatus(ResultStatus2 status) { this.status = status; }

	public void setMessage(String message) { this.message = message; }

	public void setIgnoreErrors(boolean ignoreErrors) { this.ignoreErrors = ignoreErrors; }

	public void setRecursive(boolean recursive) { this.recursive = recursive; }

	public void setAccount(String account) { this.account = account; }

	public void setHost(String host) { this.host = host; }

	public void setPassive(boolean passive) { this.passive = passive; }

	public void setRole(Direction2 role) { this.role = role; }

	public void setAlias(String alias) { this.alias = alias; }

	public void setCompress(boolean compress) { this.compress = compress; }

	public void setComment(String comment) { this.comment = comment; }

	public void setVerify(boolean verify) { this.verify = verify; }

	public void setDestinationRole(Direction2 destinationRole) { this.destinationRole = destinationRole; }

	public void setQueueName(String queueName) { this.queueName = queueName; }

	public void setDeleteAfter(boolean deleteAfter) { this.deleteAfter = deleteAfter; }

	public void setLabel(String label) { this.label = label; }

	public void setStartTime(Date startTime) { this.startTime = startTime; }

	public void setEndTime(Date endTime) { this.endTime = endTime; }

	public void setSchedule(String schedule) { this.schedule = schedule; }

	public void setConnectionType(Visibility connectionType) { this.connectionType = connectionType; }

	public void setSecure(boolean secure) { this.secure = secure; }

	public void setProtocol(TransportType protocol) { this.protocol = protocol; }

	public void setKeepAlive(boolean keepAlive) { this.keepAlive = keepAlive; }

	public void setProxyHost(String proxyHost) { this.proxyHost = proxyHost; }

	public void setPort(int port) { this.port = port; }

	public void setProxyUser(String proxyUser) { this.proxyUser = proxyUser; }

	public void setProxyPassword(String proxyPassword) { this.proxyPassword = proxyPassword; }

	public void setLineEnding(FileSystemType lineEnding) { this.lineEnding = lineEnding; }

	public void setAutoDetect(boolean autoDetect) { this.autoDetect = autoDetect; }

	public void setAlternateHost(String alternateHost) { this.alternateHost = alternateHost; }

	public void setLocalPath(String localPath) { this.localPath = localPath; }

	public void setBackupConnection(Visibility backupConnection) { this.backupConnection = backupConnection; }

	public void setBackupEnabled(boolean backupEnabled) { this.backupEnabled = backupEnabled; }

	public void setBackupProtocol(TransportType backupProtocol) { this.backupProtocol = backupProtocol; }

	public void setBackupPassive(boolean backupPassive) { this.backupPassive = backupPassive; }

	public void setBackupHost(String backupHost) { this.backupHost = backupHost; }

	public void setBackupPort(int backupPort) { this.backupPort = backupPort; }

	public void setBackupUser(String backupUser) { this.backupUser = backupUser; }

	public void setBackupKey(String backupKey) { this.backupKey = backupKey; }

	public void setBackupLineEnding(FileSystemType backupLineEnding) { this.backupLineEnding = backupLineEnding; }

	public void setBackupAutoDetect(boolean backupAutoDetect) { this.backupAutoDetect = backupAutoDetect; }

	public void setSubject(String subject) { this.subject = subject; }

	public void setRecipients(String recipients) { this.recipients = recipients; }

	public void setSender(String sender) { this.sender = sender; }

	public void setNotifyOnFailure(boolean notifyOnFailure) { this.notifyOnFailure = notifyOnFailure; }

	public void setNotifyOnSuccess(boolean notifyOnSuccess) { this.notifyOnSuccess = notifyOnSuccess; }

	public void setRetryOnFailure(boolean retryOnFailure) { this.retryOnFailure = retryOnFailure; }

	public void setLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; }

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public void setTransferMode(TransferMode transferMode) { this.transferMode = transferMode; }

	public void setBackupTransferMode(TransferMode backupTransferMode) { this.backupTransferMode = backupTransferMode; }

	public void setOverwrite(boolean overwrite) { this.overwrite = overwrite; }

	public void setResumeTransfer(boolean resumeTransfer) { this.resumeTransfer = resumeTransfer; }

	public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

	public void setTimeZone(String timeZone) { this.timeZone = timeZone; }

	public void setUseProxy(boolean useProxy) { this.useProxy = useProxy; }

	public void setProxyAccount(String proxyAccount) { this.proxyAccount = proxyAccount; }

	public void setMultipart(boolean multipart) { this.multipart = multipart; }

	public void setEncryptionKey(String encryptionKey) { this.encryptionKey = encryptionKey; }

	public void setIntervalUnit(IntervalUnit intervalUnit) { this.intervalUnit = intervalUnit; }

	public void setIntervalCount(int intervalCount) { this.intervalCount = intervalCount; }

	public void setDelay(int delay) { this.delay = delay; }

	public void setPriority(int priority) { this.priority = priority; }

	public void setScheduled(boolean scheduled) { this.scheduled = scheduled; }

	/**
	 * Appends as given, with no trimming and no check for empty or duplicate patterns.
	 */
	public void addIncludePattern(String pattern) { includePatterns.add(pattern); }

	public void setUseExcludes(boolean useExcludes) { this.useExcludes = useExcludes; }

	public void addExcludePattern(String pattern) { excludePatterns.add(pattern); }

	public void setPagingMode(PagingMethod pagingMode) { this.pagingMode = pagingMode; }

	public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

	public void setLogFile(String logFile) { this.logFile = logFile; }

	public void setLogAppend(boolean logAppend) { this.logAppend = logAppend; }

	public void setLogVerbose(boolean logVerbose) { this.logVerbose = logVerbose; }

	public void setCertificatePath(String certificatePath) { this.certificatePath = certificatePath; }

	public void setCertificatePassword(String certificatePassword) { this.certificatePassword = certificatePassword; }

	public void setTrustStorePath(String trustStorePath) { this.trustStorePath = trustStorePath; }

	public void setTrustStorePassword(String trustStorePassword) { this.trustStorePassword = trustStorePassword; }

	public void setCipherSuite(String cipherSuite) { this.cipherSuite = cipherSuite; }

	public void setAcceptAnyCertificate(boolean acceptAnyCertificate) { this.acceptAnyCertificate = acceptAnyCertificate; }

	public void setSocketTimeout(int socketTimeout) { this.socketTimeout = socketTimeout; }

	public void setFtpsImplicit(boolean ftpsImplicit) { this.ftpsImplicit = ftpsImplicit; }

	public void setServerCharset(String serverCharset) { this.serverCharset = serverCharset; }

	public void setBinaryMode(boolean binaryMode) { this.binaryMode = binaryMode; }

	public void setBufferSize(int bufferSize) { this.bufferSize = bufferSize; }

	public void setSkipExisting(boolean skipExisting) { this.skipExisting = skipExisting; }

	public void setPreserveTimes(boolean preserveTimes) { this.preserveTimes = preserveTimes; }

	public void setCompression(CryptoTool compression) { this.compression = compression; }

	public void setArchiveName(String archiveName) { this.archiveName = archiveName; }

	public void setArchivePassword(String archivePassword) { this.archivePassword = archivePassword; }

	public void setSigningFormat( ArchiveType signingFormat ) { this.signingFormat = signingFormat; }

	public void setSigningKey(String signingKey) { this.signingKey = signingKey; }

	public void setSigningKeyPassword(String signingKeyPassword) { this.signingKeyPassword = signingKeyPassword; }

	public void setSignOutput(boolean signOutput) { this.signOutput = signOutput; }

	public void setEncryptOutput(boolean encryptOutput) { this.encryptOutput = encryptOutput; }

	public void setVerifySignature(boolean verifySignature) { this.verifySignature = verifySignature; }

	public void setAttachments(List attachments) { this.attachments = attachments; }
	
	public void addAttachment(TransferTask attachment) {
		// The name is set before the attachment is stored, so set the key first. An attachment
		// added earlier keeps whatever key was current when it was added.
		attachment.setName(key);
		attachments.add(attachment);
	}

	public String getKey() { return key; }

	public String getSourcePath() { return sourcePath; }

	public String getTargetPath() { return targetPath; }

	public String getFileName() { return fileName; }

	public String getDirectory() { return directory; }

	public Direction getDirection() { return direction; }

	public ResultStatus2 getStatus() { return status; }

	public String getMessage() { return message; }

	public boolean isIgnoreErrors() { return ignoreErrors; }

	public boolean isRecursive() { return recursive; }

	public String getAccount() { return account; }

	public String getHost() { return host; }

	public boolean isPassive() { return passive; }

	public Direction2 getRole() { return role; }

	public String getAlias() { return alias; }

	public boolean isCompress() { return compress; }

	public String getComment() { return comment; }

	public boolean isVerify() { return verify; }

	public Direction2 getDestinationRole() { return destinationRole; }

	public String getQueueName() { return queueName; }

	public boolean isDeleteAfter() { return deleteAfter; }

	public String getLabel() { return label; }

	public Date getStartTime() { return startTime; }

	public Date getEndTime() { return endTime; }

	public String getSchedule() { return schedule; }

	public Visibility getConnectionType() { return(connectionType); }

	public boolean isSecure() { return(secure); }

	public TransportType getProtocol() { return(protocol); }

	public boolean isKeepAlive() { return(keepAlive); }

	public String getProxyHost() { return(proxyHost); }

	public int getPort() { return(port); }

	public String getProxyUser() { return(proxyUser); }

	public String getProxyPassword() { return(proxyPassword); }

	public FileSystemType getLineEnding() { return(lineEnding); }

	public boolean isAutoDetect() { return(autoDetect); }

	public String getAlternateHost() { return(alternateHost); }

	public String getLocalPath() { return(localPath); }

	public Visibility getBackupConnection() { return(backupConnection); }

	public boolean isBackupEnabled() { return(backupEnabled); }

	public TransportType getBackupProtocol() { return(backupProtocol); }

	public boolean isBackupPassive() { return(backupPassive); }

	public String getBackupHost() { return(backupHost); }

	public int getBackupPort() { return(backupPort); }

	public String getBackupUser() { return(backupUser); }

	public FileSystemType getBackupLineEnding() { return(backupLineEnding); }

	public boolean isBackupAutoDetect() { return(backupAutoDetect); }

	public String getBackupKey() { return(backupKey); }

	public String getSubject() { return(subject); }

	public String getRecipients() { return(recipients); }

	public String getSender() { return(sender); }

	public boolean isNotifyOnFailure() { return(notifyOnFailure); }

	public boolean isNotifyOnSuccess() { return(notifyOnSuccess); }

	public boolean isRetryOnFailure() { return(retryOnFailure); }

	public boolean isLogEnabled() { return(logEnabled); }

	public boolean isEnabled() { return(enabled); }

	public TransferMode getTransferMode() { return transferMode; }

	public TransferMode getBackupTransferMode() { return backupTransferMode; }

	public boolean isOverwrite() { return overwrite; }

	public boolean isResumeTransfer() { return resumeTransfer; }

	public int getRetryCount() { return(retryCount); }

	public String getTimeZone() { return timeZone; }

	public boolean isUseProxy() { return useProxy; }

	public String getProxyAccount() { return proxyAccount; }

	public boolean isMultipart() { return multipart; }

	public String getEncryptionKey() { return encryptionKey; }

	public IntervalUnit getIntervalUnit() { return(intervalUnit); }

	public int getIntervalCount() { return(intervalCount); }

	public int getDelay() { return delay; }

	public int getPriority() { return priority; }

	public boolean isScheduled() { return(scheduled); }

	public List getIncludePatterns() { return includePatterns; }

	public boolean isUseExcludes() { return useExcludes; }

	public List getExcludePatterns() { return excludePatterns; }

	public PagingMethod getPagingMode() { return(pagingMode); }

	public LogLevel getLogLevel() { return(logLevel); }

	public String getLogFile() { return(logFile); }

	public boolean isLogAppend() { return(logAppend); }

	public boolean isLogVerbose() { return(logVerbose); }

	public String getCertificatePath() { return(certificatePath); }

	public String getCertificatePassword() { return(certificatePassword); }

	public String getTrustStorePath() { return trustStorePath; }

	public String getTrustStorePassword() { return trustStorePassword; }

	public String getCipherSuite() { return cipherSuite; }

	public boolean isAcceptAnyCertificate() { return acceptAnyCertificate; }

	public int getSocketTimeout() { return socketTimeout; }

	public boolean isFtpsImplicit() { return ftpsImplicit; }

	public String getServerCharset() { return(serverCharset); }

	public boolean isBinaryMode() { return(binaryMode); }

	public int getBufferSize() { return(bufferSize); }

	public boolean isSkipExisting() { return(skipExisting); }

	public boolean isPreserveTimes() { return(preserveTimes); }

	public CryptoTool getCompression() { return compression; }

	public String getArchiveName() { return archiveName; }

	public String getArchivePassword() { return archivePassword; }

	public ArchiveType getSigningFormat() { return signingFormat; }

	public String getSigningKey() { return signingKey; }

	public String getSigningKeyPassword() { return signingKeyPassword; }

	public boolean isSignOutput() { return signOutput; }

	public boolean isEncryptOutput() { return encryptOutput; }

	public boolean isVerifySignature() { return verifySignature; }

	public List getAttachments() { return attachments; }

	public boolean equals(Object o) {
		if (!(o instanceof TransferRecord)) return false;

		// Ignores every other field, so records with the same key are equal even when their
		// settings differ.
		return key.equals(((TransferRecord)o).getKey());
	}

	public int hashCode() { return key.hashCode(); }

	/**
	 * Joins patterns with "; " in list order, so ["*.txt", "*.csv"] gives "*.txt; *.csv" and an
	 * empty list gives "". The separator is written only after something has been appended, so a
	 * leading empty pattern produces no separator.
	 */
	public String joinIncludePatterns() {
		StringBuffer result = new StringBuffer();
		Iterator iterator = includePatterns.iterator();
		
		while (iterator.hasNext()) {
			String pattern = (String)iterator.next();

			if (result.length() > 0) result.append("; ");
			result.append(pattern);
		}
		
		return result.toString();
	}

	public String joinExcludePatterns() {
		StringBuffer result = new StringBuffer();
		Iterator iterator = excludePatterns.iterator();
		
		while (iterator.hasNext()) {
			String pattern = (String)iterator.next();

			if (result.length() > 0) result.append("; ");
			result.append(pattern);
		}
		
		return result.toString();
	}

	/**
	 * Splits on ';', trims each piece and skips empty ones, so " a ; ;b; " adds "a" then "b". Text
	 * with no semicolon at all is added whole and untrimmed if it is non-empty, so " a " stays " a
	 * ". Null input throws NullPointerException.
	 */
	public void addIncludePatterns(String patterns) {
		int separator = patterns.indexOf(';');
		
		while (separator != -1) {
			String pattern = patterns.substring(0, separator).trim();
			
			if (pattern.length() > 0) addIncludePattern(pattern);
			// Trimming the remainder here is what drops the spaces before the next piece and
			// leaves the final leftover free of outer whitespace.
			patterns = patterns.substring(separator + 1).trim();
			separator = patterns.indexOf(';');
		}

		if (patterns.length() > 0) addIncludePattern(patterns);
	}

	/**
	 * Same splitting rules as addIncludePatterns, applied to the exclude list.
	 */
	public void addExcludePatterns(String patterns) {
		int separator = patterns.indexOf(';');
		
		while (separator != -1) {
			String pattern = patterns.substring(0, separator).trim();
			
			if (pattern.length() > 0) addExcludePattern(pattern);
			patterns = patterns.substring(separator + 1).trim();
			separator = patterns.indexOf(';');
		}

		if (patterns.length() > 0) addExcludePattern(patterns);
	}

	// zero-padded to exactly the given number of digits, with a leading '-' for negatives
	private static String formatNumber(int number, int exactPlaces) {
		int index;
		// A sign value of 0 means no sign, since the NUL character is never appended.
		char sign = 0;
		StringBuffer result = new StringBuffer();
		
		if (number < 0) {
			sign = '-';
			number = Math.abs(number);
		}
		
		char[] digits = new char[exactPlaces];
		
		// Fills digits from the right, taking the last decimal digit each time. Digits beyond
		// exactPlaces are dropped and missing ones become '0': formatNumber(7, 2) gives "07",
		// formatNumber(123, 2) gives "23", and formatNumber(-5, 3) gives "-005".
		for (index = exactPlaces - 1; index >= 0; index--) {
			int quotient = number/10;
			int digit = number - quotient*10;

			// 0x30 is the character '0', so digits 0 to 9 map to '0' through '9'.
			digits[index] =(char)(0x30 + digit);
			number = quotient;
		}
		
		if (sign != 0) result.append(sign);
		result.append(digits);
		return result.toString();
	}

	/**
	 * Builds the key suffix as year, month, day, hour, minute and second as two digits each, then
	 * milliseconds as three digits. For example, 09:05:03.042 contributes "090503042" at the end.
	 * The year is written unpadded.
	 */
	private String formatTimestamp(Calendar calendar) {
		StringBuffer result = new StringBuffer();
		
		result.append(Integer.toString(calendar.get(Calendar.YEAR)));
		// Calendar.MONTH counts from 0, so 1 is added to print the first month as "01".
		result.append(formatNumber(calendar.get(Calendar.MONTH)+1, 2));
		result.append(formatNumber(calendar.get(Calendar.DATE), 2));
		result.append(formatNumber(calendar.get(Calendar.HOUR_OF_DAY), 2));
		result.append(formatNumber(calendar.get(Calendar.MINUTE), 2));
		result.append(formatNumber(calendar.get(Calendar.SECOND), 2));
		result.append(formatNumber(calendar.get(Calendar.MILLISECOND), 3));
		return result.toString();
	}

	/**
	 * Casts without checking, so comparing against anything other than a TransferRecord throws
	 * ClassCastException.
	 */
	public int compareTo(Object object) { return compareByTime((TransferRecord)object); }
}
