package diplomat.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Transaction holds the file, crypto and key settings used to move files from a source partner
 * to a destination partner, in either the outbound or the inbound direction.
 */
public class Transaction extends TypedName
{
	// Basic Attributes
	Direction direction;
	String label;

	List keySelections;
	String comment;
	DateRange nameMatch;
	DateRange4 fileTypeFilter;
	boolean failIfNotFound;
	String notes;

	DateRange dateRange;
	boolean removeSourceDate;
	boolean removeSourceSequence;
	boolean overwriteExisting;
	boolean deleteSource;
	boolean allowZeroByte;
	String sourcePartnerName;
	String destinationPartnerName;

	boolean encrypt;
	List additionalEncryptionKeys;
	boolean trackingEnabled;
	boolean verify;
	boolean asciiArmor;
	boolean canonicalText;
	boolean compress;
	TransferMode sourceFileType;
	TransferMode destinationFileType;

	Schedule pgpSettings;
	FileNameSettings fileSettings;
	FilterSettings2 keySettings;
	boolean troubleshooting;

	Filter sourceSettings;
	Filter destinationSettings;

	// Advanced settings
	boolean advancedSettings;
	CryptoTool signatureMode;
	String encryptionKeyName;
	String signatureKeyName;
	char[] password;
	String recipientKeyName;
	char[] keyPassphrase;

	ArchiveType inboundProtocol;
	ArchiveType outboundProtocol;
	String defaultKeyName;
	boolean includeDefaultKey;
	boolean useDefaultKey;
	boolean discardPaths;
	char[] secretKey;
	OperatingSystem platform;

	// Partner values
	boolean processed;
	PartnerProfile sourcePartner;
	PartnerProfile destinationPartner;
	/**
	 * Not part of the serialized form; additionalEncryptionKeys keeps the display names of these
	 * keys alongside them.
	 */
	transient List keyList;

	/**
	 * Construct empty Transaction with no label.
	 */
	public Transaction()
	{
		this(Direction.OUTBOUND);
	}

	/**
	 * Construct Transaction with given direction and no name.
	 */
	public Transaction(Direction direction) {
		this(direction, "");
	}

	/**
	 * Construct Transaction with given direction and name.
	 */
	public Transaction(Direction direction, String name)
	{
		// Any direction other than OUTBOUND gets the inbound object type. setDirection applies the
		// same rule, so type and direction stay in step.
		super(name, direction == Direction.OUTBOUND ? ObjectType.OUTBOUND_TRANSACTION
			: ObjectType.INBOUND_TRANSACTION);
		this.direction = direction;

		label = "";
		keySelections = new ArrayList();
		comment = "";
		nameMatch = DateRange.ALL;
		fileTypeFilter = DateRange4.ALL;
		failIfNotFound = false;
		notes = "";

		dateRange = DateRange.TODAY;
		removeSourceDate = false;
		removeSourceSequence = false;
		overwriteExisting = false;
		deleteSource = false;
		allowZeroByte = false;

		encrypt = true;
		additionalEncryptionKeys = new ArrayList();
		trackingEnabled = true;
		verify = true;
		asciiArmor = false;
		canonicalText = false;
		compress = true;
		sourceFileType = TransferMode.BINARY;
		destinationFileType = TransferMode.BINARY;

		pgpSettings = new Schedule();
		fileSettings = new FileNameSettings();
		keySettings = new FilterSettings2();
		troubleshooting = false;

		sourceSettings = new Filter();
		destinationSettings = new Filter();

		// Advanced settings
		advancedSettings = false;
		signatureMode = CryptoTool.NONE;
		encryptionKeyName = "";
		signatureKeyName = "";
		password = new char[0];
		recipientKeyName = "";
		keyPassphrase = new char[0];

		inboundProtocol = ArchiveType.OPENPGP;
		outboundProtocol = ArchiveType.OPENPGP;
		defaultKeyName = "";
		includeDefaultKey = false;
		useDefaultKey = true;
		discardPaths = false;
		secretKey = new char[0];
		platform = OperatingSystem.WINDOWS;

		// Partner values
		processed = false;

		// direction must be assigned before this check. Outbound moves from an internal source to
		// an external destination, and inbound is the reverse. setSourcePartner and
		// setDestinationPartner also fill in the partner names.
		if (getDirection() == Direction.OUTBOUND) {
			setSourcePartner(new PartnerProfile(Visibility.INTERNAL));
			setDestinationPartner(new PartnerProfile(Visibility.EXTERNAL));
		} else {
			setSourcePartner(new PartnerProfile(Visibility.EXTERNAL));
			setDestinationPartner(new PartnerProfile(Visibility.INTERNAL));
		}

		keyList = new ArrayList();
	}

