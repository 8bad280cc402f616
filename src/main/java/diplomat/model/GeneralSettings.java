/*
 * Holds the general options as a typed name wrapping one PasswordSettings object, which the
 * constructor creates so getOptions starts non-null.
 */
package diplomat.model;

import java.io.Serializable;

public class GeneralSettings extends TypedName implements Serializable
{
    PasswordSettings options = null;
    
    public GeneralSettings()
    {
        super(ObjectType.GENERAL_SETTINGS);
        this.options = new PasswordSettings();
    }
    
    public void setOptions(PasswordSettings options)
    {
        this.options = options;
    }
    
    public PasswordSettings getOptions()
    {
        return this.options;
    }

    /**
     * Ordering is not supported: compareTo delegates here, so sorting these settings throws
     * UnsupportedOperationException.
     */
    public int compareByName(TypedName obj)
    {
        throw new UnsupportedOperationException("GeneralSettings does not support the compareTo method");
    }
    
    public int compareTo(Object obj)
    {
        return compareByName((TypedName) obj);
    }

    /**
     * Shares the source's options object rather than copying it, so later changes to it show in
     * both.
     */
    public void copyFrom(GeneralSettings settings)
    {
        setName(settings.getName());
        setOptions(settings.getOptions());
    }
    
    public String toString()
    {
        return "General Settings";
    }
}
