package diplomat.model;

import java.io.Serializable;

/** RecipientNotification represents the settings for sending email
    notifications to a single address.
*/
public class RecipientNotification
   implements Serializable
{
   /** Field that holds the email address to send notifications to. */
   String address;

   /** Field that indicates for which result statuses to send
       notifications. */
   NotifyPreference notifyType;

   /** Field that indicates whether or not this notification should be sent
       when the server is started. */
   boolean sendOnStartup;


   /** Constructs a new RecipientNotification object with the default
       settings. */
   public RecipientNotification()
   {
      // The default preference notifies on every result and on server startup.
      address = "";
      notifyType = NotifyPreference.NOTIFY_ALWAYS;
      sendOnStartup = true;
   }


   /** Copy constructor.
       @param recipient The notification object to copy. */
   public RecipientNotification( RecipientNotification recipient )
   {
      // A null address, which setAddress allows, makes new String throw NullPointerException here.
      address = new String( recipient.address );
      notifyType = recipient.notifyType;
      sendOnStartup = recipient.sendOnStartup;
   }


   /** Sets the email address to send notifications to.
       @param address The address to send notifications to. */
   public void setAddress( String address )
   {
      this.address = address;
   }


   /** Sets the notification preference.
       @param notifyType The new notification preference. */
   public void setNotifyType( NotifyPreference notifyType )
   {
      this.notifyType = notifyType;
   }


   /** Sets whether or not to send a notification when the server is
       started.
       @param sendOnStartup Whether or not to send a server startup
                            notification. */
   public void setSendOnStartup( boolean sendOnStartup )
   {
      this.sendOnStartup = sendOnStartup;
   }


   /** Gets the email address to send notifications to.
       @return The address to send notifications to. */
   public String getAddress()
   {
      return address;
   }


   /** Gets the notification preference.
       @return The notification preference. */
   public NotifyPreference getNotifyType()
   {
      return notifyType;
   }


   /** Returns whether or not to send a notification when the server is
       started.
       @return Whether or not to send a server startup notification. */
   public boolean isSendOnStartup()
   {
      return sendOnStartup;
   }


   /** Returns whether this recipient should be notified of a result with
       the given status.
       @param status The result status.
       @return Whether to notify for this result. */
   public boolean notifiesFor( ResultStatus2 status )
   {
      // Any status other than SUCCESSFUL or WARNING, including null, is treated as a failure.
      return( status == ResultStatus2.SUCCESSFUL
                 ? notifyType.notifiesOnSuccess()
                 : status == ResultStatus2.WARNING
                      ? notifyType.notifiesOnWarning()
                      : notifyType.notifiesOnFailure() );
   }


   /** Returns the email notification settings as a text string.
       @return The notification settings as a string. */
   public String toString()
   {
      // Gives, for example, two tabs, then "Address: a@b   Notification type: " with the
      // preference text, then "   Send on server startup: true".
      return "\t\tAddress: " + address + "   Notification type: "
                + notifyType.toString() + "   Send on server startup: "
                + Boolean.toString( sendOnStartup );
   }


   /** Widens the notification preference.  A preference of notify on
       failure widens to notify on warning or failure, and a preference of
       notify on success widens to notify on success or warning; other
       preferences are left unchanged. */
   public void widen()
   {
      // Only these two preferences change, and neither target is widened again, so calling widen
      // twice has the same effect as calling it once. NOTIFY_ALWAYS is left as it is.
      if ( notifyType == NotifyPreference.NOTIFY_ON_SUCCESS )
         notifyType = NotifyPreference.NOTIFY_ON_SUCCESS_OR_WARNING;
      else if ( notifyType == NotifyPreference.NOTIFY_ON_FAILURE )
         notifyType = NotifyPreference.NOTIFY_ON_WARNING_OR_FAILURE;
   }
}
