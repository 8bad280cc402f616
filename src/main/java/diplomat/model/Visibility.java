/*
 * Enumerates whether an item is external or internal, shown as "Public" and "Trusted"; fromLabel
 * takes that exact display label and returns null for anything else, including the constant names.
 */
package diplomat.model;

public enum Visibility
{
    EXTERNAL("Public"),
    INTERNAL("Trusted");

    private String label;
    Visibility(String label)
    {
        this.label = label; 
    }
    
    private static final Visibility[] ALL_VALUES = {EXTERNAL, INTERNAL};
    
    public static Visibility fromLabel(String value)
    {
        for (int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].toString().equals(value))
            {
                return ALL_VALUES[i];
            }
        }
        return null;
    }
    
    public String toString()
    {
        return label;
    }
    
    
}
