package diplomat.model;

/**
 * This class holds the settings of an FTP account.
 */
public class FtpProfile
	extends ServerSettings {

	/**
	 * this is host name of the FTP server
	 */
	String host2;

	/**
	 * Passive mode flag
	 */
	boolean passiveMode;

	/**
	 * This is the user name for the FTP server.
	 */
	String username2;

	/**
	 * Implicit SSL mode.
	 */
	boolean implicitSsl;

	/**
	 * This is a flag to indicate that CCC mode should be used.
	 */
	boolean useCcc;

	/**
	 * Initial directory.
	 */
	String directory;

	/**
	 * This is the name of the key to use for authentication.
	 */
	String keyName;

	/**
	 * This is the transient key reference that is not persisted, so that we can
	 * pass the key by reference to the settings object.
	 */
	transient SshKeySettings key;

	/**
	 * Global passive mode setting indicating if new accounts should be
	 * passive or active by default.
	 */
	static boolean defaultPassiveMode = true;
	/**
	 * Static and shared by every profile. It is read only in the constructor, so a change affects
	 * only profiles created afterwards.
	 */
	static int defaultTimeout = 90;

	/**
	 * Default constructor.
	 */
	public FtpProfile() { this(TransportType.FTP); }

	/**
	 * The port comes from the transport type's default.
	 */
	public FtpProfile(TransportType type) { this(type.getPort()); }

	public FtpProfile(int port) {
		super(port);
		host2 = "";
		// Reads the static default at creation. Later calls to setDefaultPassiveMode leave
		// existing profiles as they are.
		passiveMode = defaultPassiveMode;
		username2 = "";
		implicitSsl = false;
		useCcc = false;
		directory = "";
		// "No Key Selected" marks the absence of a key, and hasKeySelected compares against it. A
		// key whose name is this very text therefore looks unselected.
		keyName = "No Key Selected";
		key = null;
		// Called after super so that the FTP default replaces any timeout the superclass set.
		setTimeout(defaultTimeout);
	}

	/**
	 * Copy constructor.
	 *
	 * @param fs the object to copy
	 */
	public FtpProfile(FtpProfile fs) {
		super(fs);
		host2 = new String(fs.host2);
		passiveMode = fs.passiveMode;
		username2 = new String(fs.username2);
		implicitSsl = fs.implicitSsl;
		useCcc = fs.useCcc;
		directory = new String(fs.directory);
		keyName = new String(fs.keyName);
		// key is transient and not kept through serialization. The copy also starts without it,
		// and only keyName carries over.
		key = null;  // do not copy transient, may be null anyway
	}

	/**
	 * This method sets the FTP host name in the settings
	 *
	 * @param value the host name
	 */
	public void setHost2(String value) {
		host2 = value;
	}

	/**
	 * This method sets the FTP mode in the settings
	 *
	 * @param value the passive mode flag
	 */
	public void setPassiveMode(boolean value) {
		passiveMode = value;
	}

	/**
	 * This method sets the FTP username in the settings
	 *
	 * @param value the username
	 */
	public void setUsername2(String value) {
		username2 = value;
	}

	public void setImplicitSsl(boolean implicitSsl) {
		this.implicitSsl = implicitSsl;
	}

	public void setUseCcc(boolean ccc) { this.useCcc = ccc; }

	public void setDirectory(String directory) { this.directory = directory; }

	/**
	 * Sets the key name to use for authentication, or null if no key is to be
	 * used.
	 *
	 * @param name the key name to set
	 */
	public void setKeyName(String name) {
		// Setting a name drops the key object so the two cannot disagree. Null maps to the no-key
		// text.
		keyName = name == null ? "No Key Selected" : name;
		key = null;
	}

	/**
	 * Sets the key to use for authentication, or null if no key is to be
	 * used.
	 *
	 * @param key the key to set
	 */
	public void setKey(SshKeySettings key) {
		this.key = key;
		// The key's description becomes the name. Null maps to the no-key text.
		keyName = key == null ? "No Key Selected" : key.getDescription();
	}

	/**
	 * This method sets the passive mode to use for any new FTP accounts
	 */
	public static void setDefaultPassiveMode(boolean value) {
		defaultPassiveMode = value;
	}

	/**
	 * This method sets the default timeout for any new FTP accounts
	 */
	public static void setDefaultTimeout(int value) {
		defaultTimeout = value;
	}

	/**
	 * This method returns the FTP host
	 *
	 * @return the host name
	 */
	public String getHost2() {
		return host2;
	}

	/**
	 * This method returns the FTP mode
	 *
	 * @return the passive mode flag
	 */
	public boolean getPassiveMode() {
		return passiveMode;
	}

	/**
	 * This method returns the FTP username
	 *
	 * @return the username
	 */
	public String getUsername2() {
		return username2;
	}

	public boolean getImplicitSsl() { return implicitSsl; }

	public boolean getUseCcc() { return useCcc; }

	public String getDirectory() { return directory; }

	/**
	 * Gets the key name to use for authentication.
	 *
	 * @return the key name
	 */
	public String getKeyName() { return keyName; }

	/**
	 * Gets the key to use for authentication, or null if no key is to be
	 * used.
	 *
	 * @return the key object or null.
	 */
	public SshKeySettings getKey() { return key; }

	/**
	 * This method returns the current global passive mode setting.
	 */
	public static boolean getDefaultPassiveMode() {
		return defaultPassiveMode;
	}

	/**
	 * This method returns the default timeout for new FTP accounts.
	 */
	public static int getDefaultTimeout() {
		return defaultTimeout;
	}

	/**
	 * This method tests if host, user name and password are all non-empty.
	 *
	 * @return returns true if this would be a valid (though not necessarily
	 * correct) FTP account
	 */
	@Override
	public boolean isValid() {
		// Checks the inherited getHost, getUsername and getPassword, not host2 or username2. All
		// three must be non-null.
		return this.getHost().length() > 0 &&
			this.getUsername().length() > 0 &&
			this.getPassword().length > 0;
	}

	/**
	 * This method tests if any key name has been set
	 *
	 * @return returns true if key has been set
	 */
	public boolean hasKeySelected() { return !keyName.equals("No Key Selected");}

	/**
	 * This method tests if this key name has been set
	 *
	 * @return returns true if key match
	 */
	public boolean matchesKey(String value) { return keyName.equals(value); }

	/**
	 * This method tests if this directory has been set
	 *
	 * @return true if the directory equals the given value
	 */
	public boolean matchesDirectory(String value) {
		return directory.equals(value);
	}

	/**
	 * Determine if the current object matches the specified text. Besides the
	 * fields checked by the superclass, the host name, user name, key name,
	 * directory, transfer mode, SSL mode and CCC flag are evaluated as case
	 * insensitive partial matches.
	 *
	 * @param value the string to compare.
	 *
	 * @return true if any of these contains the provided string
	 */
	@Override
	public boolean matchesQuery(String value) {
		boolean found = super.matchesQuery(value);

		if (!found) {
			// Lowered once, because containsIgnoreCase lowers only the searched text.
			value = value.toLowerCase();

			found = containsIgnoreCase(this.host2, value) ||
				containsIgnoreCase(this.username2, value) ||
				containsIgnoreCase(this.keyName, value) ||
				containsIgnoreCase(this.directory, value);

			// Mode labels are searched as text, so "pass" matches a passive profile. "CCC" matches
			// only when useCcc is set.
			if (!found)
				found = containsIgnoreCase(
					this.passiveMode ? "Passive" : "Active", value);

			if (!found)
				found = containsIgnoreCase(
					this.implicitSsl ? "Implicit SSL" : "Explicit SSL", value);

			if (!found && this.useCcc)
				found = containsIgnoreCase("CCC", value);
		}

		return found;
	}

	/**
	 * Null-safe case insensitive find
	 *
	 * @param text to search
	 * @param textCheck lower case string to search for
	 */
	private boolean containsIgnoreCase(String text, String textCheck) {
		return text != null && text.toLowerCase().indexOf(textCheck) != -1;
	}
}
