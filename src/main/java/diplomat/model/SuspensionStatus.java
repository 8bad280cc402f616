/*
 * Defines a fixed set of suspension and scheduling states as text-labelled constants. Equality and
 * hashing both use the text, so equal instances hash alike and work as map keys, and fromText maps
 * a label back to its constant.
 */
package diplomat.model;

import java.io.Serializable;

public class SuspensionStatus implements Serializable
{
    public static SuspensionStatus NODE_NOT_SUSPENDED = new SuspensionStatus("Node Not Suspended");
    public static SuspensionStatus NODE_SUSPENDED = new SuspensionStatus("Node Suspended");
    public static SuspensionStatus SUSPENDED_AUDIT_FAILURE = new SuspensionStatus("Suspended - Audit Failure");
    public static SuspensionStatus SUSPENDED_DB_RESTORE = new SuspensionStatus("Suspended - DB Restore");
    public static SuspensionStatus SUSPENDED = new SuspensionStatus("Suspended");
    public static SuspensionStatus NOT_SUSPENDED = new SuspensionStatus("Not Suspended");
    public static SuspensionStatus DIRECTLY_SUSPENDED = new SuspensionStatus("Directly Suspended");
    public static SuspensionStatus INDIRECTLY_SUSPENDED = new SuspensionStatus("Indirectly Suspended");
    public static SuspensionStatus NOT_SCHEDULED = new SuspensionStatus("Not Scheduled");
    public static SuspensionStatus SCHEDULED = new SuspensionStatus("Scheduled");
    public static SuspensionStatus THIRD_PARTY_SCHEDULER = new SuspensionStatus("3rd Party Scheduler");

    /**
     * Built from the constants declared above it, so each entry is non-null when read; fromText
     * searches it in this order.
     */
    static SuspensionStatus[] ALL_VALUES = {NODE_NOT_SUSPENDED, NODE_SUSPENDED, SUSPENDED_AUDIT_FAILURE, SUSPENDED_DB_RESTORE,
                                             SUSPENDED, NOT_SUSPENDED, DIRECTLY_SUSPENDED, INDIRECTLY_SUSPENDED, 
                                             NOT_SCHEDULED, SCHEDULED, THIRD_PARTY_SCHEDULER};
    
    
    private String text;
    
    private SuspensionStatus(String text)
    {
        this.text = text;
    }
    
    public String getText()
    {
        return text;
    }
    
    /**
     * Compares labels rather than identity, so a deserialized copy equals the constant it was
     * written from.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof SuspensionStatus))
        {
            return false;
        }
        return text.equals(((SuspensionStatus)o).getText());
    }
    
    /**
     * Hashes the same text that equals compares, keeping the two consistent.
     */
    public int hashCode()
    {
        return text.hashCode();
    }
    
    public String toString()
    {
        return text;
    }
    
    /**
     * Exact, case-sensitive match on the label that stops at the first hit; "Suspended" gives
     * SUSPENDED, while "suspended" gives null.
     */
    public static SuspensionStatus fromText(String value)
    {
        SuspensionStatus status = null;
        for (int i = 0; i < ALL_VALUES.length; i ++)
        {
            if (ALL_VALUES[i].toString().equals(value))
            {
                status = ALL_VALUES[i];
                break;
            }
        }
        return status;
    }
}
