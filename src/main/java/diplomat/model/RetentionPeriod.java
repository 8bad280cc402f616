package diplomat.model;

public enum RetentionPeriod
{
    NONE("None"),
    THREE_MONTH("3 Months"),
    SIX_MONTH("6 Months"),
    ONE_YEAR("1 Year");
    
    
    private static final RetentionPeriod[] ALL_VALUES =
    {
        NONE, 
        THREE_MONTH, 
        SIX_MONTH, 
        ONE_YEAR
    };
    
    public static RetentionPeriod[] getAll()
    {
        return ALL_VALUES;
    }
    
    /**
     * Matches the display label exactly: "3 Months" gives THREE_MONTH, while "THREE_MONTH" returns
     * null.
     */
    public static RetentionPeriod fromLabel(String label)
    {
        for (int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].toString().equals(label)) 
            {
                return ALL_VALUES[i];
            }
        }
        return null;
    }
    
    private String label;
    RetentionPeriod(String label)
    {
        this.label = label;
    }

    public String toString()
    {
        return label;
    }
}
