package diplomat.model;

/**
 * A key that is unlocked with a passphrase.
 */
public interface PassphraseOption {

	/**
	 * Return the name of the key.
	 *
	 * @return the key name
	 */
	public String getName();

	/**
	 * Return the passphrase of the key.
	 *
	 * @return the passphrase, or null if none is set
	 */
	public char[] getPassphrase();
}
