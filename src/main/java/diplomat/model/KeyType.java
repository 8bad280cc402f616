package diplomat.model;

/**
 * The enum for supported key types.
 */
public enum KeyType {
	PGP("OpenPGP", "OpenPGP keys"),
	SSH("SSH", "SSH keys"),
	SSL("SSL", "SSL certificates");
	
	private static final KeyType[] VALUES = {PGP, SSH, SSL};
	
	/** Short user-displayable label for the enum value **/
	private String label;
	
	/** User-friendly descriptions of the enum value **/
	private String description;
	
	private KeyType(String label, String description) {
		this.label = label;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the label, not the constant name, so valueOf(toString()) fails for PGP.
	 */
	@Override
	public String toString() {
		return label;
	}
	
}
