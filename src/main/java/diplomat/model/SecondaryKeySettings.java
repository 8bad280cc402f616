/*
 * Server connection settings for a secondary key source, defaulting to port 143 with a timeout of
 * 30, and valid only when host, user name and password are all non-empty.
 */
package diplomat.model;

public class SecondaryKeySettings extends ServerSettings
{
    static int DEFAULT_TIMEOUT = 30;
        
    public SecondaryKeySettings()
    {
        this(143);
    }
    
    public SecondaryKeySettings(int port)
    {
        super(port);
        
        setTimeout(DEFAULT_TIMEOUT);
    }
    
    public SecondaryKeySettings(SecondaryKeySettings settings)
    {
        super(settings);
    }
    
    public boolean isValid()
    {
        return (getHost().length() > 0) && (getUsername().length() > 0) && (getPassword().length > 0);
    }
}
