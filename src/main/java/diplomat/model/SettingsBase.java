package diplomat.model;

import java.io.Serializable;

/**
 * The base of settings objects that set their own defaults.
 */
public class SettingsBase implements Serializable {

    public SettingsBase() {
    }

    public SettingsBase(SettingsBase s) {
    }

    /**
     * Sets the defaults of this object; the base has none of its own.
     */
    public void initDefaults() {
    }

}
