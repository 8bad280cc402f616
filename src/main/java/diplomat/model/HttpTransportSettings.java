/*
 * Holds HTTP transfer settings: an HttpFilter as the destination server plus two certificate
 * flags, on top of TransferSettings. matchesSearch widens the inherited search to the server query
 * and, only while a flag is true, to that flag's label. For example, a search for "expired" hits
 * only settings that allow expired certificates.
 */
package diplomat.model;

public class HttpTransportSettings extends TransferSettings
{
	HttpFilter server;
	boolean allowSelfSigned;
	boolean allowExpired;

	/**
	 * Construct Settings object for HttpTransport.
	 */
	public HttpTransportSettings(TransportType type) {
		this(type, new HttpFilter(type));
	}

	/**
	 * Construct Settings object for HttpTransport.
	 */
	public HttpTransportSettings(TransportType type, HttpFilter server) {
		// Every HTTP transport built through these constructors uses size-based verification, and
		// both certificate flags start false.
		super(type, VerificationMode.SIZE);

		this.server = server;
		allowSelfSigned = false;
		allowExpired = false;
	}

	/**
	 * Copy constructor.
	 */
	public HttpTransportSettings(HttpTransportSettings source) {
		super(source);

		// The cast throws ClassCastException unless ServerSettings.copy returns an HttpFilter for
		// an HttpFilter argument.
		server = (HttpFilter)ServerSettings.copy(source.server);
		allowSelfSigned = source.allowSelfSigned;
		allowExpired = source.allowExpired;
	}

	/**
	 * Get destination server settings for this Transport.
	 */
	@Override
	public ServerSettings getServerSettings() {
		return server;
	}

	/**
	 * Check if these settings match the given search text.
	 */
	@Override
	public boolean matchesSearch(String text) {
		boolean isValid = super.matchesSearch(text) || (server != null && server.matchesQuery(text));

		if(isValid == false && allowSelfSigned == true){
			// Both sides are lowercased before comparing, so "SELF-signed" matches "Allow
			// Self-Signed Certificates".
			isValid = containsIgnoreCase("Allow Self-Signed Certificates", text.toLowerCase());
		}

		if(isValid == false && allowExpired == true){
			isValid = containsIgnoreCase("Allow Expired Certificates", text.toLowerCase());
		}

		return isValid;
	}

	/**
	 * Set destination server settings for this Transport.
	 */
	@Override
	public void setServerSettings(ServerSettings settings) {
		// Only an HttpFilter is accepted; any other ServerSettings subtype is rejected with its
		// class name.
		if ((settings instanceof HttpFilter) == false) {
			throw new IllegalArgumentException("Attemtp to set HttpTransport server to " + settings.getClass().getName());
		}

		this.server = (HttpFilter)settings;
	}

	public void setAllowSelfSigned(boolean allowSelfSigned){
		this.allowSelfSigned = allowSelfSigned;
	}

	public void setAllowExpired(boolean allowExpired){
		this.allowExpired = allowExpired;
	}

	public boolean getAllowSelfSigned(){
		return allowSelfSigned;
	}

	public boolean getAllowExpired(){
		return allowExpired;
	}

	private boolean containsIgnoreCase(String sourceText, String searchText){
		return sourceText != null && sourceText.toLowerCase().indexOf(searchText) != -1;
	}
}
