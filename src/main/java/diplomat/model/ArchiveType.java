package diplomat.model;

/**
 * The formats files are protected in.
 */
public enum ArchiveType {
	OPENPGP("OpenPGP");
	private String label;

	ArchiveType(String value) {
		label = value;
	}

	@Override
	public String toString() { return label; }
}
