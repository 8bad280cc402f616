/*
 * Two transfer directions, each carrying a display label that toString returns and fromLabel maps
 * back to the constant.
 */
package diplomat.model;

public enum Direction {
    INBOUND("Inbound"),
    OUTBOUND("Outbound");

    private static final Direction[] ALL_VALUES = new Direction[] {INBOUND, OUTBOUND};

    private String label;

    Direction(String label) {
        this.label = label;
    }

    public static int count() {
        return(ALL_VALUES.length);
    }

    /**
     * Matching is exact and case-sensitive on the label, so "Inbound" gives INBOUND, while
     * "inbound" or an unknown string gives null.
     */
    public static Direction fromLabel(String s) {
        Direction result = null;
        
        for (int i = 0; i < ALL_VALUES.length; ++i) {
            if (ALL_VALUES[i].toString().equals(s)) {
                result = ALL_VALUES[i];
                break;
            }
        }
        
        return result;
    }

    public String toString() {
        return(label);
    }
}
