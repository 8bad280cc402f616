/*
 * Three areas are checked. StatusIcon picks its icon and text from the suspension status first,
 * and from the run state when the job is merely scheduled. RepaintingIcon queues repaints only
 * while its image is still producing frames; this is seen by reading its private pendingRepaints
 * set through reflection. PaddedSpinnerModel shows 0 as "Any", pads numbers to three characters,
 * and reads padded or "Any" text back as an integer.
 */
package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.client.laf.LookAndFeelManager;
import diplomat.client.laf.LookAndFeelType;
import diplomat.client.laf.RepaintingIcon;
import diplomat.model.JobState;
import diplomat.model.SuspensionStatus;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.lang.reflect.Field;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class StatusIconTest
{
    @Test
    void suspensionStateAndRunState() throws Exception
    {
        // The suspension decides the icon even when there is no job state at all.
        assertSame(StatusIcon.yellowIcon, StatusIcon.iconFor(null, SuspensionStatus.DIRECTLY_SUSPENDED));
        // The text comes from the suspension although the job state is COMPLETE.
        assertEquals("Scheduling Suspended Directly", StatusIcon.textFor(JobState.COMPLETE, SuspensionStatus.DIRECTLY_SUSPENDED));

        // The theme is set before asking for the running icon, so the result does not depend on
        // which theme an earlier test left installed.
        LookAndFeelManager.getInstance().setLookAndFeelType(LookAndFeelType.DIPLOMAT);
        Icon running = StatusIcon.iconFor(JobState.RUNNING, SuspensionStatus.SCHEDULED);
        assertTrue(running instanceof RepaintingIcon);
        assertEquals("Running", StatusIcon.textFor(JobState.RUNNING, SuspensionStatus.SCHEDULED));
    }

    /** The placeholder running.gif is a still image: painting it queues no repaint, a frame source does. */
    @Test
    void onlyImagesStillSendingFramesQueueRepaints() throws Exception
    {
        LookAndFeelManager.getInstance().setLookAndFeelType(LookAndFeelType.DIPLOMAT);
        Icon still = StatusIcon.iconFor(JobState.RUNNING, SuspensionStatus.SCHEDULED);
        // A 2x2 source marked as animated keeps its image in production, sending frames, unlike
        // the still GIF.
        MemoryImageSource frames = new MemoryImageSource(2, 2, new int[4], 0, 2);
        frames.setAnimated(true);
        Icon animated = new RepaintingIcon(new ImageIcon(Toolkit.getDefaultToolkit().createImage(frames)));
        Graphics2D g = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB).createGraphics();
        // Each pass paints on a new JLabel, so an icon that queues repaints collects one entry per
        // label.
        for (int i = 0; i < 3; i++)
        {
            still.paintIcon(new JLabel(), g, i, i);
            animated.paintIcon(new JLabel(), g, i, i);
        }
        Field pending = RepaintingIcon.class.getDeclaredField("pendingRepaints");
        pending.setAccessible(true);
        assertEquals(0, ((Set<?>)pending.get(still)).size());
        // Three paints on three different labels give three pending entries, while the still icon
        // gives none.
        assertEquals(3, ((Set<?>)pending.get(animated)).size());
    }

    @Test
    void paddedSpinnerShowsAnyAndPadsRoundTrip()
    {
        // The lowest value, 0, is shown as "Any", and there is no value below it, so
        // getPreviousValue is null.
        PaddedSpinnerModel model = new PaddedSpinnerModel(0, 3);
        assertEquals("Any", model.getValue());
        assertNull(model.getPreviousValue());
        model.setValue(model.getNextValue());
        assertEquals("  1", model.getValue());
        // Leading spaces are ignored when parsing, and the value is padded back to three
        // characters: "  42" becomes " 42".
        model.setValue("  42");
        assertEquals(42, model.getIntValue());
        assertEquals(" 42", model.getValue());
        // "Any" reads back as 0.
        model.setValue("Any");
        assertEquals(0, model.getIntValue());
    }
}