	/**
	 * Copy the Transaction object, optionally copying its PartnerProfiles.
	 */
	public Transaction(Transaction source, boolean copyProfiles) {
		super(source);
		this.direction = source.direction;

		label = new String(source.label);
		keySelections = new ArrayList();
		// Each FileNameField is duplicated because prepare rewrites patterns in place; without
		// this, preparing the copy would alter the source's selections.
		Iterator i = source.keySelections.iterator();
		while (i.hasNext()) {
			keySelections.add(new FileNameField((FileNameField)i.next()));
		}
		comment = new String(source.comment);
		nameMatch = source.nameMatch;
		fileTypeFilter = source.fileTypeFilter;
		failIfNotFound = source.failIfNotFound;
		notes = new String(source.notes);

		dateRange = source.dateRange;
		this.removeSourceDate = source.removeSourceDate;
		removeSourceSequence = source.removeSourceSequence;
		this.overwriteExisting = source.overwriteExisting;
		deleteSource = source.deleteSource;
		allowZeroByte = source.allowZeroByte;

		encrypt = source.encrypt;
		this.trackingEnabled = source.trackingEnabled;
		verify = source.verify;
		asciiArmor = source.asciiArmor;
		canonicalText = source.canonicalText;
		compress = source.compress;
		sourceFileType = source.sourceFileType;
		destinationFileType = source.destinationFileType;

		this.pgpSettings = new Schedule(source.pgpSettings);
		fileSettings = new FileNameSettings(source.fileSettings);
		keySettings = new FilterSettings2(source.keySettings);
		troubleshooting = source.troubleshooting;

		sourceSettings = new Filter(source.sourceSettings);
		destinationSettings = new Filter(source.destinationSettings);

		// Advanced settings
		advancedSettings = source.advancedSettings;
		signatureMode = source.signatureMode;
		encryptionKeyName = new String(source.encryptionKeyName);
		signatureKeyName = new String(source.signatureKeyName);
		recipientKeyName = new String(source.recipientKeyName);
		password = Utils.copyChars(source.password);
		keyPassphrase = Utils.copyChars(source.keyPassphrase);

		inboundProtocol = source.inboundProtocol;
		outboundProtocol = source.outboundProtocol;
		defaultKeyName = new String(source.defaultKeyName);
		includeDefaultKey = source.includeDefaultKey;
		useDefaultKey = source.useDefaultKey;
		discardPaths = source.discardPaths;
		secretKey = Utils.copyChars(source.secretKey);
		platform = source.platform;

		// Partner values
		processed = source.processed;
		// Copy source and destination partner names, even if profiles are not copied
		sourcePartnerName = source.getSourcePartnerName();
		destinationPartnerName = source.getDestinationPartnerName();
		// Without copyProfiles both partner fields stay null, and the name-based fallbacks in
		// isSourceNameDefault, isDestinationNameDefault and isPartnerNamed use the names copied
		// above. With copyProfiles, the same profile objects are referenced by both transactions,
		// not duplicated, and the names are read again from them.
		if (copyProfiles) {

			PartnerProfile sourceProfile = source.getSourcePartner();
			if (sourceProfile != null) {
				setSourcePartner(sourceProfile);
			}

			PartnerProfile destProfile = source.getDestinationPartner();
			if (destProfile != null) {
				setDestinationPartner(destProfile);
			}
		}

		// The names are copied before the keys below because addKey only appends a display name
		// that is not already present. In this order, the copied keys add no duplicate names.
		additionalEncryptionKeys = new ArrayList();
		Iterator j = source.additionalEncryptionKeys.iterator();
		while (j.hasNext()) {
			additionalEncryptionKeys.add(new String((String)j.next()));
		}

		// Copy keys if we copied profiles too
		keyList = new ArrayList();
		// Without copyProfiles the copy starts with an empty key list, even though the key names
		// above were copied. The PgpKey objects themselves are shared with the source.
		if (copyProfiles && source.getKeyList() != null) {

			Iterator keys = source.getKeyList().iterator();
			while (keys.hasNext()) {
				addKey((PgpKey)keys.next());
			}
		}
	}

	/**
	 * Set the direction for this Transaction.
	 */
	public void setDirection(Direction direction)
	{
		this.direction = direction;
		// Set the object type as well
		type = direction == Direction.OUTBOUND ? ObjectType.OUTBOUND_TRANSACTION
			: ObjectType.INBOUND_TRANSACTION;
	}

	/**
	 * Set the label for this Transaction.
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * Set the key selections for this Transaction.
	 */
	public void setKeySelections(List keySelections)
	{
		// Stores the caller's list itself, so later changes by either side are seen by both. A
		// null list makes prepare, matchesSearch and the copy constructor throw a
		// NullPointerException.
		this.keySelections = keySelections;
	}

	/**
	 * Add a key selection for this Transaction.
	 */
	public void addKeySelection(FileNameField selection)
	{
		this.keySelections.add(selection);
	}

	/**
	 * Set the comment for this Transaction.
	 */
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * Set the name match for this Transaction.
	 */
	public void setNameMatch(DateRange nameMatch)
	{
		this.nameMatch = nameMatch;
	}

	/**
	 * Set the fileTypeFilter for this Transaction.
	 */
	public void setFileTypeFilter(DateRange4 fileTypeFilter)
	{
		this.fileTypeFilter = fileTypeFilter;
	}

	/**
	 * Set the failIfNotFound for this Transaction.
	 */
	public void setFailIfNotFound(boolean failIfNotFound)
	{
		this.failIfNotFound = failIfNotFound;
	}

	/**
	 * Set the notes for this Transaction.
	 */
	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	/**
	 * Set the dateRange for this Transaction.
	 */
	public void setDateRange(DateRange dateRange)
	{
		this.dateRange = dateRange;
	}

