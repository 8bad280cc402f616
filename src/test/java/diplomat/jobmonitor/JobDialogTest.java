/*
 * Drives the Job Monitor frame and its live session through the job dialogs: running a job now,
 * suspending and releasing it, showing its schedule, and opening the history, log and file-history
 * windows from a history row's popup. Results are checked in the windows, against what the session
 * reports, and, for Run Now, in the files copied under the test directory.
 */
package diplomat.jobmonitor;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.Batch;
import diplomat.model.DateFormatter;
import diplomat.model.Request;

import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Issue 6: the job dialogs and the history, log and file history windows.
 */
class JobDialogTest extends MonitorTestBase
{
  @Test
  void runNowCopiesTheFilesAndReportsTheRecordedRun() throws Exception
  {
    JobMonitorFrame frame = open();
    // Opened with invokeLater rather than invokeAndWait, so the test thread can go on to find the
    // dialog and press its buttons while it is showing.
    SwingUtilities.invokeLater(() -> new JobDialog(frame, "Alpha Out", frame.poller, frame.session));
    click(window(JDialog.class, "Run Now"), "Yes");
    String report = message("Run Complete");
    // The report must name the run that the server recorded for the job, read back from the
    // session's statistics.
    Request recorded = frame.session.getStatistics().getItem("Alpha Out").getPolicy();
    assertTrue(report.contains("Transaction Alpha Out ran at"), report);
    assertTrue(report.contains("Run " + recorded.getName() + ": 2 file(s)"), report);
    // Both source files were copied into a-dst with their contents intact.
    assertEquals("one", Files.readString(dir.resolve("a-dst/a1.txt")));
    assertEquals("two", Files.readString(dir.resolve("a-dst/a2.txt")));
  }

  @Test
  void jobControlSuspendsAndReleases() throws Exception
  {
    JobMonitorFrame frame = open();
    SwingUtilities.invokeLater(() -> frame.openJobControl("Alpha Out"));
    click(window(JDialog.class, "Job Control"), "Suspend");
    // Column 0 of the job's row shows its scheduling state, and the table updates on its own time,
    // so the test polls until the state appears.
    waitFor("suspended", () -> cell(frame.jobsPanel.table, row(frame, "Alpha Out"), 0).equals("Scheduling Suspended"));
    SwingUtilities.invokeLater(() -> frame.openJobControl("Alpha Out"));
    click(window(JDialog.class, "Job Control"), "Release");
    waitFor("released", () -> cell(frame.jobsPanel.table, row(frame, "Alpha Out"), 0).equals("Actively Being Scheduled"));
  }

  @Test
  void scheduleShowsTheNextRunOrNotScheduled() throws Exception
  {
    JobMonitorFrame frame = open();
    SwingUtilities.invokeLater(() -> frame.openScheduleDialog("Alpha Out"));
    String next = message("Schedule - Alpha Out");
    // the server's next run, which the History window shows too
    Batch alpha = (Batch)frame.session.getJobHistories().stream()
        .filter(b -> ((Batch)b).getName().equals("Alpha Out")).findFirst().get();
    // The expected time is built with the same pattern from the job's history entry, whose updated
    // time holds the next run.
    String time = new DateFormatter("dd MMM - HH:mm:ss").format(alpha.getUpdated());
    assertEquals("Next run: " + time + "\nRepeats every 15 minute(s)", next);
    JDialog shown = window(JDialog.class, "Schedule - Alpha Out");
    click(shown, "OK");
    SwingUtilities.invokeLater(() -> frame.openScheduleDialog("Beta In"));
    // Beta In has no schedule, so its dialog shows only this text.
    assertEquals("Not scheduled", message("Schedule - Beta In"));

    // a suspended job has no next run
    waitFor("closed", () -> !shown.isShowing());
    // Code 14 suspends the job; the finally block sends code 8 to release it, so later tests find
    // it scheduled again.
    frame.session.execute(control(14, "Alpha Out"));
    try {
      SwingUtilities.invokeLater(() -> frame.openScheduleDialog("Alpha Out"));
      // A suspended job shows only the repeat interval, with no "Next run" line.
      assertEquals("Repeats every 15 minute(s)", message("Schedule - Alpha Out"));
    } finally {
      frame.session.execute(control(8, "Alpha Out"));
    }
  }

