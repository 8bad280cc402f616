package diplomat.client;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import diplomat.model.EmailConfig;
import diplomat.model.EmailServerSettings;
import diplomat.model.SecondaryKeySettings;
import diplomat.model.ServerSettings;
import diplomat.model.SmtpSettings;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MailServerTesterTest
{
    /**
     * One server is shared by every test, started before the first and stopped after the last.
     */
    static GreenMail mail;

    @BeforeAll
    static void start()
    {
        // The ports are chosen when the server starts, so each test reads them back from the
        // server instead of using fixed numbers.
        mail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP));
        mail.start();
        // Every helper logs in as "ops", so the password a test passes decides whether the login
        // succeeds: "secret" is accepted and anything else is refused.
        mail.setUser("ops@localhost", "ops", "secret");
    }

    @AfterAll
    static void stop()
    {
        mail.stop();
    }

    /**
     * Generic so that EmailConfig, SecondaryKeySettings and SmtpSettings come back as their own
     * types, which lets the caller go on to set type-specific options such as setAuthRequired.
     */
    static <T extends ServerSettings> T server(T settings, int port, String password)
    {
        settings.setHost("127.0.0.1");
        settings.setPort(port);
        settings.setUsername("ops");
        settings.setPassword(password.toCharArray());
        return settings;
    }

    static EmailServerSettings receiving(ServerSettings settings)
    {
        EmailServerSettings email = new EmailServerSettings();
        email.setReceivingSettings(settings);
        return email;
    }

    static EmailServerSettings sending(int port, String password)
    {
        EmailServerSettings email = new EmailServerSettings();
        SmtpSettings smtp = server(new SmtpSettings(), port, password);
        // Authentication is marked as required on the SMTP side, and the wrong-password case below
        // expects the login flag to be false.
        smtp.setAuthRequired(true);
        email.setSendingSettings(smtp);
        return email;
    }

    @Test
    void receivingLoginOverPop3AndImap() throws Exception
    {
        int pop3 = mail.getPop3().getPort();
        int imap = mail.getImap().getPort();
        assertArrayEquals(new boolean[] { true, true },
                MailServerTester.testReceivingLogin(receiving(server(new EmailConfig(), pop3, "secret"))));
        // A wrong password still connects, so only the second flag drops to false.
        assertArrayEquals(new boolean[] { true, false },
                MailServerTester.testReceivingLogin(receiving(server(new EmailConfig(), pop3, "wrong"))));
        // The same check over IMAP, using a different ServerSettings subtype.
        assertArrayEquals(new boolean[] { true, true },
                MailServerTester.testReceivingLogin(receiving(server(new SecondaryKeySettings(), imap, "secret"))));
    }

    @Test
    void sendingLoginOverSmtp() throws Exception
    {
        int smtp = mail.getSmtp().getPort();
        assertArrayEquals(new boolean[] { true, true }, MailServerTester.testSendingLogin(sending(smtp, "secret")));
        assertArrayEquals(new boolean[] { true, false }, MailServerTester.testSendingLogin(sending(smtp, "wrong")));
    }

    @Test
    void closedPortFailsConnection() throws Exception
    {
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves a
        // port number that is very likely to refuse connections.
        int closed;
        try (ServerSocket socket = new ServerSocket(0))
        {
            closed = socket.getLocalPort();
        }
        // The port is passed as text, so it is converted with Integer.toString.
        assertFalse(MailServerTester.testConnection("127.0.0.1", Integer.toString(closed)));
        // With no connection, the login flag is false as well, not merely the connection flag.
        assertArrayEquals(new boolean[] { false, false },
                MailServerTester.testReceivingLogin(receiving(server(new EmailConfig(), closed, "secret"))));
    }
}
