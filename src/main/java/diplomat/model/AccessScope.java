/*
 * Two access scopes that print as their display labels; getValues returns the same shared array of
 * both on every call.
 */
package diplomat.model;

public enum AccessScope {
    PARTNER_ID("Partner ID"),
    ALL("All");

    AccessScope(String label) {
        this.label = label;
    }

    public static AccessScope[] getValues() {
        return (VALUES);
    }

    public String toString() {
        return (label);
    }
    private String      label;

    private static final AccessScope[] VALUES = {PARTNER_ID, ALL};
}
