/*
 * Runs ConnectionFactory sessions against a StandInServer started once on a free port with a jobs
 * file holding one outbound job. That job copies the out folder to in every 15 minutes. Before
 * each test login opens a fresh session, and after it logout disconnects it. The server refuses a
 * second login while that session is connected, so the connection test must drop it. Runs are
 * started with request type 11 and awaited by run, which polls statistics. Types 14 and 8 suspend
 * and release the schedule. The HTTPS test starts its own server after installing a trust store
 * under a temporary home directory.
 */
package diplomat.server;

import static org.junit.jupiter.api.Assertions.*;

import diplomat.client.ui.AppDirectories;
import diplomat.client.ui.KeystoreInstaller;
import diplomat.model.Batch;
import diplomat.model.Direction;
import diplomat.model.Edition;
import diplomat.model.IntervalUnit;
import diplomat.model.JobRequest;
import diplomat.model.NamedEntry;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.Schedule;
import diplomat.model.ServerEntry;
import diplomat.model.ServerFeature;
import diplomat.model.Statistics;
import diplomat.model.SuspensionStatus;
import diplomat.model.errors.ConnectFailureException;
import diplomat.stub.StandInServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sessions made by ConnectionFactory against the stand-in server, started on a free localhost
 * port with a temporary jobs file whose job copies two files.
 */
class ConnectionFactoryTest
{
  /**
   * JUnit creates this static directory once for the class; it holds the source files, the jobs
   * file and the in folder the job writes to.
   */
  @TempDir
  static Path dir;
  static File jobsFile;
  /**
   * Shared by all tests: built in startServer and stopped in stopServer.
   */
  static StandInServer server;
  /**
   * Per-test session, replaced before each test and disconnected after it.
   */
  JobListener session;

  @BeforeAll
  static void startServer() throws Exception
  {
    // The source folder out gets a.txt and b.txt; in is not created here, yet the run test later
    // finds b.txt there.
    Files.createDirectories(dir.resolve("out"));
    Files.writeString(dir.resolve("out/a.txt"), "a");
    Files.writeString(dir.resolve("out/b.txt"), "b");
    jobsFile = dir.resolve("jobs.properties").toFile();
    // Defines job key orders, named Orders, outbound from out to in every 15 minutes; the schedule
    // test reads these values back.
    Files.writeString(jobsFile.toPath(), "orders.name=Orders\norders.direction=Outbound\n" +
        "orders.source=out\norders.destination=in\norders.minutes=15\n");
    // Port 0 lets the server take a free port, read back with getPort; the HTTPS test passes true
    // where this passes false.
    server = new StandInServer(0, jobsFile, false, 1, 0);
  }

  @AfterAll
  static void stopServer()
  {
    server.stop();
  }

  @BeforeEach
  void login() throws Exception
  {
    // Asserting that the limit was not reached ensures each test starts with a connected session.
    session = ConnectionFactory.create("localhost", server.getPort(), false);
    assertFalse(session.login(null, null, "tester", "pw".toCharArray(), null, null, true)
        .isConnectionLimitReached());
  }

  @AfterEach
  void logout() throws Exception
  {
    session.disconnect();
  }

  @Test
  void versionLicenceAndLoginReachTheServer() throws Exception
  {
    VersionInfo version = session.getVersionInfo();
    assertEquals("Trial 6.0", version.getVersion());
    // The server's edition label is mapped to Edition, which here lacks the job monitor feature.
    assertFalse(Edition.fromLabel(version.getEdition()).supportsFeature(ServerFeature.JOB_MONITOR));
    assertTrue(session.getLicense().isPreview());
    assertTrue(session.isConnected());
    assertTrue(session.isJobHistoryEnabled());

    // After disconnect, a call needing a session and a login with an empty name and password both
    // throw PasswordException.
    session.disconnect();
    assertFalse(session.isConnected());
    assertThrows(PasswordException.class, () -> session.getStatistics());
    assertThrows(PasswordException.class,
        () -> session.login(null, null, "", new char[0], null, null, true));
  }

  @Test
  void connectionLimitAndDroppingAConnection() throws Exception
  {
    // A second login while the per-test session is connected is refused: the response flags the
    // limit and lists the one existing connection.
    JobListener second = ConnectionFactory.create("localhost", server.getPort(), false);
    LoginResponse refused = second.login(null, null, "other", "pw".toCharArray(), null, null, true);
    assertTrue(refused.isConnectionLimitReached());
    assertFalse(second.isConnected());
    assertEquals(1, refused.getConnections().size());

    // Passing that connection's name as the fifth login argument drops it, so second connects and
    // the per-test session no longer is; logout then disconnects an already dropped session.
    String first = ((ServerEntry)refused.getConnections().get(0)).getName();
    LoginResponse dropped = second.login(null, null, "other", "pw".toCharArray(), first, null, true);
    assertFalse(dropped.isConnectionLimitReached());
    assertTrue(second.isConnected());
    assertFalse(session.isConnected());
    second.disconnect();
  }

