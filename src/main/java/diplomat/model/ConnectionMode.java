/*
 * Enumerates the two connection modes, each carrying a name used for lookup and a description that
 * toString returns for display.
 */
package diplomat.model;

public enum ConnectionMode
{
    SQL("SQL", "SQL"),
    XML("Standard", "Built-in");
    
    String name;
    String description;
    
    ConnectionMode(String name, String description)
    {
        this.name = name;
        this.description = description;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    private static final ConnectionMode[] ALL_VALUES = {SQL, XML};
    
    public static ConnectionMode[] getAll()
    {
        return ALL_VALUES;
    }
    
    /**
     * Matches the name exactly and case-sensitively, so "Standard" gives XML while "Built-in" or
     * "standard" gives null.
     */
    public static ConnectionMode fromName(String value)
    {
        for (int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].getName().equals(value))
            {
                return ALL_VALUES[i];
            }
        }
        return null;
    }
    
    public String toString()
    {
        return getDescription();
    }
}