	/**
	 * Set the removeSourceDate for this Transaction.
	 */
	public void setRemoveSourceDate(boolean removeSourceDate)
	{
		this.removeSourceDate = removeSourceDate;
	}

	/**
	 * Set the removeSourceSequence for this Transaction.
	 */
	public void setRemoveSourceSequence(boolean removeSourceSequence)
	{
		this.removeSourceSequence = removeSourceSequence;
	}

	/**
	 * Set the overwriteExisting for this Transaction.
	 */
	public void setOverwriteExisting(boolean overwriteExisting)
	{
		this.overwriteExisting = overwriteExisting;
	}

	/**
	 * Set the deleteSource for this Transaction.
	 */
	public void setDeleteSource(boolean deleteSource)
	{
		this.deleteSource = deleteSource;
	}

	/**
	 * Set the allowZeroByte for this Transaction.
	 */
	public void setAllowZeroByte(boolean allowZeroByte)
	{
		this.allowZeroByte = allowZeroByte;
	}

	/**
	 * Set the sourcePartnerName for this Transaction.
	 */
	public void setSourcePartnerName(String sourcePartnerName)
	{
		this.sourcePartnerName = sourcePartnerName;
	}

	/**
	 * Set the destinationPartnerName for this Transaction.
	 */
	public void setDestinationPartnerName(String destinationPartnerName)
	{
		this.destinationPartnerName = destinationPartnerName;
	}

	/**
	 * Set the encrypt for this Transaction.
	 */
	public void setEncrypt(boolean encrypt)
	{
		this.encrypt = encrypt;
	}

	/**
	 * Set the additionalEncryptionKeys for this Transaction.
	 */
	public void setAdditionalEncryptionKeys(List additionalEncryptionKeys)
	{
		this.additionalEncryptionKeys = additionalEncryptionKeys;
	}

	/**
	 * Set the trackingEnabled for this Transaction.
	 */
	public void setTrackingEnabled(boolean trackingEnabled)
	{
		this.trackingEnabled = trackingEnabled;
	}

	/**
	 * Set the verify for this Transaction.
	 */
	public void setVerify(boolean verify)
	{
		this.verify = verify;
	}

	/**
	 * Set the asciiArmor for this Transaction.
	 */
	public void setAsciiArmor(boolean asciiArmor)
	{
		this.asciiArmor = asciiArmor;
	}

	/**
	 * Set the canonicalText for this Transaction.
	 */
	public void setCanonicalText(boolean canonicalText)
	{
		this.canonicalText = canonicalText;
	}

	/**
	 * Set the compress for this Transaction.
	 */
	public void setCompress(boolean compress)
	{
		this.compress = compress;
	}

	/**
	 * Set the sourceFileType for this Transaction.
	 */
	public void setSourceFileType(TransferMode sourceFileType)
	{
		this.sourceFileType = sourceFileType;
	}

	/**
	 * Set the destinationFileType for this Transaction.
	 */
	public void setDestinationFileType(TransferMode destinationFileType)
	{
		this.destinationFileType = destinationFileType;
	}

	/**
	 * Set the schedule for this Transaction.
	 */
	public void setSchedule(Schedule schedule)
	{
		this.pgpSettings = schedule;
	}

	/**
	 * Set the fileSettings for this Transaction.
	 */
	public void setFileSettings(FileNameSettings fileSettings)
	{
		this.fileSettings = fileSettings;
	}

	/**
	 * Set the keySettings for this Transaction.
	 */
	public void setKeySettings(FilterSettings2 keySettings)
	{
		this.keySettings = keySettings;
	}

	/**
	 * Set the troubleshooting for this Transaction.
	 */
	public void setTroubleshooting(boolean troubleshooting)
	{
		this.troubleshooting = troubleshooting;
	}

	/**
	 * Set the sourceSettings for this Transaction.
	 */
	public void setSourceSettings(Filter sourceSettings)
	{
		this.sourceSettings = sourceSettings;
	}

	/**
	 * Set the destinationSettings for this Transaction.
	 */
	public void setDestinationSettings(Filter destinationSettings)
	{
		this.destinationSettings = destinationSettings;
	}

	/**
	 * Set the advancedSettings for this Transaction.
	 */
	public void setAdvancedSettings(boolean advancedSettings)
	{
		this.advancedSettings = advancedSettings;
	}

	/**
	 * Set the signatureMode for this Transaction.
	 */
	public void setSignatureMode(CryptoTool signatureMode)
	{
		this.signatureMode = signatureMode;
	}

	/**
	 * Set the encryptionKeyName for this Transaction.
	 */
	public void setEncryptionKeyName(String encryptionKeyName)
	{
		this.encryptionKeyName = encryptionKeyName;
	}

	/**
	 * Set the signatureKeyName for this Transaction.
	 */
	public void setSignatureKeyName(String signatureKeyName)
	{
		this.signatureKeyName = signatureKeyName;
	}

	/**
	 * Set the password for this Transaction.
	 */
	public void setPassword(char[] password)
	{
		// The array is stored as given, so the caller still holds the same characters.
		this.password = password;
	}

