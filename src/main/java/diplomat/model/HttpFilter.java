package diplomat.model;

/**
 * This class holds the settings of an HTTP server.
 */
public class HttpFilter
	extends ServerSettings {

	/**
	 * The port comes from the transport type's default.
	 */
	public HttpFilter(TransportType type) { super(type.getPort()); }

	/**
	 * Copy constructor.
	 *
	 * @param hf the object to copy
	 */
	public HttpFilter(HttpFilter hf) {
		super(hf);
	}

	/**
	 * This method tests if the host name is non-empty.
	 *
	 * @return returns true if this would be a valid (though not necessarily
	 * correct) HTTP server
	 */
	@Override
	public boolean isValid() {
		return this.getHost().length() > 0;
	}
}
