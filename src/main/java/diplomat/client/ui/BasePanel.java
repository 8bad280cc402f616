package diplomat.client.ui;

import javax.swing.JPanel;

/**
 * Base class of the client's panels, giving them the theme's layout constants.
 */
public class BasePanel extends JPanel implements ThemeProvider
{
    public BasePanel()
    {
        super();
    }
}
