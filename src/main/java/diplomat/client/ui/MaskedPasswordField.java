/*
 * A password field of the given column width that shows each typed character as an asterisk.
 */
package diplomat.client.ui;

import javax.swing.JPasswordField;

public class MaskedPasswordField extends JPasswordField
{
    public MaskedPasswordField(int columns)
    {
        super(columns);
        applyEchoChar();
    }

    private void applyEchoChar()
    {
        setEchoChar('*');
    }
}
