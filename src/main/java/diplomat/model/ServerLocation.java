package diplomat.model;

import java.io.Serializable;

/**
 * This class stores the settings for one of the remote servers.
 */
public class ServerLocation
	implements Serializable {

	String host;
	String path;
	boolean passive;
	int port;
	boolean enabled;
	boolean anonymous;

	/**
	 * Default constructor.
	 */
	public ServerLocation() {
		host = "";
		path = "";
		passive = false;
		port = 0;
		enabled = false;
		anonymous = false;
	}

	/**
	 * Copy constructor.
	 *
	 * @param sl the object to copy
	 */
	public ServerLocation(ServerLocation sl) {
		// sl.host and sl.path must not be null.
		host = new String(sl.host);
		path = new String(sl.path);
		passive = sl.passive;
		port = sl.port;
		enabled = sl.enabled;
		anonymous = sl.anonymous;
	}

	/**
	 * This method sets the host name for this server
	 */
	public void setHost(String value) {
		host = value;
	}

	/**
	 * This method sets the path for this server
	 */
	public void setPath(String value) {
		path = value;
	}

	/**
	 * This method sets the passive mode for this server
	 */
	public void setPassive(boolean value) {
		passive = value;
	}

	/**
	 * Sets the port.
	 *
	 * @param port port number
	 */
	public void setPort(int port) { this.port = port; }

	/**
	 * Sets whether this server location is enabled or not.
	 *
	 * @param enabled set to true if enabled
	 */
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	/**
	 * Sets the anonymous flag.
	 *
	 * @param anonymous set to true to allow anonymous connections
	 */
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	/**
	 * This method returns the host
	 *
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * This method returns the path
	 *
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * This method returns the passive flag for this server
	 *
	 * @return the passive flag
	 */
	public boolean getPassive() {
		return passive;
	}

	/**
	 * Returns the port to connect to.
	 *
	 * @return the port
	 */
	public int getPort() { return port; }

	/**
	 * Returns the enabled flag.
	 *
	 * @return true if entry is enabled.
	 */
	public boolean getEnabled() { return enabled; }

	/**
	 * Returns the anonymous flag. Indicating if connection are anonymous.
	 *
	 * @return true if anonymous connections are allowed.
	 */
	public boolean getAnonymous() { return anonymous; }

	/**
	 * Comparison on host and path
	 *
	 * @param obj object to compare
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ServerLocation)) {
			return false;
		} else {
			ServerLocation sl = (ServerLocation)obj;
			// Equality uses host and path only, case-sensitive. Port, passive, enabled and
			// anonymous are ignored, in line with hashCode.
			return this.host.equals(sl.getHost()) &&
				this.path.equals(sl.getPath());
		}
	}

	/**
	 * Returns hashcode to match equals.
	 *
	 * @return hashcode
	 */
	@Override
	public int hashCode() { return (this.host + this.path).hashCode(); }

	/**
	 * Utility to allow searches on string to be applied to server location.
	 * Match will be case-insensitive. Match is not limited to start of string.
	 * Match will be true if the string exists in either the host or path name.
	 *
	 * @param value the string to match
	 */
	public boolean containsText(String value) {
		// Case-insensitive substring test, so an empty value matches every location. value, host
		// and path must be non-null.
		return this.host.toLowerCase().indexOf(value.toLowerCase()) != -1 ||
			this.path.toLowerCase().indexOf(value.toLowerCase()) != -1;
	}
}
