/*
 * Maps job run states and scheduling suspension states to small status icons and label texts. The
 * shared icons are 15-pixel squares that paint a colored inner square over the host component's
 * background, while several run states use theme images instead. The iconFor and textFor pairs
 * choose their source the same way: a run state other than COMPLETE decides, otherwise the
 * suspension status does. A state with no mapping falls back to the blank icon or to null text.
 */
package diplomat.client.ui;

import diplomat.model.JobState;
import diplomat.model.SuspensionStatus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import diplomat.client.laf.LookAndFeelManager;
import diplomat.client.laf.ThemeDefinition;

public class StatusIcon implements Icon
{
    /**
     * Fill colors. TRANSPARENT has zero alpha, so blankIcon shows only the background fill.
     */
    private static final Color DARK_GREEN = new Color(36, 103, 14);

    private static final Color GREEN = new Color(0, 255, 0);

    private static final Color ORANGE = Color.ORANGE;

    private static final Color PINK = new Color(255, 102, 255);

    private static final Color PURPLE = new Color(204, 102, 255);

    private static final Color RED = new Color(255, 0, 0);

    private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    private static final Color YELLOW = new Color(255, 255, 0);

    /**
     * Shared instances used by the mapping methods. Several share a color: orangeIcon,
     * suspendedIcon and pausedIcon are all orange, and greenIcon and spinningIcon are both green,
     * so they look identical.
     */
    public static StatusIcon yellowIcon = new StatusIcon(YELLOW);

    public static StatusIcon orangeIcon = new StatusIcon(ORANGE);

    public static StatusIcon blankIcon = new StatusIcon(TRANSPARENT);

    public static StatusIcon suspendedIcon = new StatusIcon(ORANGE);

    public static StatusIcon redIcon = new StatusIcon(RED);

    public static StatusIcon greenIcon = new StatusIcon(GREEN);

    public static StatusIcon spinningIcon = new StatusIcon(GREEN);

    public static StatusIcon pausedIcon = new StatusIcon(ORANGE);

    public static StatusIcon pinkIcon = new StatusIcon(PINK);

    public static StatusIcon purpleIcon = new StatusIcon(PURPLE);

    public static StatusIcon darkGreenIcon = new StatusIcon(DARK_GREEN);

    /**
     * Label texts returned by the text mapping methods. suspendedText and schedulingSuspendedText
     * hold the same words.
     */
    public static String cancellingText = "Cancelling";

    public static String suspendedDirectlyText = "Scheduling Suspended Directly";

    public static String suspendedIndirectlyText = "Scheduling Suspended Indirectly";

    public static String suspendedText = "Scheduling Suspended";

    public static String doNotScheduleText = "Do Not Schedule";

    public static String queuedText = "Queued";

    public static String runningText = "Running";

    public static String activelyScheduledText = "Actively Being Scheduled";

    public static String schedulingSuspendedText = "Scheduling Suspended";

    public static String auditFailureText = "Scheduling Suspended - Audit Failure";

    public static String dbMergeText = "Scheduling Suspended - DB Merge/Restore";

    public static String terminatingText = "Terminating";

    public static String thirdPartySchedulerText = "3rd Party Scheduler";

    /**
     * Theme for the image icons. It is looked up on the first iconForRunState call and reused on
     * every later call.
     */
    static ThemeDefinition theme = null;

    Color color;

    /**
     * Color for status
     * 
     * @param color
     */
    private StatusIcon(Color color)
    {
        // The constructor is private, so the static icons above are the only instances.
        this.color = color;
    }

    public int getIconHeight()
    {
        return 15;
    }

    public int getIconWidth()
    {
        return 15;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Color orig = g.getColor();
        g.setColor(c.getBackground());
        // The whole 15x15 box is cleared first, so earlier drawing there does not show through a
        // transparent color.
        g.fillRect(x, y, getIconWidth(), getIconHeight());
        g.setColor(color);
        // The inner square is inset by one fifth and spans three fifths: 15/5 = 3 and 15*3/5 = 9,
        // so it covers pixels 3 to 11 on each axis and leaves a 3-pixel margin.
        g.fillRect(x + (getIconWidth() / 5), y + (getIconHeight() / 5), (getIconWidth() * 3 / 5), (getIconHeight() * 3 / 5));
        g.setColor(orig);
    }

