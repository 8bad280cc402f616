package diplomat.client.ui;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.client.laf.LookAndFeelManager;
import diplomat.client.laf.LookAndFeelType;
import diplomat.client.laf.RepaintingIcon;
import diplomat.model.JobState;
import diplomat.model.SuspensionStatus;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

class StatusIconTest
{
    @Test
    void suspensionStateAndRunState() throws Exception
    {
        assertSame(StatusIcon.yellowIcon, StatusIcon.iconFor(null, SuspensionStatus.DIRECTLY_SUSPENDED));
        assertEquals("Scheduling Suspended Directly", StatusIcon.textFor(JobState.COMPLETE, SuspensionStatus.DIRECTLY_SUSPENDED));

        LookAndFeelManager.getInstance().setLookAndFeelType(LookAndFeelType.DIPLOMAT);
        Icon running = StatusIcon.iconFor(JobState.RUNNING, SuspensionStatus.SCHEDULED);
        assertTrue(running instanceof RepaintingIcon);
        assertEquals("Running", StatusIcon.textFor(JobState.RUNNING, SuspensionStatus.SCHEDULED));
    }

    @Test
    void paddedSpinnerShowsAnyAndPadsRoundTrip()
    {
        PaddedSpinnerModel model = new PaddedSpinnerModel(0, 3);
        assertEquals("Any", model.getValue());
        assertNull(model.getPreviousValue());
        model.setValue(model.getNextValue());
        assertEquals("  1", model.getValue());
        model.setValue("  42");
        assertEquals(42, model.getIntValue());
        assertEquals(" 42", model.getValue());
        model.setValue("Any");
        assertEquals(0, model.getIntValue());
    }
}
