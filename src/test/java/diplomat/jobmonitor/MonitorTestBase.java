package diplomat.jobmonitor;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.model.JobRequest;
import diplomat.model.NamedEntry;
import diplomat.model.Request;
import diplomat.stub.StandInServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a free localhost port with two jobs, "Alpha Out" (two files,
 * scheduled every 15 minutes) and "Beta In" (an empty folder, not scheduled), and opens Job
 * Monitor frames against it behind the licence check, as an anonymous, not standalone login.
 * JOptionPane dialogs are found among the showing windows and their buttons clicked.
 */
abstract class MonitorTestBase
{
  static final long WAIT = 15000;
  @TempDir
  static Path dir;
  static StandInServer server;
  final List<JobMonitorFrame> frames = new ArrayList<>();

  @BeforeAll
  static void startServer() throws Exception
  {
    Files.createDirectories(dir.resolve("a-src"));
    Files.createDirectories(dir.resolve("b-src"));
    Files.writeString(dir.resolve("a-src/a1.txt"), "one");
    Files.writeString(dir.resolve("a-src/a2.txt"), "two");
    Files.writeString(dir.resolve("jobs.properties"),
        "alpha.name=Alpha Out\nalpha.direction=Outbound\nalpha.source=a-src\nalpha.destination=a-dst\nalpha.minutes=15\n" +
        "beta.name=Beta In\nbeta.direction=Inbound\nbeta.source=b-src\nbeta.destination=b-dst\nbeta.minutes=0\n");
    server = startServer(0);
  }

  static StandInServer startServer(int port) throws Exception
  {
    return new StandInServer(port, dir.resolve("jobs.properties").toFile(), false, 1, 0);
  }

  @AfterAll
  static void stopServer() throws Exception
  {
    pollersEnded();
    server.stop();
  }

  /** Waits until no JobInfo poller runs: each ends at its next turn after its session closed. */
  static void pollersEnded() throws Exception
  {
    waitFor("the pollers to end", () -> Thread.getAllStackTraces().values().stream().noneMatch(
        trace -> Arrays.stream(trace).anyMatch(f -> f.getClassName().equals(JobInfo.class.getName()))));
  }

  /** Shuts down the frames still open, which frees the server's one connection. */
  @AfterEach
  void closeWindows() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog)
          w.dispose();
      for (JobMonitorFrame f : frames)
        if (f.isDisplayable())
          f.shutdown();
    });
  }

  JobMonitorFrame open() throws Exception
  {
    JobMonitorFrame frame = edt(() ->
        new JobMonitorFrame("localhost", server.getPort(), false, "tester", "pw".toCharArray(), true, false));
    frames.add(frame);
    assertTrue(frame.isShowing());
    waitFor("first status", () -> frame.statusLabel.getText().startsWith("Updated: "));
    return frame;
  }

  static <T> T edt(Callable<T> call) throws Exception
  {
    List<T> result = new ArrayList<>();
    List<Exception> failure = new ArrayList<>();
    SwingUtilities.invokeAndWait(() -> {
      try { result.add(call.call()); } catch (Exception e) { failure.add(e); }
    });
    if (!failure.isEmpty())
      throw failure.get(0);
    return result.get(0);
  }

  static void waitFor(String what, BooleanSupplier condition) throws Exception
  {
    long end = System.currentTimeMillis() + WAIT;
    while (!edt(() -> condition.getAsBoolean()))
    {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      Thread.sleep(50);
    }
  }

  static <T extends Window> T window(Class<T> type, String title) throws Exception
  {
    List<T> found = new ArrayList<>();
    waitFor(title, () -> {
      found.clear();
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(titleOf(w))))
          found.add(type.cast(w));
      return !found.isEmpty();
    });
    return found.get(0);
  }

  static String titleOf(Window w)
  {
    return (w instanceof java.awt.Frame) ? ((java.awt.Frame)w).getTitle() : ((java.awt.Dialog)w).getTitle();
  }

  /** The message of the showing JOptionPane dialog with this title. */
  static String message(String title) throws Exception
  {
    JDialog dialog = window(JDialog.class, title);
    return edt(() -> String.valueOf(find(dialog, JOptionPane.class).getMessage()));
  }

  static void click(Container c, String text) throws Exception
  {
    AbstractButton button = edt(() -> {
      if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))
        return (AbstractButton)c;
      for (AbstractButton b : findAll(c, AbstractButton.class))
        if (text.equals(b.getText()))
          return b;
      throw new AssertionError("no button " + text);
    });
    SwingUtilities.invokeLater(button::doClick);
  }

  static <T extends Component> T find(Container c, Class<T> type)
  {
    List<T> all = findAll(c, type);
    assertFalse(all.isEmpty(), "no " + type.getSimpleName());
    return all.get(0);
  }

  static <T extends Component> List<T> findAll(Container c, Class<T> type)
  {
    List<T> all = new ArrayList<>();
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        all.add(type.cast(child));
      if (child instanceof Container)
        all.addAll(findAll((Container)child, type));
    }
    return all;
  }

  /** The text a table cell shows. */
  static String cell(JTable table, int row, int column)
  {
    return ((JLabel)table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
  }

  /** The view row of a job in the jobs table. */
  static int row(JobMonitorFrame frame, String job)
  {
    JTable table = frame.jobsPanel.table;
    for (int i = 0; i < table.getRowCount(); i++)
      if (job.equals(table.getValueAt(i, 1)))
        return i;
    throw new AssertionError("no row " + job);
  }

  /** A right click on the row's first cell. */
  static void popup(JTable table, int row) throws Exception
  {
    edt(() -> {
      Rectangle cell = table.getCellRect(row, 0, true);
      table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
          cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
      return null;
    });
  }

  /** A job request of this code (JobRequest's operations) for the job. */
  static JobRequest control(int code, String job)
  {
    JobRequest request = new JobRequest(code);
    request.setLabel(job);
    return request;
  }

  /** Runs the job now through the frame's session and waits until its run is recorded. */
  static Request run(JobMonitorFrame frame, String job) throws Exception
  {
    Request last = frame.session.getStatistics().getItem(job).getPolicy();
    frame.session.execute(control(11, job));
    long end = System.currentTimeMillis() + WAIT;
    while (System.currentTimeMillis() < end)
    {
      NamedEntry entry = frame.session.getStatistics().getItem(job);
      if (entry.getPolicy() != null && (last == null || !entry.getPolicy().getName().equals(last.getName())))
        return entry.getPolicy();
      Thread.sleep(50);
    }
    throw new AssertionError("run of " + job + " was not recorded");
  }
}
