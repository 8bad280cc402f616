/*
 * Carries the parameters of a backup, restore, merge or lock operation to the server as a
 * serializable request. Fields are filled through setters, and getManagerName names the
 * server-side class that handles it. The operation code indexes OPERATIONS, which toString uses
 * for its label.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.Set;

public class BackupRestoreRequest implements ServerRequest, Serializable
{
	String path;
	String user;
	String host;
	boolean compress;
	String target;
	boolean overwrite;
	/**
	 * setPassword and getPassword store and return this same array reference; no copy is made.
	 */
	char[] password;
	int operation;
	boolean encrypted;
	boolean force;
	Set tables;
	
	
	public BackupRestoreRequest() 
	{
		// Only these fields are set; compress, encrypted, host, target and password keep Java
		// defaults, and operation is 0, the index of "Backup".
		path = null;
		user = null;
		overwrite = false;
		force = false;
		tables = null;
	}
	
	
	/**
	 * op must be a valid index into OPERATIONS, or toString throws ArrayIndexOutOfBoundsException.
	 */
	public BackupRestoreRequest(int op) 
	{
		this();
		operation = op;
	}
	
	
	public void setPath(String path) 
	{
		this.path = path;
	}
	
	public void setUser(String user) 
	{
		this.user = user;
	}
	
	public void setHost(String host) 
	{
		this.host = host;
	}
	
	public void setCompress(boolean compress) 
	{
		this.compress = compress;
	}

	public void setTarget(String target) 
	{
		this.target = target;
	}

	public void setOverwrite(boolean overwrite) 
	{
		this.overwrite = overwrite;
	}

	public void setPassword(char[] password) 
	{
		this.password = password;
	}
	
	public void setEncrypted(boolean encrypted) 
	{
		this.encrypted = encrypted;
	}
	
	public void setForce(boolean force) 
	{
		this.force = force;
	}

	public void setTables(Set tables) 
	{
		this.tables = tables;
	}

	
	public String getPath() 
	{
		return path;
	}
	
	public String getUser() 
	{
		return user;
	}
	
	public String getHost() 
	{
		return host;
	}

	public boolean isCompress() 
	{
		return compress;
	}

	public String getTarget() 
	{
		return target;
	}

	public boolean isOverwrite() 
	{
		return overwrite;
	}

	public char[] getPassword() 
	{
		return password;
	}

	public int getOperation() 
	{
		return operation;
	}

	public boolean isEncrypted() 
	{
		return encrypted;
	}
	
	public boolean isForce() 
	{
		return force;
	}	

	public Set getTables() 
	{
		return tables;
	}	
	
	@Override
	public String getManagerName() 
	{
		return "diplomat.server.BackupRestoreExecutor";
	}


	@Override
	public boolean isWriteRequest() 
	{
		// Every request of this class reports itself as not a write, whatever its operation.
		return false;
	}

	
	@Override
	public String toString() 
	{
		return new StringBuffer("BackupRestoreRequest " + OPERATIONS[operation]).toString();
	}
	
	
	/**
	 * Indexed by the operation code: 0 is "Backup", 7 is "Restore", 8 is "Unlock", so the array
	 * order fixes which code gets which label.
	 */
	public static final String[] OPERATIONS = 
	{
		"Backup",
		"Get Backup Dir",
		"Is Backup Encrypted",
		"Lock for Merge",
		"Lock for Restore",
		"Merge",
		"Parse Merge File",
		"Restore",
		"Unlock"
	};

}