	/**
	 * Set the recipientKeyName for this Transaction.
	 */
	public void setRecipientKeyName(String recipientKeyName)
	{
		this.recipientKeyName = recipientKeyName;
	}

	/**
	 * Set the keyPassphrase for this Transaction.
	 */
	public void setKeyPassphrase(char[] keyPassphrase)
	{
		this.keyPassphrase = keyPassphrase;
	}

	/**
	 * Set the inboundProtocol for this Transaction.
	 */
	public void setInboundProtocol(ArchiveType inboundProtocol)
	{
		this.inboundProtocol = inboundProtocol;
	}

	/**
	 * Set the outboundProtocol for this Transaction.
	 */
	public void setOutboundProtocol(ArchiveType outboundProtocol)
	{
		this.outboundProtocol = outboundProtocol;
	}

	/**
	 * Set the defaultKeyName for this Transaction.
	 */
	public void setDefaultKeyName(String defaultKeyName)
	{
		this.defaultKeyName = defaultKeyName;
	}

	/**
	 * Set the includeDefaultKey for this Transaction.
	 */
	public void setIncludeDefaultKey(boolean includeDefaultKey)
	{
		this.includeDefaultKey = includeDefaultKey;
	}

	/**
	 * Set the useDefaultKey for this Transaction.
	 */
	public void setUseDefaultKey(boolean useDefaultKey)
	{
		this.useDefaultKey = useDefaultKey;
	}

	/**
	 * Set the discardPaths for this Transaction.
	 */
	public void setDiscardPaths(boolean discardPaths)
	{
		this.discardPaths = discardPaths;
	}

	/**
	 * Set the secretKey for this Transaction.
	 */
	public void setSecretKey(char[] secretKey)
	{
		this.secretKey = secretKey;
	}

	/**
	 * Set the platform for this Transaction.
	 */
	public void setPlatform(OperatingSystem platform)
	{
		this.platform = platform;
	}

	/**
	 * Set the processed for this Transaction.
	 */
	public void setProcessed(boolean processed)
	{
		this.processed = processed;
	}

	/**
	 * Set the sourcePartner for this Transaction.
	 */
	public void setSourcePartner(PartnerProfile sourcePartner)
	{
		this.sourcePartner = sourcePartner;
		// The stored name always follows the profile. A null profile throws a NullPointerException
		// here.
		sourcePartnerName = sourcePartner.getName();
	}

	/**
	 * Set the destinationPartner for this Transaction.
	 */
	public void setDestinationPartner(PartnerProfile destinationPartner)
	{
		this.destinationPartner = destinationPartner;
		destinationPartnerName = destinationPartner.getName();
	}

	/**
	 * Set the keyList for this Transaction.
	 */
	public void setKeyList(List keyList)
	{
		// Replaces every previously recorded name with the display names of the given keys, so
		// names added through addAdditionalEncryptionKey are dropped. A null list throws after
		// keyList has already been set.
		this.keyList = keyList;

		additionalEncryptionKeys = new ArrayList();
		Iterator i = keyList.iterator();
		while (i.hasNext()) {
			additionalEncryptionKeys.add(((PgpKey)i.next()).getDisplayName());
		}
	}

	/**
	 * Add a key name for this Transaction.
	 */
	public void addAdditionalEncryptionKey(String name) {
		additionalEncryptionKeys.add(name);
	}

	/**
	 * Creates the key list on first use if it is null. The key is always appended, so the same key
	 * can appear twice in keyList, while its display name is recorded only once.
	 */
	public void addKey(PgpKey key) {
		if (keyList == null) {
			keyList = new ArrayList();
		}
		keyList.add(key);

		// Also record the key name
		if (additionalEncryptionKeys.contains(key.getDisplayName()) == false) {
			additionalEncryptionKeys.add(key.getDisplayName());
		}
	}

	/**
	 * Get the direction for this Transaction.
	 */
	public Direction getDirection()
	{
		return direction;
	}

	/**
	 * Get the label for this Transaction.
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * Get the key selections for this Transaction.
	 */
	public List getKeySelections()
	{
		return keySelections;
	}

	/**
	 * Get the comment for this Transaction.
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Get the nameMatch for this Transaction.
	 */
	public DateRange getNameMatch()
	{
		return nameMatch;
	}

	/**
	 * Get the fileTypeFilter for this Transaction.
	 */
	public DateRange4 getFileTypeFilter()
	{
		return fileTypeFilter;
	}

	/**
	 * Get the failIfNotFound for this Transaction.
	 */
	public boolean getFailIfNotFound()
	{
		return failIfNotFound;
	}

	/**
	 * Get the notes for this Transaction.
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * Get the dateRange for this Transaction.
	 */
	public DateRange getDateRange()
	{
		return dateRange;
	}

	/**
	 * Get the removeSourceDate for this Transaction.
	 */
	public boolean getRemoveSourceDate()
	{
		return removeSourceDate;
	}

	/**
	 * Get the removeSourceSequence for this Transaction.
	 */
	public boolean getRemoveSourceSequence()
	{
		return removeSourceSequence;
	}

	/**
	 * Get the overwriteExisting for this Transaction.
	 */
	public boolean getOverwriteExisting()
	{
		return overwriteExisting;
	}

