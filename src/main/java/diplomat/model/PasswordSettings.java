/*
 * Password settings built on SettingsBase. A retention period is added that defaults to six months
 * after the inherited defaults are set, and the copy constructor copies base state through super.
 */
package diplomat.model;

import java.io.Serializable;

public class PasswordSettings extends SettingsBase implements Serializable {

    RetentionPeriod retentionPeriod;

    public PasswordSettings() {
        initDefaults();
        retentionPeriod = RetentionPeriod.SIX_MONTH;
    }

    public PasswordSettings(PasswordSettings s) {
        super(s);
        retentionPeriod = s.retentionPeriod;
    }

    public void setRetentionPeriod(RetentionPeriod rp) {
        retentionPeriod = rp;
    }

    public RetentionPeriod getRetentionPeriod() {
        return (retentionPeriod);
    }

}
