/*
 * Drives the Job Monitor window end to end against the shared test server from MonitorTestBase.
 * Each test opens a frame through open(), which waits for the first "Updated: " status line. Swing
 * state is read only through edt(), and changes are awaited with waitFor(), because the poller
 * updates the frame from another thread. The tests cover the jobs table and its popup, the
 * server's one-connection limit, pausing table updates, shutdown through Done or window closing, a
 * server that stops mid-session, and the login dialog. Frames go into frames so closeWindows can
 * shut down any left open and free the single connection.
 */
package diplomat.jobmonitor;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.ServerEntry;
import diplomat.model.Statistics;
import diplomat.model.PasswordException;
import diplomat.stub.StandInServer;

import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

/**
 * Issue 5: the monitor window, its poller and its login.
 */
class JobMonitorFrameTest extends MonitorTestBase
{
  @Test
  void listsTheJobsAndFollowsARun() throws Exception
  {
    JobMonitorFrame frame = open();
    JTable table = frame.jobsPanel.table;
    // The jobs scroll pane's titled border shows the server's host name followed by an edition
    // text in parentheses; like every Swing value here it is read on the event thread.
    String title = edt(() -> ((TitledBorder)frame.jobsPanel.scrollPane.getBorder()).getTitle());
    assertEquals(server.getHostName() + " (vTrial 6.0)", title);
    edt(() -> {
      // Both jobs from jobs.properties appear, and rows are found by name through row() so the
      // view order does not matter. Column 0 is the schedule state (15 minutes gives an active
      // schedule, 0 gives Do Not Schedule), column 2 the direction, and column 3 the last run,
      // which stays empty until a run is recorded.
      assertEquals(2, table.getRowCount());
      int alpha = row(frame, "Alpha Out");
      int beta = row(frame, "Beta In");
      assertEquals("Outbound", cell(table, alpha, 2));
      assertEquals("Actively Being Scheduled", cell(table, alpha, 0));
      assertEquals("Inbound", cell(table, beta, 2));
      assertEquals("Do Not Schedule", cell(table, beta, 0));
      assertEquals("", cell(table, alpha, 3));
      return null;
    });
    String totals = edt(() -> frame.jobsPanel.totalsLabel.getText());
    assertTrue(totals.contains("Successful: 0"), totals);
    // The status text is kept so that a changed line after the run proves a later poll refreshed
    // the frame.
    String updated = edt(() -> frame.statusLabel.getText());
    // While the job has no recorded run, the popup's Show Last Log item stays disabled.
    popup(table, row(frame, "Alpha Out"));
    assertFalse(frame.jobsPanel.lastLogItem.isEnabled());

    // run() executes the job through the frame's own session and returns once the server records a
    // new run. The table only catches up on a later poll, hence the waitFor on column 3.
    run(frame, "Alpha Out");
    waitFor("last run shown", () -> !cell(table, row(frame, "Alpha Out"), 3).isEmpty());
    assertTrue(edt(() -> frame.jobsPanel.totalsLabel.getText()).contains("Successful: 1"));
    assertNotEquals(updated, edt(() -> frame.statusLabel.getText()));
    // the row popup calls the frame: its last log opens in a log window
    popup(table, row(frame, "Alpha Out"));
    assertTrue(frame.jobsPanel.lastLogItem.isEnabled());
    click(frame.jobsPanel.lastLogItem, "Show Last Log");
    // The window that opens is a ScheduledJob window whose run carries the job name as its
    // transaction id.
    assertEquals("Alpha Out", window(ScheduledJob.class, null).run.getTransactionId());
  }

  @Test
  void connectionLimitOffersToDropTheCurrentConnection() throws Exception
  {
    JobMonitorFrame first = open();
    JobMonitorFrame[] second = new JobMonitorFrame[1];
    // The frame is built with invokeLater rather than edt() because its constructor does not
    // return while the modal Connect Failure dialog is up. The array lets the lambda hand the
    // finished frame back.
    SwingUtilities.invokeLater(() -> second[0] =
        new JobMonitorFrame("localhost", server.getPort(), false, "other", "pw".toCharArray(), true, false));
    JDialog dialog = window(JDialog.class, "Connect Failure");
    // The server allows one connection, so the second login fails and the dialog offers the
    // current connections as ServerEntry items; exactly one is listed, the first frame's.
    JComboBox<?> choices = edt(() -> find(dialog, JComboBox.class));
    assertEquals(1, edt(() -> choices.getItemCount()));
    assertTrue(choices.getItemAt(0) instanceof ServerEntry);
    // OK drops the chosen connection, so the second frame connects and shows while the first
    // frame's session ends.
    click(dialog, "OK");
    waitFor("second frame", () -> second[0] != null);
    frames.add(second[0]);
    assertTrue(edt(() -> second[0].isShowing()));
    assertEquals(server.getHostName() + " (vTrial 6.0)",
        edt(() -> ((TitledBorder)second[0].jobsPanel.scrollPane.getBorder()).getTitle()));
    assertFalse(first.session.isConnected());

    JobMonitorFrame[] third = new JobMonitorFrame[1];
    SwingUtilities.invokeLater(() -> third[0] =
        new JobMonitorFrame("localhost", server.getPort(), false, "third", "pw".toCharArray(), true, false));
    // Cancel keeps the existing connection: the third constructor still returns, but its frame
    // never shows and the second frame stays connected.
    click(window(JDialog.class, "Connect Failure"), "Cancel");
    waitFor("third constructor", () -> third[0] != null);
    assertFalse(edt(() -> third[0].isShowing()));
    assertTrue(second[0].session.isConnected());
  }

