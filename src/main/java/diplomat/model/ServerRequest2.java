/*
 * Carries one server operation, chosen by an index into OPERATION_NAMES, along with the optional
 * parameters that operation may use: label, timeout, target connection, email settings, path,
 * address and credentials. getManagerName names the class expected to handle the request, and
 * isWriteRequest reports no request as a write. No setter exists for operation, so it is fixed at
 * construction; the no-argument constructor leaves it at 0, the first name.
 */
package diplomat.model;

import java.io.Serializable;

public class ServerRequest2 implements ServerRequest, Serializable
{
	//
	// Static
	//

	public static final String[] OPERATION_NAMES =
	{
		"FTP Admin", "Get Default FTP Timeout", "Get Default HTTP Timeout",
		"Get Default Passive Mode", "Get OS Type", "Get Suported DBs",
		"Test Cloud Connector", "Test Directory", "Test File", "Test FTP Server",
		"Test HTTP Server", "Test Incoming Email Server", "Test Outgoing Email Server",
		"Test Server"
	};

	public ServerRequest2()
	{
	}

	/**
	 * Valid values are 0 to 13, the positions in OPERATION_NAMES; toString fails with
	 * ArrayIndexOutOfBoundsException for anything else.
	 */
	public ServerRequest2(int operation)
	{
		this.operation = operation;
	}

	//
	// Update methods
	//

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public void setTarget(ConnectionSettings target)
	{
		this.target = target;
	}

	public void setConfig(EmailServerSettings config)
	{
		this.config = config;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setCredentials(UserId credentials)
	{
		this.credentials = credentials;
	}

	//
	// Access methods
	//

	public int getOperation()
	{
		return operation;
	}

	public String getLabel()
	{
		return label;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public ConnectionSettings getTarget()
	{
		return target;
	}

	public EmailServerSettings getConfig()
	{
		return config;
	}

	public String getPath()
	{
		return path;
	}

	public String getAddress()
	{
		return address;
	}

	public UserId getCredentials()
	{
		return credentials;
	}

	//
	// ServerRequest methods
	//

	@Override
	public String getManagerName()
	{
		// The handler is named by its fully qualified class name, given as a string.
		return "diplomat.server.ServerExecutor";
	}

	@Override
	public boolean isWriteRequest()
	{
		return false;
	}

	//
	// Overrides
	//

	@Override
	public String toString()
	{
		// Yields "ServerRequest " plus the operation's name; for example, operation 4 gives
		// "ServerRequest Get OS Type".
		return new StringBuffer("ServerRequest " + OPERATION_NAMES[operation]).toString();
	}

	//
	// Members
	//

	int operation;
	String label;
	int timeout;
	ConnectionSettings target;
	EmailServerSettings config;
	String path;
	String address;
	UserId credentials;
}
