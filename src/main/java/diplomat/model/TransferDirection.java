package diplomat.model;

/**
 * This class is used to indicate whether a particular field looking for
 * directories applies to the source, or destination.
 */
public enum TransferDirection {
	SOURCE("Source"), DESTINATION("Destination");
	private static final TransferDirection[] values =
		{ SOURCE, DESTINATION };
	private String label;

	/**
	 * label is the text toString returns, such as "Source". No lookup from label back to constant
	 * is offered.
	 */
	TransferDirection(String label) {
		this.label = label;
	}

	/**
	 * Returns a printable representation of this transfer direction
	 *
	 * @return direction name
	 */
	@Override
	public String toString() { return label; }
}
