package diplomat.model;

/**
 * A key pair: a key that also holds its secret part, unlocked with a passphrase.
 */
public class PgpSecretKey extends PgpKey implements PassphraseOption
{
	protected char[] passphrase;

	public PgpSecretKey() 
	{
		super(ObjectType.KEY_PAIR);
		passphrase = null;
	}

	public char[] getPassphrase() 
	{
		return passphrase;
	}
}