	/**
	 * Get the deleteSource for this Transaction.
	 */
	public boolean getDeleteSource()
	{
		return deleteSource;
	}

	/**
	 * Get the allowZeroByte for this Transaction.
	 */
	public boolean getAllowZeroByte()
	{
		return allowZeroByte;
	}

	/**
	 * Get the sourcePartnerName for this Transaction.
	 */
	public String getSourcePartnerName()
	{
		return sourcePartnerName;
	}

	/**
	 * Get the destinationPartnerName for this Transaction.
	 */
	public String getDestinationPartnerName()
	{
		return destinationPartnerName;
	}

	/**
	 * Get the encrypt for this Transaction.
	 */
	public boolean getEncrypt()
	{
		return encrypt;
	}

	/**
	 * Get the additionalEncryptionKeys for this Transaction.
	 */
	public List getAdditionalEncryptionKeys()
	{
		return additionalEncryptionKeys;
	}

	/**
	 * Get the trackingEnabled for this Transaction.
	 */
	public boolean getTrackingEnabled()
	{
		return trackingEnabled;
	}

	/**
	 * Get the verify for this Transaction.
	 */
	public boolean getVerify()
	{
		return verify;
	}

	/**
	 * Get the asciiArmor for this Transaction.
	 */
	public boolean getAsciiArmor()
	{
		return asciiArmor;
	}

	/**
	 * Get the canonicalText for this Transaction.
	 */
	public boolean getCanonicalText()
	{
		return canonicalText;
	}

	/**
	 * Get the compress for this Transaction.
	 */
	public boolean getCompress()
	{
		return compress;
	}

	/**
	 * Get the sourceFileType for this Transaction.
	 */
	public TransferMode getSourceFileType()
	{
		return sourceFileType;
	}

	/**
	 * Get the destinationFileType for this Transaction.
	 */
	public TransferMode getDestinationFileType()
	{
		return destinationFileType;
	}

	/**
	 * Get the schedule for this Transaction.
	 */
	public Schedule getSchedule()
	{
		return pgpSettings;
	}

	/**
	 * Get the fileSettings for this Transaction.
	 */
	public FileNameSettings getFileSettings()
	{
		return fileSettings;
	}

	/**
	 * Get the keySettings for this Transaction.
	 */
	public FilterSettings2 getKeySettings()
	{
		return keySettings;
	}

	/**
	 * Get the troubleshooting for this Transaction.
	 */
	public boolean getTroubleshooting()
	{
		return troubleshooting;
	}

	/**
	 * Get the sourceSettings for this Transaction.
	 */
	public Filter getSourceSettings()
	{
		return sourceSettings;
	}

	/**
	 * Get the destinationSettings for this Transaction.
	 */
	public Filter getDestinationSettings()
	{
		return destinationSettings;
	}

	/**
	 * Get the advancedSettings for this Transaction.
	 */
	public boolean getAdvancedSettings()
	{
		return advancedSettings;
	}

	/**
	 * Get the signatureMode for this Transaction.
	 */
	public CryptoTool getSignatureMode()
	{
		return signatureMode;
	}

	/**
	 * Get the encryptionKeyName for this Transaction.
	 */
	public String getEncryptionKeyName()
	{
		return encryptionKeyName;
	}

	/**
	 * Get the signatureKeyName for this Transaction.
	 */
	public String getSignatureKeyName()
	{
		return signatureKeyName;
	}

	/**
	 * Get the password for this Transaction.
	 */
	public char[] getPassword()
	{
		return password;
	}

	/**
	 * Get the recipientKeyName for this Transaction.
	 */
	public String getRecipientKeyName()
	{
		return recipientKeyName;
	}

	/**
	 * Get the keyPassphrase for this Transaction.
	 */
	public char[] getKeyPassphrase()
	{
		return keyPassphrase;
	}

	/**
	 * Get the inboundProtocol for this Transaction.
	 */
	public ArchiveType getInboundProtocol()
	{
		return inboundProtocol;
	}

	/**
	 * Get the outboundProtocol for this Transaction.
	 */
	public ArchiveType getOutboundProtocol()
	{
		return outboundProtocol;
	}

	/**
	 * Get the defaultKeyName for this Transaction.
	 */
	public String getDefaultKeyName()
	{
		return defaultKeyName;
	}

	/**
	 * Get the includeDefaultKey for this Transaction.
	 */
	public boolean getIncludeDefaultKey()
	{
		return includeDefaultKey;
	}

	/**
	 * Get the useDefaultKey for this Transaction.
	 */
	public boolean getUseDefaultKey()
	{
		return useDefaultKey;
	}

	/**
	 * Get the discardPaths for this Transaction.
	 */
	public boolean isDiscardPaths()
	{
		return discardPaths;
	}

	/**
	 * Get the secretKey for this Transaction.
	 */
	public char[] getSecretKey()
	{
		return secretKey;
	}

	/**
	 * Get the platform for this Transaction.
	 */
	public OperatingSystem getPlatform()
	{
		return platform;
	}

	/**
	 * Get the processed for this Transaction.
	 */
	public boolean getProcessed()
	{
		return processed;
	}

