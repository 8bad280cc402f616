package diplomat.model;

import java.io.Serializable;

/**
 * The mail servers: the one mail is received from and the SMTP server it is sent through.
 */
public class EmailServerSettings
    extends TypedName
    implements Serializable
{
    /**
     * The server that mail is received from (POP3 or IMAP), null until set
     */
    ServerSettings receiveSettings;

    /**
     * The SMTP server that mail is sent through
     */
    SmtpSettings sendSettings;

    public EmailServerSettings() {
	super(ObjectType.EMAIL_SERVER_SETTINGS);
	receiveSettings = null;
	sendSettings = new SmtpSettings();
    }

    public void setReceivingSettings(ServerSettings settings) { receiveSettings = settings; }

    public void setSendingSettings(SmtpSettings settings) { sendSettings = settings; }

    public ServerSettings getReceivingSettings() { return receiveSettings; }

    public SmtpSettings getSendingSettings() { return sendSettings; }
}
