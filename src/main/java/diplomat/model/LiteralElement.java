package diplomat.model;

/**
 * This class is used to create a literal element
 */
class LiteralElement
	extends DateElement {

	char literal;

	/**
	 * Constructor
	 *
	 * @param literal the literal
	 * @param verbose set true if verbose
	 */
	public LiteralElement(char literal, boolean verbose) {
		super(verbose);
		this.literal = literal;
	}

	/**
	 * Test if the string is a literal that matches this instance
	 *
	 * @param text to test
	 *
	 * @return true if matches, false otherwise
	 */
	@Override
	public boolean matches(String text) {
		boolean matched = false;

		// Only the first character is compared, and an empty text does not match. On a failed
		// match, value keeps what it held before.
		if (text.length() > 0 && text.charAt(0) == literal) {
			value = text.substring(0, 1);
			matched = true;
		}

		if (verbose)
			System.out.println("LiteralElement: " + literal + " "
				+ text + " " + matched);

		return matched;
	}

	/**
	 * All literals are a fixed length of 1.
	 *
	 * @return 1
	 */
	@Override
	public int getFixedLength() { return 1; }
}
