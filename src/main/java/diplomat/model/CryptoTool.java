package diplomat.model;

/**
 * The encryption products a transfer can use.
 */
public enum CryptoTool {
	NONE("None");
	private String label;

	CryptoTool(String value) {
		label = value;
	}

	@Override
	public String toString() { return label; }
}
