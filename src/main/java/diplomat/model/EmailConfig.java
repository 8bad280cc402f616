/*
 * Mail server settings built on ServerSettings, defaulting to the EMAIL transport's port and a
 * timeout of 30, and valid only when host, username and password are all non-empty.
 */
package diplomat.model;

public class EmailConfig extends ServerSettings {
    public EmailConfig() {
        this(TransportType.EMAIL);
    }

    public EmailConfig(TransportType protocol) {
        this(protocol.getPortNumber());
    }

    public EmailConfig(int port) {
        super(port);
        setTimeout(DEFAULT_TIMEOUT);
    }

    public EmailConfig(EmailConfig original) {
        super(original);
    }

    public boolean isValid() {
        return(getHost().length() > 0 &&
               getUsername().length() > 0 &&
               getPassword().length > 0);
    }

    static int DEFAULT_TIMEOUT = 30;
}
