package diplomat.model;

/**
 * This object contains all data associated with a partner.
 */
public class PartnerProfile
	extends TypedName {

	/**
	 * Notes on this partner.
	 */
	String notes;

	/**
	 * Indicate if this node is an external or internal partner.
	 */
	Visibility partnerType;

	/**
	 * Any one of a number of different storage types.
	 */
	ConnectionSettings storage;

	/**
	 * These are the rules that govern this connection.
	 */
	KeyPair2 rules;

	/**
	 * Enabled flag for this entry.
	 */
	boolean enabled;

	/**
	 * Default constructor creates an external partner entry, with no name.
	 */
	public PartnerProfile() {
		// External partner with an empty name.
		this(Visibility.EXTERNAL);
	}

	public PartnerProfile(Visibility partnerType) {
		this(partnerType, "");
	}

	/**
	 * Construct a named entry with file system storage
	 *
	 * @param partnerType indicates internal or external
	 * @param name the name of the partner
	 */
	public PartnerProfile(Visibility partnerType, String name) {
		// EXTERNAL maps to EXTERNAL_PARTNER. Any other value, null included, maps to
		// INTERNAL_PARTNER.
		super(name, partnerType == Visibility.EXTERNAL ?
			ObjectType.EXTERNAL_PARTNER : ObjectType.INTERNAL_PARTNER);
		notes = "";
		this.partnerType = partnerType;

		// default to file system storage
		storage = TransferSettings.createForType(TransportType.FILE_SYSTEM);
		rules = new KeyPair2();
		enabled = true;
	}

	/**
	 * Copy constructor
	 *
	 * @param profile object to copy
	 */
	public PartnerProfile(PartnerProfile profile) {
		super(profile);
		// profile.notes must not be null here.
		notes = new String(profile.notes);
		partnerType = profile.partnerType;
		// Storage and rules go through their own copy helpers instead of reusing the source's
		// references in this class.
		storage = TransferSettings.copyOf(profile.storage);
		rules = new KeyPair2(profile.rules);
		enabled = profile.enabled;
	}

	/**
	 * This method sets the user notes on this object.
	 *
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) { this.notes = notes; }

	/**
	 * This method sets the partner type, which also sets the object type.
	 *
	 * @param partnerType the partnerType to set
	 */
	public void setPartnerType(Visibility partnerType) {
		this.partnerType = partnerType;
		// Keeps the object type in step with partnerType, using the constructor's mapping.
		// Assigning partnerType alone would leave type stale.
		type = partnerType == Visibility.EXTERNAL ? ObjectType.EXTERNAL_PARTNER :
			ObjectType.INTERNAL_PARTNER;
	}

	/**
	 * This method sets the storage area for this partner
	 *
	 * @param storage the storage object to set
	 */
	public void setStorage(ConnectionSettings storage) {
		this.storage = storage;
	}

	/**
	 * This method sets the rules that govern this connection.
	 *
	 * @param rules the rules to set
	 */
	public void setRules(KeyPair2 rules) { this.rules = rules; }

	/**
	 * This method enables or disables this entry
	 *
	 * @param enabled set to true if enabled, false if disabled
	 */
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	/**
	 * This method sets the filter used to decide upon the primary encryption
	 *
	 * @param filter the filter to set
	 */
	public void setPrimaryFilter(PgpKey filter) {
		// All filter accessors forward to rules, so they throw if setRules was given null.
		rules.setEncryptionKey(filter);
	}

	/**
	 * This method sets the text to match on the primary encryption filter
	 *
	 * @param text the text to match for primary
	 */
	public void setPrimaryText(String text) {
		rules.setEncryptionKeyName(text);
	}

	/**
	 * This method sets the filter used to decide upon the secondary encryption
	 * (signing)
	 *
	 * @param filter the filter to set
	 */
	public void setSecondaryFilter(PgpKey filter) {
		rules.setSignatureKey(filter);
	}

	/**
	 * This method sets the text to match on the secondary encryption filter
	 *
	 * @param text the secondary text to match
	 */
	public void setSecondaryText(String text) {
		rules.setSignatureKeyName(text);
	}

	/**
	 * This method returns the user notes on this object.
	 *
	 * @return the notes
	 */
	public String getNotes() { return notes; }

	/**
	 * This method returns the partner type
	 *
	 * @return the partnerType
	 */
	public Visibility getPartnerType() { return partnerType; }

	/**
	 * This method returns the storage area for this partner
	 *
	 * @return the storage setting for this partner
	 */
	public ConnectionSettings getStorage() { return storage; }

	/**
	 * This method returns the rules for this connection.
	 *
	 * @return the rules
	 */
	public KeyPair2 getRules() { return rules; }

	/**
	 * This method returns true if this entry is enabled
	 *
	 * @return true if enabled, false if disabled
	 */
	public boolean getEnabled() { return enabled; }

	/**
	 * This method returns the filter used for primary encryption
	 *
	 * @return the current primary filter
	 */
	public PgpKey getPrimaryFilter() {
		return rules.getEncryptionKey();
	}

	/**
	 * This method returns the name or wildcard for the filter used for primary
	 * encryption
	 *
	 * @return the name or wildcard to match for primary
	 */
	public String getPrimaryText() { return rules.getEncryptionKeyName(); }

	/**
	 * This method returns the filter used for secondary encryption
	 *
	 * @return the current secondary filter
	 */
	public PgpKey getSecondaryFilter() {
		return rules.getSignatureKey();
	}

	/**
	 * This method returns the name or wildcard for the filter used for
	 * secondary encryption
	 */
	public String getSecondaryText() {
		return rules.getSignatureKeyName();
	}

	/**
	 * This method returns the storage type or null if not set
	 *
	 * @return the storage's type
	 */
	public TransportType getStorageType() {
		// Null storage gives null rather than an exception.
		return storage == null ? null : storage.getTransport();
	}

	/**
	 * This method returns true if the primary filter is active (set)
	 *
	 * @return true if active
	 */
	public boolean isPrimaryActive() { return rules.hasEncryptionKey(); }

	/**
	 * This method returns true if the secondary filter is active (set)
	 *
	 * @return true if active
	 */
	public boolean isSecondaryActive() { return rules.hasSignatureKey(); }

	/**
	 * This method returns true if this object's name has not been set or
	 * contains a ".dst" or ".src" part.
	 *
	 * @return true if a substitute name
	 */
	public boolean isUnnamedOrTemp() {
		// Substring test, so ".dst" or ".src" anywhere in the name counts, as in "a.dstx". The
		// name must not be null.
		return getName().length() == 0 || getName().indexOf(".dst") != -1 ||
			getName().indexOf(".src") != -1;
	}

	/**
	 * This method returns true if the storage's transport type is a cloud
	 * type, false if no storage is set.
	 */
	public boolean isStorageReadOnly() {
		// Every cloud transport counts as read-only here. Having no storage gives false.
		return storage == null ? false : storage.getTransport().isCloud();
	}

	/**
	 * Returns true if the rules match the given key name, or else if the
	 * storage is a cloud storage that matches the given text.
	 *
	 * @param text the String to compare
	 *
	 * @return true if matched
	 */
	public boolean containsPrimaryText(String text) {
		boolean status;

		// Key names are checked first. A server match is tried only when they fail and the storage
		// is a CloudTransport.
		status = this.rules == null ? false : this.rules.matchesKeyName(text);

		if (status == false) {
			if (this.storage instanceof CloudTransport) {
				status = ((CloudTransport)this.storage).matchesServer(text);
			}
		}

		return status;
	}

	/**
	 * Tests the specified string against the directory of an FTP storage,
	 * false for any other storage
	 */
	public boolean matchesStorageText(String text) {
		return (this.storage instanceof FtpTransport ?
			((FtpTransport)this.storage).isDirectoryOk(text) : false);
	}

	/**
	 * Tests the specified string against the files of an FTP storage, false
	 * for any other storage
	 *
	 * @param text the text to test
	 *
	 * @return true if matched, false otherwise
	 */
	public boolean matchesStorageTextExact(String text) {
		return this.storage instanceof FtpTransport ?
			((FtpTransport)this.storage).isFileOk(text) : false;
	}

	public boolean matches(AccessScope accessScope, String textIn) {
		boolean found = false;
		// The lowered copy serves only containsIgnoreCase, which needs lower-case input.
		// matchesSearch and containsKeyName receive the original textIn. textIn must not be null.
		String lowerText = textIn.toLowerCase();

		// First check for a match of the name
		found = this.containsIgnoreCase(this.getName(), lowerText);

		// Notes, storage and rules are searched only for AccessScope.ALL. Any other scope matches
		// on the name alone.
		if (!found && accessScope == AccessScope.ALL) {

			// Only check partner settings here
			found = containsIgnoreCase(this.notes, lowerText);

			if (!found && this.storage != null) {
				found = this.storage.matchesSearch(textIn);
			}

			if (!found && this.rules != null) {
				found = this.rules.containsKeyName(textIn);
			}
		}

		return found;
	}

	/**
	 * Utility method to create a copy of the specified partner profile where
	 * the name is blank, and the filters are set up according to the specified
	 * direction.
	 *
	 * @param partner the profile to copy
	 * @param direction the direction in the connection
	 *
	 * @return copied object with name blank and keys set for account
	 */
	public static PartnerProfile copyForAccount(PartnerProfile partner,
		Direction direction) {

		PartnerProfile account = new PartnerProfile(partner);
		// The copy keeps everything except the name, which is blanked.
		account.setName("");

		// Exactly one filter is cleared. Inbound external clears primary and inbound internal
		// clears secondary. The outbound branch is the reverse, and it serves every direction
		// other than INBOUND.
		if (direction == Direction.INBOUND) {
			if (partner.getPartnerType() == Visibility.EXTERNAL) {
				account.setPrimaryFilter(null);
			} else {
				account.setSecondaryFilter(null);
			}

		} else {
			if (partner.getPartnerType() == Visibility.EXTERNAL) {
				account.setSecondaryFilter(null);
			} else {
				account.setPrimaryFilter(null);
			}
		}

		return account;
	}

	/**
	 * Null-safe case insensitive find
	 *
	 * @param text to search
	 * @param textCheck lower case string to search for
	 */
	private boolean containsIgnoreCase(String text, String textCheck) {
		boolean found = false;

		if (text != null) {
			// Only text is lowered, so textCheck must already be lower case or mixed-case input
			// never matches.
			found = text.toLowerCase().indexOf(textCheck) != -1;
		}

		return found;
	}
}
