package diplomat.model;

import java.io.Serializable;

/**
 * A set of rules that a job record applies to each step of its job.
 */
public interface RuleSet
	extends Serializable {

	/**
	 * Apply the rules to the given step.
	 *
	 * @param step the step being processed
	 */
	public void applyTo(ProcessStep step);
}
