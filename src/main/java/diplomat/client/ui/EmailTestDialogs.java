/*
 * Runs a mail server check and reports the outcome in an information dialog that has no parent
 * window. Each method picks the deepest test the settings allow: a full login when credentials are
 * present, otherwise only a connection test. The sending test also skips login entirely when the
 * server needs no authentication. A PasswordException raised inside either try block is shown in
 * an error dialog instead of a result.
 */
package diplomat.client.ui;

import diplomat.client.MailServerTester;
import diplomat.model.EmailServerSettings;
import diplomat.model.PasswordException;
import diplomat.model.ServerSettings;
import diplomat.model.SmtpSettings;

import javax.swing.JOptionPane;

public class EmailTestDialogs
{
    public static void showReceivingTest(EmailServerSettings serverSettings)
    {
        String info = null;
        ServerSettings receiving = serverSettings.getReceivingSettings();
        try
        {
            // Both the username and the password must be non-empty for a login test. A zero-length
            // password counts as missing, so the method falls back to the connection-only branch.
            if (receiving.getUsername().length() > 0 && receiving.getPassword().length > 0)
            {
                // Element 0 reports whether the connection succeeded and element 1 whether the
                // login succeeded; element 1 is read only once element 0 is true. For example,
                // {true, false} reports a connection but a failed login.
                boolean result[] = MailServerTester.testReceivingLogin(serverSettings);
                if (!result[0])
                    info = "Connection not successful.";
                else if (!result[1])
                    info = "Connection successful.\n" + "Login not successful.";
                else
                    info = "Connection successful.\n" + "Login successful.";
            }
            else
            {
                // The port is passed as text because testConnection takes it as a string.
                if (MailServerTester.testConnection(receiving.getHost(), Integer.toString(receiving.getPort())))
                    info = "Connection successful.\n" + "Username or password missing; login not tested.";
                else
                    info = "Connection not successful.";
            }

            if (info != null)
                JOptionPane.showMessageDialog(null, "Receiving email server/account test result:\n" + info,
                        "Email Test Result", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (PasswordException e)
        {
            JOptionPane.showMessageDialog(null, "Error during test: " + e.getMessage(), "Server Test Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void showSendingTest(EmailServerSettings serverSettings)
    {
        String info = null;

        SmtpSettings sending = serverSettings.getSendingSettings();
        try
        {
            // The authentication flag is checked first, so stored credentials are ignored when the
            // server does not require them.
            if (!sending.isAuthRequired())
            {
                if (MailServerTester.testConnection(sending.getHost(), Integer.toString(sending.getPort())))
                    info = "Connection successful.\nAuthentication not required; login not tested.";
                else
                    info = "Connection not successful.";
            }
            else if (sending.getUsername().length() > 0 && sending.getPassword().length > 0)
            {
                // The result array is read the same way as in the receiving test: connection
                // success first, then login success.
                boolean result[] = MailServerTester.testSendingLogin(serverSettings);
                if (!result[0])
                    info = "Connection not successful.";
                else if (!result[1])
                    info = "Connection successful.\n" + "Login not successful.";
                else
                    info = "Connection successful.\n" + "Login successful.";
            }
            else
            {
                // Here authentication is required but a credential is empty, so only reachability
                // is checked.
                if (MailServerTester.testConnection(sending.getHost(), Integer.toString(sending.getPort())))
                    info = "Connection successful.\n" + "Username or password missing; login not tested.";
                else
                    info = "Connection not successful.";
            }

            if (info != null)
                JOptionPane.showMessageDialog(null, "Sending email server/account test result:\n" + info,
                        "Email Test Result", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (PasswordException e)
        {
            JOptionPane.showMessageDialog(null, "Error during test: " + e.getMessage(), "Server Test Error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
