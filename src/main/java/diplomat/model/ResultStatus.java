/*
 * Defines a fixed set of named result statuses that are compared by label rather than by identity.
 * fromLabel scans ALL for any label contained in the given text and returns a fresh copy of the
 * last match, or null when none is found.
 */
package diplomat.model;

import java.io.Serializable;

public class ResultStatus implements Serializable
{
	//
	// Static
	//

	public static final ResultStatus CANCELLED = new ResultStatus("Cancelled");
	public static final ResultStatus FAILURE = new ResultStatus("Failure");
	public static final ResultStatus NOT_PROCESSED = new ResultStatus("Not Processed");
	public static final ResultStatus SUCCESSFUL = new ResultStatus("Successful");
	public static final ResultStatus TERMINATED = new ResultStatus("Terminated");
	public static final ResultStatus WARNING = new ResultStatus("Warning");

	public static final ResultStatus[] ALL =
	{ CANCELLED, FAILURE, NOT_PROCESSED, SUCCESSFUL, TERMINATED, WARNING };

	//
	// Members
	//

	private String label;

	//
	// Constructors
	//

	private ResultStatus(String label)
	{
		this.label = label;
	}

	public ResultStatus(ResultStatus status)
	{
		this(status.label);
	}

	//
	// Static methods
	//

	public static ResultStatus fromLabel(String s)
	{
		ResultStatus status = null;

		for (int i = 0; i < ALL.length; ++i)
		{
			// This is a case-sensitive substring match, and later entries overwrite earlier ones:
			// "Terminated with Warning" contains both labels and yields WARNING, the last entry in
			// ALL.
			if (s.contains(ALL[i].label))
			{
				// A copy, so callers must compare with equals, not ==.
				status = new ResultStatus(ALL[i]);
			}
		}

		return status;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ResultStatus))
		{
			return false;
		}

		return label.equals(((ResultStatus) o).label);
	}

	@Override
	public String toString()
	{
		return label;
	}
}
