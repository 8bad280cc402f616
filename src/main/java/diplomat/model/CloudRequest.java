/*
 * Serializable request for one cloud log operation, chosen by the integer requestId, which indexes
 * OPERATIONS. A caller builds it with the operation number, sets only the fields that operation
 * uses, and passes it on as a ServerRequest. getManagerName returns a fixed executor class name
 * string, and isWriteRequest always reports false.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudRequest implements ServerRequest, Serializable {
    public CloudRequest() {
    }

    public CloudRequest(int requestId) {
        this.requestId = requestId;
    }

    public void setCloudAccount(CloudTransport cloudAccount) {
        this.cloudAccount = cloudAccount;
    }

    public void setLogNames(List logNames) {
        this.logNames = logNames;
    }

    public void setLogEntries(List logEntries) {
        this.logEntries = logEntries;
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public int getRequestId() {
        return (requestId);
    }

    public CloudTransport getCloudAccount() {
        return (cloudAccount);
    }

    public List getLogNames() {
        return (logNames);
    }

    public List getLogEntries() {
        return (logEntries);
    }

    public KeyInfo getKeyInfo() {
        return (keyInfo);
    }

    public int getViewId() {
        return (viewId);
    }

    public String getLogName() {
        return (logName);
    }

    public String getManagerName() {
        return "diplomat.server.cloud.CloudExecutor";
    }

    public boolean isWriteRequest() {
        return false;
    }

    public String toString() {
        StringBuffer out = new StringBuffer("CloudRequest ");
        // requestId must lie between 0 and 4, or this throws ArrayIndexOutOfBoundsException. The
        // no-arg constructor leaves it at 0, so such a request prints as "CloudRequest Get Log
        // Names".
        out.append(OPERATIONS[requestId]);
        return out.toString();
    }

    int requestId;
    CloudTransport cloudAccount;
    List logNames;
    /**
     * Starts as an empty list, while logNames stays null until it is set.
     */
    List logEntries = new ArrayList();
    KeyInfo keyInfo = null;
    int viewId;
    String logName;

    /**
     * Order matters, because position i names operation number i.
     */
    public static final String[] OPERATIONS = {
            "Get Log Names", "Get Log Text", "Get Log View", "Remove Log View",
            "Update Key"
    };
}
