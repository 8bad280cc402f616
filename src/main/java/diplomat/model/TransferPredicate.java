/*
 * Yes-or-no test applied to a single transfer record.
 */
package diplomat.model;

public interface TransferPredicate {

    public boolean matches(TransferRecord record);
}
