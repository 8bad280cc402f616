/*
 * Name and value pair whose value can be flagged as masked so that display output hides it.
 * getValue and getRawValue both still return the real value.
 */
package diplomat.model;

import java.io.Serializable;

public class NamedValue implements Serializable {

    String name;
    String value;
    boolean masked;

    public NamedValue() {
        this(null, null);
    }

    public NamedValue(String n) {
        this(n, null);
    }

    public NamedValue(String n, String v) {
        this(n, v, false);
    }

    public NamedValue(String n, String v, boolean masked) {
        name = n;
        value = v;
        this.masked = masked;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Skips null parts and ends each part with a space. For example, ("password", "abc", masked)
     * gives "password **** " when hide is true and "password abc " when false.
     */
    public String toDisplayString(boolean hide) {
        StringBuffer buf = new StringBuffer();
        if (name != null)
            buf.append(name + " ");
        if (value != null) {
            if (masked && hide)
                buf.append(getMask() + " ");
            else
                buf.append(getRawValue() + " ");
        }
        return buf.toString();
    }

    //
    // returns the unmasked value
    //
    
    public String getRawValue() {
        return value;
    }

    private String getMask() {
        return "****";
    }
}
