/*
 * IT support email settings, typed as IT_SUPPORT_EMAIL_SETTINGS, that wrap one FileNameSettings
 * and forward addendum, notification, display and widen calls to it.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.List;

public class ItSupportSettings extends TypedName implements Serializable {

    FileNameSettings settings;

    public ItSupportSettings() {
        super(ObjectType.IT_SUPPORT_EMAIL_SETTINGS);
        settings = new FileNameSettings();
    }

    /**
     * Deep copy through the FileNameSettings copy constructor, so editing the copy's notifications
     * leaves s unchanged.
     */
    public ItSupportSettings(ItSupportSettings s) {
        super(s);
        settings = new FileNameSettings(s.settings);
    }

    /**
     * Stores the given object itself, so later changes made through either reference are shared.
     */
    public void setSettings(FileNameSettings s) {
        settings = s;
    }

    public void setAddendum(String addendum) {
        settings.setAddendum(addendum);
    }

    public void addNotification(RecipientNotification n) {
        settings.addNotification(n);
    }

    public FileNameSettings getSettings() {
        return settings;
    }

    public List getNotifications() {
        return settings.getNotifications();
    }

    public String getAddendum() {
        return settings.getAddendum();
    }

    /**
     * This always throws, which makes compareTo fail for every argument.
     */
    public int compareByName(TypedName o) {
        throw new UnsupportedOperationException("ITSupportEmailSettings does not support the compareTo method");
    }

    public String toString() {
        return settings.toString();
    }

    public void widenAll() {
        settings.widenAll();
    }

    public int compareTo(Object o) {
        return compareByName((TypedName)o);
    }

}
