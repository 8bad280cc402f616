package diplomat.model;

/**
 * This class is used to create a minute element
 */
class MinuteElement
	extends DateElement {

	int minuteValue = -1;

	/**
	 * Constructor
	 *
	 * @param verbose set true if verbose
	 */
	public MinuteElement(boolean verbose) {
		super(verbose);
	}

	/**
	 * Returns the minute value
	 *
	 * @return minute value
	 */
	@Override
	public int getValue() { return minuteValue; }

	/**
	 * Test if this matches
	 *
	 * @param text string to test
	 *
	 * @return true if matches, false otherwise
	 */
	@Override
	public boolean matches(String text) {
		boolean matched = false;

		// Only the first two characters are read: "07xx" gives 7. Shorter text never matches.
		if (text.length() >= 2) {
			String minute = text.substring(0, 2);

			try {
				// minuteValue keeps this parsed number even when it is out of range. "75" leaves
				// 75 with matched false, and a parse failure leaves the previous value.
				minuteValue = Integer.parseInt(minute);

				if (minuteValue >= 0 && minuteValue <= 59) {
					value = minute;
					matched = true;
				}

			} catch (NumberFormatException nfe) {

				// don't care
			}
		}

		if (verbose)
			System.out.println("MinuteElement: " + text + " " + matched +
				" " + minuteValue);

		return matched;
	}

	/**
	 * All minute elements have a fixed length of 4
	 *
	 * @return 4
	 */
	@Override
	public int getFixedLength() { return 4; }
}
