package diplomat.model;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class ProcessStep implements Serializable {
	/**
	 * Private, so steps come only from the constants below or from copies of them.
	 */
	private ProcessStep(String label) {
		this.label = label;
	}

	/**
	 * Clone the specified process step.
	 *
	 * @param from The process step to clone.
	 */
	public ProcessStep(ProcessStep from) {
		this(from.label);
	}

	/**
	 * Get the process step whose label is present somewhere in the text, or
	 * else the one looked up by the text itself.
	 *
	 * @param toParse The text to search for steps.
	 */
	public static ProcessStep fromText(String toParse) {
		// Every label is tested without stopping, so if the text holds several labels the last one
		// in STEPS wins. A match returns a copy, so compare steps with equals, not ==.
		ProcessStep step = null;
		for (int i = 0; i < STEPS.length; i++)
			if (toParse.contains(STEPS[i].label))
				step = new ProcessStep(STEPS[i]);
		// The fallback needs the whole text to equal a short key, such as "Processing" for
		// PREPARING. It returns the shared constant, and null when nothing matches.
		if (step == null)
			step = (ProcessStep) LOOKUP.get(toParse);
		return step;
	}

	/**
	 * Compare for equality.
	 *
	 * @param other The other process step to compare.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ProcessStep))
			return false;
		return label.equals(((ProcessStep) other).label);
	}

	@Override
	public String toString() {
		return label;
	}

	private String label;

	public static final ProcessStep ARCHIVING = new ProcessStep("Archiving file");

	public static final ProcessStep GETTING_SOURCE = new ProcessStep("Getting source file");

	public static final ProcessStep PREPARING = new ProcessStep("Preparing file");

	public static final ProcessStep PUTTING_DESTINATION = new ProcessStep("Putting destination file");

	public static final ProcessStep[] STEPS = { ARCHIVING, GETTING_SOURCE, PREPARING, PUTTING_DESTINATION };

	static final Map LOOKUP;
	static {
		LOOKUP = new Hashtable();
		LOOKUP.put("Archiving", ARCHIVING);
		LOOKUP.put("Getting source", GETTING_SOURCE);
		LOOKUP.put("Processing", PREPARING);
		LOOKUP.put("Putting destination", PUTTING_DESTINATION);
	}

}