  @Test
  void runsShowInStatisticsHistoriesAndFileHistory() throws Exception
  {
    // Counts are indexed by row, then by direction ordinal. Row 0 is read before and after, so the
    // two runs must add exactly 2 whatever earlier tests ran.
    Statistics before = session.getStatistics();
    int done = before.getCounts()[0][Direction.OUTBOUND.ordinal()];
    Request first = run("Orders");
    Request second = run("Orders");

    // Both files are copied, and b.txt now exists under in.
    assertEquals(Arrays.asList("a.txt", "b.txt"), second.getFiles());
    assertTrue(Files.exists(dir.resolve("in/b.txt")));
    assertFalse(second.getLogLines().isEmpty());
    Statistics stats = session.getStatistics();
    assertEquals(done + 2, stats.getCounts()[0][Direction.OUTBOUND.ordinal()]);
    // The job's last-used time must not be earlier than the second run's start.
    assertFalse(stats.getItem("Orders").getLastUsed().before(second.getStartTime()));

    // The one job gives one history, which contains the second run and has an updated time the
    // assertion treats as the next scheduled run.
    List histories = session.getJobHistories();
    assertEquals(1, histories.size());
    Batch orders = (Batch)histories.get(0);
    assertEquals("Orders", orders.getName());
    assertNotNull(orders.findEntry(second.getName()));
    assertNotNull(orders.getUpdated(), "next scheduled run");

    // The file history for the second run includes the first run and leaves out the second run
    // itself.
    List earlier = session.getFileHistory(second).getEntries();
    assertTrue(earlier.stream().anyMatch(r -> ((Request)r).getName().equals(first.getName())));
    assertTrue(earlier.stream().noneMatch(r -> ((Request)r).getName().equals(second.getName())));
  }

  @Test
  void scheduleSuspendAndRelease() throws Exception
  {
    Schedule schedule = session.getSchedule("Orders");
    assertEquals(IntervalUnit.MINUTES, schedule.getPeriod());
    assertEquals(15, schedule.getInterval());
    // Suspension below is checked against this schedule of 15 minutes.
    assertNotNull(schedule.computeNextOccurrence(0));

    // Type 14 suspends the job, a type 11 run request then throws while suspended, and type 8 sets
    // it back to scheduled.
    session.execute(request(14, "Orders"));
    assertEquals(SuspensionStatus.SUSPENDED, session.getStatistics().getItem("Orders").getSchedule());
    assertThrows(PasswordException.class, () -> session.execute(request(11, "Orders")));
    session.execute(request(8, "Orders"));
    assertEquals(SuspensionStatus.SCHEDULED, session.getStatistics().getItem("Orders").getSchedule());
    // Asking for the schedule of an unknown job throws PasswordException.
    assertThrows(PasswordException.class, () -> session.getSchedule("No Such Job"));
  }

  @Test
  void httpsWorksWithTheInstalledTrustStore() throws Exception
  {
    // user.home is saved so the finally block can restore it after AppDirectories and
    // KeystoreInstaller have run against the temporary directory.
    String home = System.getProperty("user.home");
    // A separate server with the TLS flag set, while the shared plain server keeps running.
    StandInServer https = new StandInServer(0, jobsFile, true, 1, 0);
    try {
      System.setProperty("user.home", dir.toString());
      AppDirectories.initialize(true);
      new KeystoreInstaller(true).installKeystore();
      JobListener secure = ConnectionFactory.create("localhost", https.getPort(), true);
      assertEquals("Trial 6.0", secure.getVersionInfo().getVersion());
    } finally {
      // Cleanup also re-initializes AppDirectories with false and clears the
      // javax.net.ssl.trustStore system property, so later tests run without this test's settings.
      https.stop();
      System.setProperty("user.home", home);
      AppDirectories.initialize(false);
      System.clearProperty("javax.net.ssl.trustStore");
    }
  }

  @Test
  void unreachableServerGivesConnectFailure() throws Exception
  {
    int port;
    // Binding port 0 and closing the socket leaves a local port with nothing listening, so the
    // connection is refused.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    JobListener nowhere = ConnectionFactory.create("localhost", port, false);
    // create does not connect by itself; the failure shows on the first call as
    // ConnectFailureException.
    assertThrows(ConnectFailureException.class, () -> nowhere.getVersionInfo());
  }

  /** Runs the job now and waits until a new run shows as the entry's last run. */
  Request run(String job) throws Exception
  {
    // The previous last run is kept so the poll can tell a new run by its name; null means the job
    // has not run yet.
    Request last = session.getStatistics().getItem(job).getPolicy();
    session.execute(request(11, job));
    // Polls up to 100 times at 50 ms, about five seconds, before failing.
    for (int i = 0; i < 100; i++)
    {
      Request policy = session.getStatistics().getItem(job).getPolicy();
      // A run counts as new when a last run exists and either none existed before or its name
      // differs.
      if (policy != null && (last == null || !policy.getName().equals(last.getName())))
        return policy;
      Thread.sleep(50);
    }
    throw new AssertionError("run did not finish");
  }

  /**
   * Builds a JobRequest of the given type labelled with the job name; the tests use 11 to run, 14
   * to suspend and 8 to release.
   */
  static JobRequest request(int type, String job)
  {
    JobRequest request = new JobRequest(type);
    request.setLabel(job);
    return request;
  }
}