	/**
	 * Get the sourcePartner for this Transaction.
	 */
	public PartnerProfile getSourcePartner() {
		return sourcePartner;
	}

	/**
	 * Get the destinationPartner for this Transaction.
	 */
	public PartnerProfile getDestinationPartner() {
		return destinationPartner;
	}

	/**
	 * Get the keyList for this Transaction.
	 */
	public List getKeyList() {
		return keyList;
	}

///////////////////////////////////////////////////////////////////////////////
// Specialized Public Methods
//

	public ArchiveType getActiveProtocol() {
		// Any direction other than INBOUND uses the outbound protocol.
		return getDirection() == Direction.INBOUND ? getInboundProtocol() : getOutboundProtocol();
	}

	public boolean isDestinationRetainModifiedDate() {

		boolean enabled = false;
		// Requires a destination partner, which a copy made without profiles lacks. Only
		// file-system storage can report true.
		ConnectionSettings connectionSettings = destinationPartner.getStorage();
		if (connectionSettings instanceof FileSystemTransport) {

			enabled = ((FileSystemTransport)connectionSettings).isRetainModifiedDate();
		}

		return enabled;
	}

	public boolean hasAdditionalEncryptionKeys() {

		boolean result = false;
		// Inbound transactions always report false, whatever names the list holds.
		if (direction == Direction.OUTBOUND) {
			result = additionalEncryptionKeys.size() > 0;
		}

		return result;
	}

	public boolean hasDestinationPublicKey() {

		boolean result = false;
		// Only outbound transactions require a destination partner. Inbound returns false without
		// looking at it.
		if (direction == Direction.OUTBOUND) {

			if (destinationPartner == null) {
				throw new IllegalStateException("No destination partner");
			}

			result = destinationPartner.isPrimaryActive();
		}

		return result;
	}

	public boolean isDestinationNameDefault() {

		boolean result;
		// A copy made without profiles has only the stored name to go by.
		if (destinationPartner == null) {
			result = isDefaultPartnerName(destinationPartnerName);
		} else {
			result = destinationPartner.isUnnamedOrTemp();
		}

		return result;
	}

	public boolean isServerScheduled() {
		// True only when neither scheduler flag is set.
		return pgpSettings.isDoNotSchedule() == false && pgpSettings.isUseThirdPartyScheduler() == false;
	}

	public boolean isSourceNameDefault() {

		boolean result;
		if (sourcePartner == null) {
			result = isDefaultPartnerName(sourcePartnerName);
		} else {
			result = sourcePartner.isUnnamedOrTemp();
		}

		return result;
	}

	public boolean isUseThirdPartyScheduler() {
		return pgpSettings.isUseThirdPartyScheduler();
	}

	public void refreshPartners() {

		// Only named partners are replaced by a copy made for this direction. Unnamed or temporary
		// profiles, and absent ones, are left as they are.
		if (isSourceNameDefault() == false && sourcePartner != null) {
			sourcePartner = PartnerProfile.copyForAccount(sourcePartner, direction);
		}
		if (isDestinationNameDefault() == false && destinationPartner != null) {
			destinationPartner = PartnerProfile.copyForAccount(destinationPartner, direction);
		}
	}

	/**
	 * Check if Transaction contains the given key.
	 */
	public boolean hasKeyNamed(String keyName) {

		boolean hasKeyNamed = false;
		if (sourcePartner != null) {
			hasKeyNamed = sourcePartner.containsPrimaryText(keyName);
		}

		if (hasKeyNamed == false && destinationPartner != null) {
			hasKeyNamed = destinationPartner.containsPrimaryText(keyName);
		}

		// Additional key names count only for an outbound transaction that encrypts. The
		// comparison is exact and case-sensitive, unlike the partner checks above.
		if (hasKeyNamed == false && direction == Direction.OUTBOUND && encrypt == true) {
			Iterator keyNames = getAdditionalEncryptionKeys().iterator();
			while (keyNames.hasNext()) {
				String key = (String)keyNames.next();
				if (key.equals(keyName)) {
					hasKeyNamed = true;
					break;
				}
			}
		}

		return hasKeyNamed;
	}

	/**
	 * Return an indicator if Transaction has given partner.
	 */
	public boolean isPartnerNamed(String partnerName) {

		boolean named;
		// Exact, case-sensitive comparison. The stored name is used when a profile is absent, and
		// the destination side is checked only if the source side did not match.
		if (sourcePartner != null) {
			named = sourcePartner.getName().equals(partnerName);
		} else {
			named = sourcePartnerName.equals(partnerName);
		}
		if (named == false) {
			if (destinationPartner != null) {
				named = destinationPartner.getName().equals(partnerName);
			} else {
				named = destinationPartnerName.equals(partnerName);
			}
		}

		return named;
	}

	public boolean matchesPartnerFilter(String filter) {

		boolean contains = false;
		if (sourcePartner != null) {
			contains = sourcePartner.matchesStorageText(filter);
		}

		if (contains == false && destinationPartner != null) {
			contains = destinationPartner.matchesStorageText(filter);
		}
		return contains;
	}

