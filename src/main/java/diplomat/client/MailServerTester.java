package diplomat.client;

import diplomat.client.log.DebugLog;
import diplomat.model.EmailServerSettings;
import diplomat.model.MailProtocol;
import diplomat.model.PasswordException;
import diplomat.model.ServerSettings;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import jakarta.mail.MessagingException;
import jakarta.mail.NoSuchProviderException;
import jakarta.mail.Service;
import jakarta.mail.Session;

/**
 * Tests the mail servers of an EmailServerSettings: whether a server can be reached, and whether
 * the account can log in to it. The login tests return two flags: [0] the connection succeeded,
 * [1] the login succeeded.
 */
public class MailServerTester
{
    /**
     * Milliseconds allowed for the plain connection test.
     */
    private static final int CONNECT_TIMEOUT = 30000;

    /**
     * Opens and closes a TCP connection to the server. The port is given as text; one that is not
     * a port number throws.
     */
    public static boolean testConnection(String host, String port) throws PasswordException
    {
        InetSocketAddress address;
        try
        {
            address = new InetSocketAddress(host, Integer.parseInt(port.trim()));
        }
        catch (IllegalArgumentException e)
        {
            throw new PasswordException("Invalid port: " + port, e);
        }

        Socket socket = new Socket();
        try
        {
            socket.connect(address, CONNECT_TIMEOUT);
            return true;
        }
        catch (IOException e)
        {
            DebugLog.debug("Cannot connect to " + host + ":" + port + ": " + e.getMessage());
            return false;
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException ignore)
            {
            }
        }
    }

    /**
     * Logs in to the receiving server with POP3 or IMAP, as its settings' type tells.
     */
    public static boolean[] testReceivingLogin(EmailServerSettings settings) throws PasswordException
    {
        ServerSettings receiving = settings.getReceivingSettings();
        String protocol = MailProtocol.fromSettings(receiving) == MailProtocol.IMAP ? "imap" : "pop3";
        try
        {
            Session session = Session.getInstance(sessionProperties(protocol, receiving));
            return testLogin(session.getStore(protocol), receiving);
        }
        catch (NoSuchProviderException e)
        {
            throw new PasswordException("No mail provider for " + protocol, e);
        }
    }

    /**
     * Logs in to the sending server with SMTP authentication.
     */
    public static boolean[] testSendingLogin(EmailServerSettings settings) throws PasswordException
    {
        ServerSettings sending = settings.getSendingSettings();
        Properties props = sessionProperties("smtp", sending);
        props.setProperty("mail.smtp.auth", "true");
        try
        {
            Session session = Session.getInstance(props);
            return testLogin(session.getTransport("smtp"), sending);
        }
        catch (NoSuchProviderException e)
        {
            throw new PasswordException("No mail provider for smtp", e);
        }
    }

    /**
     * The connection is tested first; only a server that can be reached is logged in to. Any
     * refusal of the protocol login counts as a failed login.
     */
    private static boolean[] testLogin(Service service, ServerSettings server) throws PasswordException
    {
        boolean result[] = new boolean[2];
        result[0] = testConnection(server.getHost(), Integer.toString(server.getPort()));
        if (result[0])
        {
            try
            {
                service.connect(server.getHost(), server.getPort(), server.getUsername(), new String(server.getPassword()));
                result[1] = true;
                service.close();
            }
            catch (MessagingException e)
            {
                DebugLog.debug("Login to " + server.getHost() + " failed: " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Connection and read timeouts from the settings, which hold seconds.
     */
    private static Properties sessionProperties(String protocol, ServerSettings server)
    {
        Properties props = new Properties();
        String millis = Integer.toString(server.getTimeout() * 1000);
        props.setProperty("mail." + protocol + ".connectiontimeout", millis);
        props.setProperty("mail." + protocol + ".timeout", millis);
        return props;
    }
}
