package diplomat.model;

/**
 * 
 * An enumerated set of actions about which Diplomat records events in the audit trail.
 */
public enum AuditAction 
{
    ADD_SUBKEY("Add Subkey", "subkey added"),
    CREATE("Create", "created"), 
    DELETE("Delete", "deleted"), 
    EXPORT("Export", "exported"), 
    IMPORT("Import", "imported"),
    MERGE("Merge", "merged"),
    RECOVER("Recover", "recovered"),
    RELEASE("Release", "released"),
    RESTORE("Restore", "restored"),
    SUSPEND("Suspend", "suspended"), 
    UPDATE("Update", "updated");
    
    String label;
    String pastTense;
    AuditAction(String label, String pastTense)
    {
        this.label = label;
        this.pastTense = pastTense;
    }
    
    /**
     * Lookup goes through this array, so a new constant must be added here as well or fromLabel
     * will never return it.
     */
    private static final AuditAction[] ALL_VALUES = 
    {
        ADD_SUBKEY,
        CREATE, 
        DELETE, 
        EXPORT, 
        IMPORT,
        MERGE,
        RECOVER,
        RELEASE,
        RESTORE,
        SUSPEND, 
        UPDATE
    };
    
    /**
     * Given the string representation of a value from this enumerated class, 
     * return the corresponding object.
     * 
     * @param value the string value from which to get the corresponding object
     * @return the corresponding object
     */
    public static AuditAction fromLabel(String value)
    {
        // Matches the display label, not the constant name, ignoring case: "add subkey" gives
        // ADD_SUBKEY, but "ADD_SUBKEY" gives null. Unknown or null input returns null.
        for (int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].toString().equalsIgnoreCase(value))
            {
                return ALL_VALUES[i];
            }
        }
        return null;
    }
    
    /**
     * Get a String representation of the past tense form of this
     * value from the AuditAction enumeration.
     * 
     * @return the past tense form of this value from the AuditAction enumeration
     */
    public String getPastTense()
    {
        return pastTense;
    }
    
    /**
     * Return a String representation of this enumerated value.
     * 
     * @return a String representation of this enumerated value
     */
    public String toString()
    {
        return label;
    }
}
