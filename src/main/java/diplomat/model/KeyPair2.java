package diplomat.model;

import java.io.Serializable;

/**
 * KeyPair2 contains the encryption and signature key names.
 */
public class KeyPair2 implements Serializable
{
	/**
	 * "No Key Selected" marks an absent key. hasEncryptionKey and hasSignatureKey test for it, so
	 * setting a name equal to it means no key. The key objects below are not part of the
	 * serialized form.
	 */
	String encryptionKeyName = "No Key Selected";
	String signatureKeyName = "No Key Selected";
	transient PgpKey encryptionKey = null;
	transient PgpKey signatureKey = null;

	/**
	 * Default constructor.
	 */
	public KeyPair2() {
	}

	/**
	 * Copy a KeyPair2 object.
	 */
	public KeyPair2(KeyPair2 source) {
		// Only the names are copied, so the key objects stay null in the copy. A null name makes
		// new String throw a NullPointerException.
		encryptionKeyName = new String(source.encryptionKeyName);
		signatureKeyName = new String(source.signatureKeyName);
	}

	/**
	 * Set the encryption key name.
	 *
	 * @param name the name of the encryption key.
	 */
	public void setEncryptionKeyName(String name)
	{
		encryptionKeyName = name;
	}

	/**
	 * Set the signature key name.
	 *
	 * @param name the name of the signature key.
	 */
	public void setSignatureKeyName(String name)
	{
		signatureKeyName = name;
	}

	public void setEncryptionKey(PgpKey key) {
		encryptionKey = key;
		// Passing null restores the marker name, so hasEncryptionKey then reports false.
		encryptionKeyName = key == null ? "No Key Selected" : key.getDisplayName();
	}

	public void setSignatureKey(PgpKey key) {
		signatureKey = key;
		signatureKeyName = key == null ? "No Key Selected" : key.getDisplayName();
	}

	/**
	 * Get the encryption key name.
	 *
	 * @return the name of the encryption key
	 */
	public String getEncryptionKeyName()
	{
		return encryptionKeyName;
	}

	/**
	 * Get the signature key name.
	 *
	 * @return the name of the signature key.
	 */
	public String getSignatureKeyName()
	{
		return signatureKeyName;
	}

	public PgpKey getEncryptionKey() {
		return encryptionKey;
	}

	public PgpKey getSignatureKey() {
		return signatureKey;
	}

	public boolean hasEncryptionKey() {
		return !"No Key Selected".equals(encryptionKeyName);
	}

	public boolean hasSignatureKey() {
		return !"No Key Selected".equals(signatureKeyName);
	}

	/**
	 * Return an indicator if the KeyPair2 has the given key name.
	 */
	public boolean matchesKeyName(String name) {

		boolean matchesName = false;
		if (encryptionKeyName != null) {
			// Exact, case-sensitive match. Passing the marker text matches a pair with no key
			// selected.
			matchesName = encryptionKeyName.equals(name);
		}

		if (matchesName == false && signatureKeyName != null) {
			matchesName = signatureKeyName.equals(name);
		}

		return matchesName;
	}

	/**
	 * Return an indicator if a key name of the KeyPair2 contains the given text, ignoring case.
	 */
	public boolean containsKeyName(String name) {

		boolean containsName = false;
		if (encryptionKeyName != null) {
			// Case-insensitive substring test. name must not be null whenever either key name is
			// set.
			containsName = encryptionKeyName.toLowerCase().indexOf(name.toLowerCase()) != -1;
		}

		if (containsName == false && signatureKeyName != null) {
			containsName = signatureKeyName.toLowerCase().indexOf(name.toLowerCase()) != -1;
		}

		return containsName;
	}

	/**
	 * Convert the object to a string for debug purposes.
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		text.append("Encryption key: ");
		text.append(encryptionKeyName);
		text.append("\n");

		text.append("Signature key: ");
		text.append(signatureKeyName);

		return text.toString();
	}
}
