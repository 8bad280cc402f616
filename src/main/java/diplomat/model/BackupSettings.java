package diplomat.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to configure backups.
 */
public class BackupSettings
	extends TypedName
	implements Serializable {

	/**
	 * This is the name of the key used to encrypt backup files
	 */
	String keyName;

	boolean compress;

	/**
	 * This is a flag the indicates if the backup should be encrypted
	 */
	boolean encrypt;

	/**
	 * This is the password used when encrypting the backup file
	 */
	char[] password;

	/**
	 * This is a flag that indicates if the password has been set or not
	 */
	boolean passwordSet;

	/**
	 * This is a list of old password entries, so that older backups can be
	 * restored.  Key is a Date, value is a char[]
	 */
	Map passwordByDate;

	/**
	 * This is a flag that indicates if the backup facility is enabled
	 */
	boolean enabled;

	/**
	 * This is the maximum number of backups to save
	 */
	int maxBackups;

	/**
	 * This is the maximum time backups are to be kept, in days
	 */
	int retentionDays;

	/**
	 * This is the label used when no password is set
	 */
	public static final char[] DEFAULT_PASSWORD_LABEL =
		{ 'N', 'o', ' ', 'P', 'a', 's', 's', 'w', 'o', 'r', 'd' };

	/**
	 * Constructor
	 */
	public BackupSettings() {
		super(ObjectType.BACKUP_SETTINGS);

		keyName = "";
		compress = false;
		encrypt = false;
		// An empty array with passwordSet false. The two fields are kept apart and never derived
		// from each other.
		password = new char[0];
		passwordSet = false;
		passwordByDate = new Hashtable();
		enabled = true;
		maxBackups = 0;
		// Defaults are a 90-day retention and a maxBackups of 0.
		retentionDays = 90;
	}

	public BackupSettings(BackupSettings original) {
		super(original);
		keyName = new String(original.keyName);
		compress = original.compress;
		encrypt = original.encrypt;
		password = Utils.copyChars(original.password);
		passwordSet = original.passwordSet;

		// the map is copied, its values are shared
		passwordByDate = new Hashtable();

		// Every key is cast to Date, so a key of any other type throws ClassCastException. The
		// copy is always a Hashtable, which rejects null keys and values.
		Iterator iterator = original.passwordByDate.keySet().iterator();

		while (iterator.hasNext()) {
			Date key = (Date)iterator.next();
			passwordByDate.put(key, original.passwordByDate.get(key));
		}

		enabled = original.enabled;
		maxBackups = original.maxBackups;
		retentionDays = original.retentionDays;
	}

	/**
	 * This method is not supported for this object
	 */
	@Override
	public int compareByName(TypedName tn) {
		// No name ordering exists for this object, so comparing always throws.
		throw new UnsupportedOperationException("BackupSettings does not" +
			" support the compareTo method");
	}

	/**
	 * This method sets the key name used for encryption, if any set
	 *
	 * @param keyName the key name to set
	 */
	public void setKeyName(String keyName) { this.keyName = keyName;}

	/**
	 * This method sets the auto-compression flag
	 *
	 * @param compress the compress flag to set
	 */
	public void setCompress(boolean compress) { this.compress = compress; }

	/**
	 * This method sets the data encryption flag
	 *
	 * @param encrypt the encrypt flag to set
	 */
	public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }

	/**
	 * This method sets the password to use with encryption
	 *
	 * @param password the password to set
	 */
	public void setPassword(char[] password) { this.password = password; }

	/**
	 * Indicates whether a password has been set, or not.
	 *
	 * @param passwordSet the passwordSet to set
	 */
	public void setPasswordSet(boolean passwordSet) {
		// Independent of setPassword, which does not change this flag. Callers keep the two in
		// step.
		this.passwordSet = passwordSet;
	}

	/**
	 * Sets the map of older passwords by date.
	 *
	 * @param passwordByDate the passwordByDate to set
	 */
	public void setPasswordByDate(Map passwordByDate) {
		// Replaces the map wholesale. Keys are expected to be Date and values char[], which the
		// copy constructor relies on.
		this.passwordByDate = passwordByDate;
	}

	/**
	 * Sets the enabled flag.
	 *
	 * @param enabled set to true if enabled
	 */
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	/**
	 * Sets the maximum number of copies to keep at any one time
	 *
	 * @param count the maximum backups to set
	 */
	public void setMaxBackups(int count) { maxBackups = count; }

	/**
	 * Sets the maximum days to keep backup files
	 *
	 * @param days the retentionDays to set
	 */
	public void setRetentionDays(int days) { retentionDays = days; }

	/**
	 * This method returns the keyName for the key used for encryption
	 *
	 * @return the keyName for the key used
	 */
	public String getKeyName() { return keyName; }

	/**
	 * This method returns the auto-compression flag
	 *
	 * @return the compress flag
	 */
	public boolean getCompress() { return compress; }

	/**
	 * This method returns the data encryption flag
	 *
	 * @return the encrypt flag
	 */
	public boolean getEncrypt() { return encrypt; }

	/**
	 * This method returns the password used when encrypting
	 *
	 * @return the password to get
	 */
	public char[] getPassword() { return password; }

	/**
	 * This method returns the passwordSet property (true if password was set).
	 *
	 * @return the passwordSet flag
	 */
	public boolean getPasswordSet() { return passwordSet; }

	/**
	 * This method returns a map of the old passwords by date.
	 *
	 * @return the passwordByDate property
	 */
	public Map getPasswordByDate() { return passwordByDate; }

	/**
	 * This method returns the backup settings enabled flag
	 *
	 * @return the enabled flag
	 */
	public boolean getEnabled() { return enabled; }

	/**
	 * This method returns the maximum number of backups to keep
	 *
	 * @return the maxBackups
	 */
	public int getMaxBackups() { return maxBackups; }

	/**
	 * Returns the days to keep backups
	 *
	 * @return the retentionDays
	 */
	public int getRetentionDays() { return retentionDays; }

	/**
	 * This method adds an old password to the map of passwords by date
	 *
	 * @param date the date of the password
	 * @param pwd the password
	 */
	public void putPassword(Date date, char[] pwd) {
		// A second password for the same date replaces the first. With the default Hashtable, a
		// null date or pwd throws NullPointerException.
		passwordByDate.put(date, pwd);
	}

	@Override
	public int compareTo(Object obj) {
		// compareByName always throws, so this never returns.
		return compareByName((TypedName)obj);
	}
}
