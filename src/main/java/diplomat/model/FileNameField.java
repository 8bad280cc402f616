package diplomat.model;

import java.io.Serializable;

/**
 * A file name pattern that selects the files of a transaction, and whether it may use only a
 * single file name field.
 */
public class FileNameField
	implements Serializable {

	String pattern;

	boolean singleFieldOnly;

	public FileNameField(String pattern) {
		this.pattern = pattern;
		singleFieldOnly = false;
	}

	/**
	 * Copy constructor.
	 *
	 * @param field the object to copy
	 */
	public FileNameField(FileNameField field) {
		pattern = field.pattern;
		singleFieldOnly = field.singleFieldOnly;
	}

	public void setPattern(String pattern) { this.pattern = pattern; }

	public void setSingleFieldOnly(boolean value) { singleFieldOnly = value; }

	public String getPattern() { return pattern; }

	/**
	 * Determine if the pattern contains the given text, ignoring case.
	 *
	 * @param text the text to search for
	 *
	 * @return true if the pattern contains the text
	 */
	public boolean matches(String text) {
		return pattern.toLowerCase().indexOf(text.toLowerCase()) != -1;
	}
}