  @Test
  void pauseHoldsTableUpdatesUntilResume() throws Exception
  {
    JobMonitorFrame frame = open();
    click(frame.pauseButton, "Pause");
    waitFor("Resume label", () -> frame.pauseButton.getText().equals("Resume"));
    String updated = edt(() -> frame.statusLabel.getText());
    // A listener counting onStatus calls shows that polling continues while paused. Waiting for
    // two more polls after the run ensures at least one poll started wholly after the run was
    // recorded.
    AtomicInteger polls = new AtomicInteger();
    frame.poller.addListener(new JobMonitorListener() {
      public void onError(PasswordException e) {}
      public void onStatus(Statistics stats) { polls.incrementAndGet(); }
    });
    run(frame, "Beta In");
    int seen = polls.get();
    waitFor("a poll after the run", () -> polls.get() >= seen + 2);
    // While paused, neither the status line nor the last-run cell changes even though polls
    // arrive.
    assertEquals(updated, edt(() -> frame.statusLabel.getText()));
    assertEquals("", edt(() -> cell(frame.jobsPanel.table, row(frame, "Beta In"), 3)));

    // Resume lets the next poll fill in the Beta In run that was held back.
    click(frame.pauseButton, "Resume");
    waitFor("Pause label", () -> frame.pauseButton.getText().equals("Pause"));
    waitFor("last run shown", () -> !cell(frame.jobsPanel.table, row(frame, "Beta In"), 3).isEmpty());
  }

  @Test
  void doneAndClosingDisconnectAndCloseTheDispatchedWindows() throws Exception
  {
    JobMonitorFrame frame = open();
    // openHistory is called on the event thread with the table model and row 0, opening a
    // JobHistoryFrame that Done must also close.
    edt(() -> { frame.openHistory(frame.jobsPanel.tableModel, 0); return null; });
    JobHistoryFrame history = window(JobHistoryFrame.class, null);

    click(frame.doneButton, "Done");
    waitFor("frame closed", () -> !frame.isDisplayable());
    assertFalse(history.isDisplayable());
    assertFalse(frame.session.isConnected());
    // pollersEnded waits until no thread has a JobInfo frame on its stack, showing that the poller
    // stopped after the disconnect.
    pollersEnded();

    JobMonitorFrame closed = open();
    // A WINDOW_CLOSING event posted on the event thread imitates the user closing the window,
    // which must disconnect the same way as Done.
    SwingUtilities.invokeLater(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
    waitFor("frame closed", () -> !closed.isDisplayable());
    assertFalse(closed.session.isConnected());
  }

  @Test
  void serverErrorShowsInTheStatusLineAndDoneStillCloses() throws Exception
  {
    // A separate server on a free port (0) can be stopped by this test without disturbing the
    // shared one.
    StandInServer own = startServer(0);
    JobMonitorFrame frame = edt(() ->
        new JobMonitorFrame("localhost", own.getPort(), false, "tester", "pw".toCharArray(), true, false));
    try {
      waitFor("first status", () -> frame.statusLabel.getText().startsWith("Updated: "));
      own.stop();
      // Once the server stops, the next poll fails and the status line switches to the error text.
      // Done then fails to disconnect and shows Disconnect Failure, yet after OK the frame still
      // closes.
      waitFor("error", () -> frame.statusLabel.getText().startsWith("Error getting status: "));
      click(frame.doneButton, "Done");
      click(window(JDialog.class, "Disconnect Failure"), "OK");
      waitFor("frame closed", () -> !frame.isDisplayable());
      pollersEnded();
    } finally {
      // This frame is never added to frames, so closeWindows would not see it; the finally block
      // disposes it even if an assertion fails.
      edt(() -> { frame.dispose(); return null; });
    }
  }

  @Test
  void loginDialogReturnsWhatWasTypedOrNothingOnCancel() throws Exception
  {
    LoginDialog[] dialogs = new LoginDialog[2];
    // The dialog's constructor does not return until OK or Cancel is pressed, so it runs under
    // invokeLater and the finished instance lands in dialogs.
    SwingUtilities.invokeLater(() -> dialogs[0] = new LoginDialog(null, false));
    LoginDialog shown = window(LoginDialog.class, null);
    edt(() -> {
      shown.usernameField.setText("operator");
      shown.passwordField.setText("secret");
      return null;
    });
    click(shown, "OK");
    waitFor("OK", () -> dialogs[0] != null);
    assertTrue(dialogs[0].isConfirmed());
    assertEquals("operator", dialogs[0].getUsername());
    // The typed password comes back as a char array, compared element by element.
    assertArrayEquals("secret".toCharArray(), dialogs[0].getPassword());

    SwingUtilities.invokeLater(() -> dialogs[1] = new LoginDialog(null, false));
    click(window(LoginDialog.class, null), "Cancel");
    waitFor("Cancel", () -> dialogs[1] != null);
    // Cancel leaves the dialog unconfirmed.
    assertFalse(dialogs[1].isConfirmed());
  }
}