    public static Icon iconForState(SuspensionStatus status)
    {
        // A null status, or one with no branch below, keeps the blank icon.
        Icon icon = blankIcon;

        if (status != null)
        {
            if (status.equals(SuspensionStatus.NODE_SUSPENDED))
                icon = suspendedIcon;
            else if (status.equals(SuspensionStatus.SUSPENDED_AUDIT_FAILURE))
                icon = pinkIcon;
            else if (status.equals(SuspensionStatus.SUSPENDED_DB_RESTORE))
                icon = purpleIcon;
            else if (status.equals(SuspensionStatus.NOT_SUSPENDED))
                icon = greenIcon;
            else if (status.equals(SuspensionStatus.SUSPENDED))
                icon = pausedIcon;
            else if (status.equals(SuspensionStatus.DIRECTLY_SUSPENDED))
                icon = yellowIcon;
            else if (status.equals(SuspensionStatus.INDIRECTLY_SUSPENDED))
                icon = orangeIcon;
            else if (status.equals(SuspensionStatus.NOT_SCHEDULED))
                icon = redIcon;
            else if (status.equals(SuspensionStatus.SCHEDULED))
                icon = spinningIcon;
            else if (status.equals(SuspensionStatus.THIRD_PARTY_SCHEDULER))
                icon = darkGreenIcon;
        }

        return icon;
    }

    public static Icon iconForRunState(JobState state)
    {
        // state must be non-null here; iconFor sends null run states to iconForState instead.
        Icon icon = blankIcon;

        if (theme == null)
        {
            theme = LookAndFeelManager.getInstance().getTheme();
        }

        // ABORTING and DELAYED show the running image, as RUNNING does, while QUEUED uses the
        // green spinningIcon.
        if (state.equals(JobState.ABORTING))
            icon = theme.getIcon("running.gif");
        if (state.equals(JobState.CANCELLING))
            icon = theme.getIcon("cancelling.gif");
        if (state.equals(JobState.DELAYED))
            icon = theme.getIcon("running.gif");
        else if (state.equals(JobState.QUEUED))
            icon = spinningIcon;
        else if (state.equals(JobState.RUNNING))
            icon = theme.getIcon("running.gif");
        else if (state.equals(JobState.TERMINATING))
            icon = theme.getIcon("terminating.gif");

        return icon;
    }

    public static Icon iconFor(JobState runState, SuspensionStatus suspState)
    {
        // For example, RUNNING with any suspension status gives the running image, while COMPLETE
        // with DIRECTLY_SUSPENDED gives the yellow icon.
        return (runState == null || runState.equals(JobState.COMPLETE)) ? iconForState(suspState) : iconForRunState(runState);
    }

    public static String textForState(SuspensionStatus state)
    {
        // NOT_SUSPENDED has no branch here, so it yields null text even though iconForState gives
        // it the green icon.
        String text = null;

        if (state != null)
        {
            if (state.equals(SuspensionStatus.NODE_SUSPENDED))
                text = suspendedText;
            else if (state.equals(SuspensionStatus.SUSPENDED_AUDIT_FAILURE))
                text = auditFailureText;
            else if (state.equals(SuspensionStatus.SUSPENDED_DB_RESTORE))
                text = dbMergeText;
            else if (state.equals(SuspensionStatus.SUSPENDED))
                text = schedulingSuspendedText;
            else if (state.equals(SuspensionStatus.DIRECTLY_SUSPENDED))
                text = suspendedDirectlyText;
            else if (state.equals(SuspensionStatus.INDIRECTLY_SUSPENDED))
                text = suspendedIndirectlyText;
            else if (state.equals(SuspensionStatus.NOT_SCHEDULED))
                text = doNotScheduleText;
            else if (state.equals(SuspensionStatus.SCHEDULED))
                text = activelyScheduledText;
            else if (state.equals(SuspensionStatus.THIRD_PARTY_SCHEDULER))
                text = thirdPartySchedulerText;
        }

        return text;
    }

    public static String textForRunState(JobState state)
    {
        String text = null;

        // As in iconForRunState, state must be non-null. QUEUED is labelled with
        // activelyScheduledText, and states without a branch, such as COMPLETE, give null.
        if (state.equals(JobState.ABORTING))
            text = runningText;
        if (state.equals(JobState.CANCELLING))
            text = cancellingText;
        if (state.equals(JobState.DELAYED))
            text = runningText;
        else if (state.equals(JobState.QUEUED))
            text = activelyScheduledText;
        else if (state.equals(JobState.RUNNING))
            text = runningText;
        else if (state.equals(JobState.TERMINATING))
            text = terminatingText;

        return text;
    }

    public static String textFor(JobState runState, SuspensionStatus suspState)
    {
        // Uses the same selection as iconFor, so an icon and its label always come from the same
        // state.
        return (runState == null || runState.equals(JobState.COMPLETE)) ? textForState(suspState) : textForRunState(runState);
    }

    public String toString()
    {
        // Equal colors give equal text, so icons of the same color cannot be told apart by
        // toString.
        return color.toString();
    }
}
