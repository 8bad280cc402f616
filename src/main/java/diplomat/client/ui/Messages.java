/*
 * Loads the UIMessages bundle for the default locale once, when the class loads, and looks up
 * strings by key. If the bundle is missing, every lookup returns null; an unknown key in a loaded
 * bundle throws MissingResourceException.
 */
package diplomat.client.ui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
    static ResourceBundle bundle = null;
    static
    {
        try
        {
            bundle = ResourceBundle.getBundle("diplomat.client.util.UIMessages", Locale.getDefault());
        }
        catch (MissingResourceException e)
        {
            System.out.println("Resource file diplomat.client.util.UIMessages not found for local "
                    + Locale.getDefault().toString());
        }
    }

    public static String getMessage(String id)
    {
        return bundle == null ? null : bundle.getString(id);
    }
}
