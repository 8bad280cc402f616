package diplomat.client.ui;

import javax.swing.JButton;

/**
 * A push button of the client's windows, labelled with the action it starts.
 */
public class ActionButton extends JButton
{
    public ActionButton(String label)
    {
        super(label);
    }
}
