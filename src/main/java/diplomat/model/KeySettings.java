/*
 * Extends the server connection settings with the name of a chosen key plus persistence and
 * encryption flags. The key name and the transient selectedKey are kept in step: setting either
 * one clears or replaces the other, and a null input leaves the placeholder "No Key Selected". The
 * copy constructor keeps only the name and resets selectedKey, so callers find the key again
 * through matchesKeyName.
 */
package diplomat.model;

public class KeySettings extends ServerSettings
{
    String keyName;
    boolean persistent;
    boolean encrypted;
    
    /**
     * Timeout applied by the port constructor; the copy constructor does not set it itself.
     */
    static int DEFAULT_TIMEOUT = 30;
    
    transient PassphraseOption selectedKey = null;
        
    public KeySettings()
    {
        this(TransportType.CLOUD);
    }
    
    public KeySettings(TransportType transportType)
    {
        // Uses the transport type's port, so the no-argument form takes the CLOUD port.
        this(transportType.getPort());
    }
    
    public KeySettings(int port)
    {
        super(port);

        this.keyName = "No Key Selected";
        this.persistent = false;
        this.encrypted = true;
        this.selectedKey = null;

        setTimeout(DEFAULT_TIMEOUT);
    }
    
    public KeySettings(KeySettings settings)
    {
        super(settings);
        this.keyName = new String(settings.keyName);
        this.persistent = settings.persistent;
        this.encrypted = settings.encrypted;
        this.selectedKey = null;
    }
    
    public void setKeyName(String keyName)
    {
        this.keyName = (keyName == null) ? "No Key Selected" : keyName;
        this.selectedKey = null;
    }
    
    public void setPersistent(boolean persistent)
    {
        this.persistent = persistent;
    }
    
    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }
    
    public void setSelectedKey(PassphraseOption selectedKey)
    {
        this.selectedKey = selectedKey;
        this.keyName = (selectedKey == null) ? "No Key Selected" : selectedKey.getName();
    }
    
    public String getKeyName()
    {
        return keyName;
    }
    
    public boolean isPersistent()
    {
        return persistent;
    }
    
    public boolean isEncrypted()
    {
        return encrypted;
    }
    
    public PassphraseOption getSelectedKey()
    {
        return selectedKey;
    }
    
    /**
     * Only the host is checked; an empty host makes the settings invalid.
     */
    public boolean isValid()
    {
        return getHost().length() > 0;
    }
    
    public boolean matchesKeyName(String keyName)
    {
        return this.keyName.equals(keyName);
    }
    
    /**
     * Falls back to a case-insensitive search of the key name when the server fields do not match,
     * so query "ALPHA" finds key name "alpha-key".
     */
    public boolean matchesQuery(String query)
    {
        boolean matches = super.matchesQuery(query);
        if (! matches)
        {
            matches = containsIgnoreCase(this.keyName, query.toLowerCase());
        }
        return matches;
    }
    
    private boolean containsIgnoreCase(String text, String queryCaseless)
    {
        return (text != null) && (text.toLowerCase().indexOf(queryCaseless) != -1);
    }
}
