/*
 * Carries a license query to the server. The request type selects the operation and its display
 * name, LicenseExecutor is named as the handler, and no request of this class counts as a write.
 */
package diplomat.model;

import java.io.Serializable;

public class LicenseRequest
	implements ServerRequest, Serializable
{
	// view strings
	public final static String[] requestNames = {
		"Check For New License", "Get License",
		"Get # Keys Allowed", "Is Feature Supported",
		"Is Preview", "Update License"
	};

	/**
	 * Index into requestNames, so toString needs it in 0–5. For example, 2 prints "LicenseRequest
	 * Get # Keys Allowed", while 6 throws ArrayIndexOutOfBoundsException.
	 */
	int requestType;
	boolean forceUpdate;
	ServerFeature license;

	/** No-argument constructor. */
	public LicenseRequest() {
	}

	/** Primary constructor. */
	public LicenseRequest(int requestType) {
		this.requestType = requestType;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setLicense(ServerFeature license) {
		this.license = license;
	}

	public int getRequestType() {
		return requestType;
	}

	public boolean getForceUpdate() {
		return forceUpdate;
	}

	public ServerFeature getLicense() {
		return license;
	}

	@Override
	public String getManagerName() {
		return "diplomat.server.managers.LicenseExecutor";
	}

	@Override
	public boolean isWriteRequest() {
		return false;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("LicenseRequest " + requestNames[requestType]);
		return buffer.toString();
	}
}
