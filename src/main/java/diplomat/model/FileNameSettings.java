/*
 * Per-file naming and notification settings: free-text addenda, a debug flag and a list of
 * RecipientNotification entries. The copy constructor deep-copies each notification, and search
 * scans the text fields before the addresses. widenAll applies widen to every notification in
 * place.
 */
package diplomat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileNameSettings implements Serializable {

    /**
     * Raw list that must hold only RecipientNotification objects, because the casts in the copy
     * constructor, toString and matchesSearch rely on that.
     */
    List notifications = new ArrayList();
    String addendum;
    boolean itDebug;
    String itAddendum;
    boolean abbreviateNotifications;

    public FileNameSettings() {
        addendum = "";
        itDebug = true;
        itAddendum = "";
        abbreviateNotifications = false;
    }

    /**
     * The list field is already a fresh empty ArrayList before this body runs, so it receives only
     * new copies. Both addenda in s must be non-null.
     */
    public FileNameSettings(FileNameSettings s) {
        // need to clone the notifications!
        for (Iterator it = s.getNotifications().iterator(); it.hasNext();) {
            notifications.add(new RecipientNotification((RecipientNotification)it.next()));
        }
        addendum = new String(s.addendum);
        itDebug = s.itDebug;
        itAddendum = new String(s.itAddendum);
        abbreviateNotifications = s.abbreviateNotifications;
    }

    public void setAddendum(String a) {
        addendum = a;
    }

    public void setItDebug(boolean v) {
        itDebug = v;
    }

    public void setItAddendum(String v) {
        itAddendum = v;
    }

    public void setAbbreviateNotifications(boolean v) {
        abbreviateNotifications = v;
    }

    public void addNotification(RecipientNotification n) {
        notifications.add(n);
    }

    /**
     * Returns the live list, so changes made by the caller alter these settings directly.
     */
    public List getNotifications() {
        return notifications;
    }

    public String getAddendum() {
        return addendum;
    }

    public boolean isItDebug() {
        return itDebug;
    }

    public String getItAddendum() {
        return itAddendum;
    }

    public boolean isAbbreviateNotifications() {
        return abbreviateNotifications;
    }

    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("Addendum: " + addendum + "\n");
        result.append("IT Debug: " + Boolean.toString(itDebug) + "\n");
        result.append("IT Addendum: " + itAddendum + "\n");
        result.append("Abbreviate Notifications: " + Boolean.toString(abbreviateNotifications) + "\n");
        result.append("Notifications:\n");
        for (Iterator it = notifications.iterator(); it.hasNext();) {
            RecipientNotification n = (RecipientNotification)it.next();
            result.append(n.toString() + "\n");
        }

        return result.toString();
    }

    /**
     * Case-insensitive substring search that stops at the first hit. An empty searchText always
     * matches, because indexOf of an empty string returns 0.
     */
    public boolean matchesSearch(String searchText) {
        boolean result = false;
        int notificationIndex = 0;

        searchText = searchText.toLowerCase();
        result = (addendum.toLowerCase().indexOf(searchText) != -1 || itAddendum.toLowerCase().indexOf(searchText) != -1);

        // Example: search "Ops" becomes "ops". If neither addendum holds it, the loop checks each
        // notification address in turn and ends at the first one containing "ops".
        while (!result && notificationIndex < notifications.size()) {
            result = (((RecipientNotification)notifications.get(notificationIndex++)).getAddress().toLowerCase().indexOf(searchText) != -1);
        }

        return result;
    }

    public void widenAll() {
        for (Iterator it = notifications.iterator(); it.hasNext();) {
            RecipientNotification n = (RecipientNotification)it.next();
            n.widen();
        }
    }

}
