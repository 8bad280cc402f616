package diplomat.model;

import java.io.Serializable;

/**
 * The base of every stored model object: it carries the time the object was last saved.
 */
public class ModelItem implements Serializable
{
	protected long timestamp;

	public ModelItem()
	{
	}

	public ModelItem(ModelItem item)
	{
		timestamp = item.timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Items are active unless a subclass says otherwise.
	 */
	public boolean isActive()
	{
		return true;
	}
}
