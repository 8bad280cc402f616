/*
 * Transfer filter that accepts a record when any listed value matches it, checking values in order
 * and stopping at the first match.
 */
package diplomat.model;

import java.io.Serializable;

public class ValueFilter implements TransferPredicate, Serializable {

    Object[] values = null;
    
    public ValueFilter() {

    }

    public ValueFilter(Object[] values) {
        this.values = values;
    }

    public Object[] getValues() {
        return values;
    }

    public boolean matches(TransferRecord record) {
        boolean result = false;
        if (values != null) {
            int valueIndex = 0;

            // The two markers match by direction, so "<All Inbound>" accepts every INBOUND record.
            // Any other value must equal the record's directory exactly. Null or empty values
            // reject every record.
            while (valueIndex < values.length && !result) {
                if (values[valueIndex].toString().equals("<All Inbound>"))
                    result = (record.getDirection() == Direction.INBOUND);
                else if (values[valueIndex].toString().equals("<All Outbound>"))
                    result = (record.getDirection() == Direction.OUTBOUND);
                else
                    result = record.getDirectory().equals(values[valueIndex].toString());
                ++valueIndex;
            }
        }
        return result;
    }
}
