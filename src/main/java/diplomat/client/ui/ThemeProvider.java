package diplomat.client.ui;

import java.awt.Insets;

/**
 * Implemented by the client's windows and panels to share the layout constants of the theme.
 */
public interface ThemeProvider
{
    /**
     * Gap around each component placed in a GridBagLayout.
     */
    public static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
}