  @Test
  void historyListsRunsAndItsPopupOpensTheLogAndFileHistory() throws Exception
  {
    JobMonitorFrame frame = open();
    // Beta In's source folder is still empty for this run, which moves 0 files; b1.txt is added
    // before the next two runs, so each of them moves one file.
    Request empty = run(frame, "Beta In");
    Files.writeString(dir.resolve("b-src/b1.txt"), "b");
    Request first = run(frame, "Beta In");
    Request second = run(frame, "Beta In");
    edt(() -> {
      // The frame takes a model row, so the view row found by name is converted, because the table
      // may be sorted.
      frame.openHistory(frame.jobsPanel.tableModel,
          frame.jobsPanel.table.convertRowIndexToModel(row(frame, "Beta In")));
      return null;
    });
    JobHistoryFrame history = window(JobHistoryFrame.class, null);
    JTable table = history.historyPanel.table;
    waitFor("three runs", () -> table.getRowCount() == 3);
    Request[] runs = { empty, first, second };
    int[] files = { 0, 1, 1 };
    for (int i = 0; i < runs.length; i++)
    {
      int row = viewRow(table, runs[i].getName());
      assertEquals(runs[i].getStartTime(), table.getValueAt(row, 1));
      assertEquals(files[i], table.getValueAt(row, 2));
    }

    // The empty run can show its log, but it moved no files, so File History is disabled.
    popup(table, viewRow(table, empty.getName()));
    assertTrue(history.historyPanel.showLogItem.isEnabled());
    assertFalse(history.historyPanel.fileHistoryItem.isEnabled());
    popup(table, viewRow(table, second.getName()));
    assertTrue(history.historyPanel.fileHistoryItem.isEnabled());
    click(history.historyPanel.fileHistoryItem, "View File History");
    FetchJob fetched = window(FetchJob.class, null);
    // Among earlier runs of the job, only the first moved b1.txt, since the empty run moved
    // nothing, so exactly one row appears.
    waitFor("earlier run", () -> fetched.table.getRowCount() == 1);
    assertEquals(first.getName(), edt(() -> fetched.table.getValueAt(0, 0)));

    popup(table, viewRow(table, second.getName()));
    assertTrue(history.historyPanel.showLogItem.isEnabled());
    click(history.historyPanel.showLogItem, "Show Log");
    ScheduledJob log = window(ScheduledJob.class, null);
    assertEquals(second.getLogLines().size(), (int)edt(() -> log.detailPanel.table.getRowCount()));
  }

  @Test
  void showLogFollowsALaterUpdateOfTheRun() throws Exception
  {
    JobMonitorFrame frame = open();
    Request done = run(frame, "Alpha Out");
    // A copy of the run with the same name but only its first log line; the window must go on to
    // show the complete log.
    Request partial = new Request(done.getName(), done.getTransactionId(), done.getStartTime(),
        done.getFiles(), new ArrayList(done.getLogLines().subList(0, 1)));
    SwingUtilities.invokeLater(() -> frame.showRunLog(partial));
    ScheduledJob log = window(ScheduledJob.class, null);
    JTable table = log.detailPanel.table;
    int lines = done.getLogLines().size();
    waitFor("all lines", () -> table.getRowCount() == lines);
    // Row 0 holds the run's last log line, so the newest line is shown first.
    assertEquals(done.getLogLines().get(lines - 1), edt(() -> table.getValueAt(0, 1)));
  }

  @Test
  void frameRunNowShowsThePreviewNotice() throws Exception
  {
    JobMonitorFrame frame = open();
    SwingUtilities.invokeLater(() -> frame.runNow("Alpha Out"));
    // Run Now from the frame shows the preview-license notice, which mentions an evaluation
    // license.
    assertTrue(message("Preview License").contains("evaluation license"));
  }

  /**
   * Scans view rows on the event thread for the run name in column 0 and fails the test if no row
   * matches.
   */
  static int viewRow(JTable table, String run) throws Exception
  {
    return edt(() -> {
      for (int i = 0; i < table.getRowCount(); i++)
        if (run.equals(table.getValueAt(i, 0)))
          return i;
      throw new AssertionError("no run " + run);
    });
  }
}
