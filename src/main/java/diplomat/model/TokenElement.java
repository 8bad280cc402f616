package diplomat.model;

/**
 * This interface allows tokens to be consistent
 */
interface TokenElement {

	/**
	 * Get the string that was matched
	 *
	 * @return the string
	 */
	public String getMatchedText();

	/**
	 * Return the length of the match this token created
	 *
	 * @return length of the matched string
	 */
	public int getLength();

	/**
	 * Gets the value of this token
	 *
	 * @return the value
	 */
	public int getValue();

	/**
	 * Test if a token matches a string
	 *
	 * @param text the string to test
	 *
	 * @return true if match, false otherwise
	 */
	public boolean matches(String text);

	/**
	 * Returns the fixed length of this token type.
	 *
	 * @return fixed length
	 */
	public int getFixedLength();
}
