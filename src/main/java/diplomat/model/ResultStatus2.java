/*
 * Fixed set of transfer outcomes, each carrying a display label that serves as its text form.
 */
package diplomat.model;

/**
 * The results a transfer can end with.
 */
public enum ResultStatus2 {
	SUCCESSFUL("Successful"),
	WARNING("Warning"),
	FILE_NOT_FOUND("File Not Found"),
	REQUIRED_FILE_NOT_FOUND("Required File Not Found"),
	CANCELLED("Cancelled"),
	CRITICAL("Critical"),
	ERROR("Error"),
	INCOMPLETE("Incomplete"),
	MISSED("Missed"),
	TERMINATED("Terminated"),
	PREVIEW_LICENSE("Preview License");
	private String label;

	ResultStatus2(String value) {
		label = value;
	}

	/**
	 * Gives the label rather than the constant name, so REQUIRED_FILE_NOT_FOUND prints as
	 * "Required File Not Found"; name() still gives the constant.
	 */
	@Override
	public String toString() { return label; }
}
