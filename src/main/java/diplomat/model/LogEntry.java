package diplomat.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An entry detailing some event or occurrence
 */
public class LogEntry implements Serializable, Comparable
{
	/**
	 * Priority and timestamp are -1 until set.
	 */
	int priority = -1;
	AuditAction category = null;  // A category/severity level for the entry
	String name = "";
	String path = "";
	ObjectType keyType = null;
	long timestamp = -1;
	String operation = "";
	// A more detailed description of the operation
	String operationDetail = "";

	
	
	/**
	 * Create a new, empty log entry. See the various setXXX methods
	 */
	public LogEntry() 
	{
	}

	
	/**
	 * Create a log entry from a named object and the ServerEntry which
	 * describes the operation.
	 */
	public LogEntry(TypedName tn, ServerEntry entry, AuditAction category, String name) 
	{
        // The object's name becomes the entry's path.
        this(tn.getType(), tn.getName(), entry, category, name);
	}

	
	public LogEntry(ObjectType keyType, String path, ServerEntry entry, AuditAction category, String name) {
	    this.category = category;
        this.name = name;
        this.path = path;
        this.keyType = keyType;
        // Timestamp is taken from the clock when the entry is built. entry must be non-null.
        this.timestamp = new Date().getTime();
        this.operation = entry.toString();
        this.operationDetail = entry.getComment();
	}
	
	
	
	// Settors
	public void setPriority(int priority) 
	{
		this.priority = priority;
	}
	
	public void setCategory(AuditAction category) 
	{
		this.category = category;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public void setPath(String path) 
	{
		this.path = path;
	}
	
	public void setObjectType(ObjectType objectType) 
	{
		this.keyType = objectType;
	}
	
	public void setTimestamp(long timestamp) 
	{
		this.timestamp = timestamp;
	}
	
	public void setOperation(String operation) 
	{
		this.operation = operation;
	}
	
	public void setOperationDetail(String operationDetail) 
	{
		this.operationDetail = operationDetail;
	}
	
	// Gettors
	public int getPriority() 
	{
		return priority;
	}
	
	public AuditAction getCategory() 
	{
		return category;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public String getPath() 
	{
		return path;
	}
	
	public ObjectType getObjectType() 
	{
		return keyType;
	}
	
	public long getTimestamp() 
	{
		return timestamp;
	}
	
	public String getOperation() 
	{
		return operation;
	}
	
	public String getOperationDetail() 
	{
		return operationDetail;
	}
	
	
	/**
	 * Compare by priority
	 */
	public int compareByPriority(LogEntry entry) 
	{
		// Ascending by priority. Differences beyond int range wrap: Integer.MAX_VALUE against -1
		// gives a negative result.
		return priority - entry.getPriority();
	}

	
	// Implements Comparable
	@Override
	public int compareTo(Object o) 
	{
		return compareByPriority((LogEntry)o);
	}
	
	
}