	public boolean matchesPartnerFile(String file) {

		boolean matched = false;
		if (sourcePartner != null) {
			matched = sourcePartner.matchesStorageTextExact(file);
		}

		if (matched == false && destinationPartner != null) {
			matched = destinationPartner.matchesStorageTextExact(file);
		}
		return matched;
	}

	/**
	 * Check if Transaction matches the given search text.
	 */
	public boolean matchesSearch(SearchKey key, String search) {

		// search must not be null. It is lowercased once for containsIgnoreCase, which lowercases
		// only the text being searched, while the helpers of other classes get the original text.
		// Unless the key is SearchKey.ALL, only the name is checked.
		String normalized = search.toLowerCase();
		boolean matches = containsIgnoreCase(getName(), normalized);

		if (matches == false && key == SearchKey.ALL) {

			matches = containsIgnoreCase(label, normalized);

			int selIndex = 0;
			while (matches == false && selIndex < keySelections.size()) {

				FileNameField selection = (FileNameField)keySelections.get(selIndex++);
				matches = selection.matches(search);
			}

			if (matches == false) {
				matches = containsIgnoreCase(comment, normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(nameMatch.toString(), normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(fileTypeFilter.toString(), normalized);
			}

			if (matches == false && failIfNotFound == true) {
				// Fixed option labels are searched only when their option is set, so a disabled
				// option never matches its own label.
				matches = containsIgnoreCase("Fail if File(s) Not Found", normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(notes, normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(dateRange.getDisplayName(), normalized);
			}

			if (matches == false && removeSourceDate == true) {
				matches = containsIgnoreCase("Remove Source Date", normalized);
			}

			if (matches == false && removeSourceSequence == true) {
				matches = containsIgnoreCase("Remove Source Sequence", normalized);
			}

			if (matches == false && overwriteExisting == true) {
				matches = containsIgnoreCase("Overwrite Existing File(s)", normalized);
			}

			if (matches == false && deleteSource == true) {
				matches = containsIgnoreCase("Delete Source", normalized);
			}

			if (matches == false && allowZeroByte == true) {
				matches = containsIgnoreCase("Allow Zero Byte File(s)", normalized);
			}

			if (matches == false && sourcePartner != null) {
				matches = sourcePartner.matches(AccessScope.ALL, search);
			}

			if (matches == false && destinationPartner != null) {
				matches = destinationPartner.matches(AccessScope.ALL, search);
			}

			if (matches == false && encrypt == true) {
				// The label depends on direction. For example, "decrypt" matches an inbound
				// transaction that encrypts but not an outbound one.
				matches = containsIgnoreCase(direction == Direction.OUTBOUND ? "Encrypt" : "Decrypt", normalized);
			}

			int keyIndex = 0;
			while (matches == false && keyIndex < additionalEncryptionKeys.size()) {

				String keyName = (String)additionalEncryptionKeys.get(keyIndex++);
				matches = containsIgnoreCase(keyName, normalized);
			}

			if (matches == false && verify == true) {
				matches = containsIgnoreCase(direction == Direction.OUTBOUND ? "Sign" : "Verify", normalized);
			}

			if (matches == false && asciiArmor == true) {
				matches = containsIgnoreCase(direction == Direction.OUTBOUND ? "Add Ascii Armoring" : "Remove Ascii Armoring", normalized);
			}

			if (matches == false && canonicalText == true) {
				matches = containsIgnoreCase("Convert to Canonical Text", normalized);
			}

			// Compression is searchable only for outbound transactions.
			if (matches == false && direction == Direction.OUTBOUND && compress == true) {
				matches = containsIgnoreCase("Compress", normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(sourceFileType.toString(), normalized);
			}

			if (matches == false) {
				matches = containsIgnoreCase(destinationFileType.toString(), normalized);
			}

			if (matches == false) {
				matches = pgpSettings.matchesSearch(normalized);
			}

			if (matches == false && fileSettings != null) {
				matches = fileSettings.matchesSearch(search);
			}

			if (matches == false && keySettings != null) {
				matches = keySettings.containsName(search);
			}

			if (matches == false && troubleshooting == true) {
				matches = containsIgnoreCase("Troubleshooting", normalized);
			}

			if (matches == false && sourceSettings != null) {
				matches = sourceSettings.containsText(search);
			}

			if (matches == false && destinationSettings != null) {
				matches = destinationSettings.containsText(search);
			}

			// Advanced settings
			if (matches == false && advancedSettings == true) {

				// The advanced fields are searched only while advancedSettings is on, even if they
				// hold values.
				matches = containsIgnoreCase(signatureMode.toString(), normalized);
				if (matches == false) {
					matches = containsIgnoreCase(encryptionKeyName, normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(signatureKeyName, normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(recipientKeyName, normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(inboundProtocol.toString(), normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(outboundProtocol.toString(), normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(defaultKeyName, normalized);
				}

				if (matches == false && includeDefaultKey == true) {
					matches = containsIgnoreCase("Include Default Key", normalized);
				}

				if (matches == false && useDefaultKey == true) {
					matches = containsIgnoreCase("Use Default Key", normalized);
				}

				if (matches == false && discardPaths == true) {
					matches = containsIgnoreCase("Discard paths on decrypt", normalized);
				}

				if (matches == false) {
					matches = containsIgnoreCase(platform.toString(), normalized);
				}
			}
		}

		return matches;
	}

	/**
	 * Prepare the Transaction for use.
	 */
	public boolean prepare(ArchiveSettings settings, License license) {

		boolean prepared = false;
		// Runs once per object. processed is set first, so any later call returns false and
		// changes nothing. A copy inherits processed from its source, so a copy of a prepared
		// transaction is never prepared again.
		if (processed == false) {

			// Mark prepared
			processed = true;
			prepared = true;

			// The key filter is reset when it is active, or when it matches the record for this
			// direction and the settings do not ask to skip. Otherwise it is kept as it is.
			if (keySettings.isActive() == true) {

				// Clear key filter.
				keySettings = new FilterSettings2();

			} else if (keySettings.matchesRecord(settings, getDirection()) == true && settings.isSkip() == false) {

				// Previous key filter matches record, clear key filter
				keySettings = new FilterSettings2();
			}

			Iterator i = keySelections.iterator();
			while (i.hasNext()) {

				// Replace '#' separators with '|'
				FileNameField current = (FileNameField)i.next();
				// Rewrites the pattern in place; for example, "a#b#c" becomes "a|b|c". Selections
				// shared through setKeySelections or addKeySelection change for every holder.
				current.setPattern(StringUtils.replaceAll(current.getPattern(), "#", "|"));

				// Restrict to a single filename field if the license lacks multiple filename fields
				current.setSingleFieldOnly(license.hasFeature(ServerFeature.MULTIPLE_FILENAME_FIELDS) == false);
			}

			// fileSettings must not be null here.
			fileSettings.widenAll();
		}

		return prepared;
	}

	/**
	 * Get the additional encryption keys of this outbound Transaction.
	 */
	public List getEncryptionKeys() {

		// Outbound only. When encrypting with a key list, the live keyList itself is returned, so
		// changes by the caller change this Transaction. Otherwise a new empty list is returned.
		if (direction != Direction.OUTBOUND) {
			throw new IllegalStateException("Inbound Transaction has no additional encryption key");
		}

		List encryptionKeys = new ArrayList();
		if (encrypt == true && getKeyList() != null) {
			encryptionKeys = getKeyList();
		}

		return encryptionKeys;
	}

	/**
	 * Get the authentication key to verify inbound file signature.
	 */
	public PgpKey getAuthenticationKey() {

		if (direction != Direction.INBOUND) {
			throw new IllegalStateException("Outbound Transaction has no authentication key");
		}

		PgpKey key = null;
		// Without verification no key is needed and null is returned. With verification the source
		// partner must exist.
		if (verify == true) {

			if (sourcePartner == null) {
				throw new IllegalStateException("No source partner");
			}

			key = sourcePartner.getSecondaryFilter();
		}

		return key;
	}

	/**
	 * Return decryption key of destination partner.
	 */
	public PgpSecretKey getDecryptionKey() {

		if (direction != Direction.INBOUND) {
			throw new IllegalStateException("Outbound Transaction has no decryption key");
		}

		PgpSecretKey key = null;
		if (encrypt == true) {

			if (destinationPartner == null) {
				throw new IllegalStateException("No destination partner");
			}

			// For an inbound transaction the destination's primary filter must be a PgpSecretKey,
			// or this cast throws ClassCastException.
			key = (PgpSecretKey)destinationPartner.getPrimaryFilter();
		}

		return key;
	}

	/**
	 * Return encryption key of destination partner.
	 */
	public PgpKey getEncryptionKey() {

		if (direction != Direction.OUTBOUND) {
			throw new IllegalStateException("Inbound Transaction has no encryption key");
		}

		PgpKey key = null;
		if (encrypt == true) {

			if (destinationPartner == null) {
				throw new IllegalStateException("No destination partner");
			}

			// The destination's primary filter serves as the encryption key outbound and as the
			// decryption key inbound.
			key = destinationPartner.getPrimaryFilter();
		}

		return key;
	}

	/**
	 * Get the signature key of source partner.
	 */
	public PgpSecretKey getSignatureKey() {

		if (direction != Direction.OUTBOUND) {
			throw new IllegalStateException("Inbound Transaction has no signature key");
		}

		PgpSecretKey key = null;
		if (verify == true) {

			if (sourcePartner == null) {
				throw new IllegalStateException("No source partner");
			}

			// The source's secondary filter must be a PgpSecretKey here, while
			// getAuthenticationKey reads the same filter as a plain PgpKey.
			key = (PgpSecretKey)sourcePartner.getSecondaryFilter();
		}

		return key;
	}

///////////////////////////////////////////////////////////////////////////////
// Private Methods
//

	private boolean isDefaultPartnerName(String name) {
		// Null and empty names count as default, and so does any name containing ".dst" or ".src"
		// anywhere, such as "partner.src" or "x.dst.old".
		return name == null || name.length() == 0 || name.indexOf(".dst") != -1 || name.indexOf(".src") != -1;
	}

	private boolean containsIgnoreCase(String sourceText, String searchText) {

		// Only sourceText is lowercased, so searchText must already be lowercase. A null
		// sourceText never matches.
		return sourceText != null && sourceText.toLowerCase().indexOf(searchText) != -1;
	}
}
