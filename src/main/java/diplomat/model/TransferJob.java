package diplomat.model;

/**
 * A transfer job that transfer records are made for.
 */
public interface TransferJob {

	/**
	 * Return the text that starts the key of every record of this job.
	 *
	 * @return the key prefix
	 */
	public String getKeyPrefix();
}
