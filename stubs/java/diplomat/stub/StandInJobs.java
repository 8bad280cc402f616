// Stand-in Diplomat server: its jobs, read from a jobs file, run by copying a folder's files.
package diplomat.stub;

import diplomat.model.Batch;
import diplomat.model.Direction;
import diplomat.model.IntervalUnit;
import diplomat.model.JobRequest;
import diplomat.model.NamedEntry;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.ResultStatus2;
import diplomat.model.Schedule;
import diplomat.model.Statistics;
import diplomat.model.SuspensionStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The jobs file is a properties file. Each job has a key prefix, for example job1:
 * job1.name, job1.direction (Inbound or Outbound), job1.source, job1.destination (folders,
 * relative ones taken from the jobs file's folder) and job1.minutes between scheduled runs
 * (0 or none: not scheduled). All state is guarded by this object's lock.
 */
class StandInJobs
{
  static class Job
  {
    String name;
    Direction direction;
    File source;
    File destination;
    int minutes;
    NamedEntry entry;
    Batch runs;
    Date nextRun;
    boolean running;
    volatile boolean cancelled;
  }

  Map<String, Job> jobs = new LinkedHashMap<>();
  Statistics statistics = new Statistics();
  int runCount = 0;
  ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "stand-in scheduler");
    t.setDaemon(true);
    return t;
  });

  StandInJobs(File jobsFile) throws IOException
  {
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(jobsFile)) {
      props.load(in);
    }
    File folder = jobsFile.getAbsoluteFile().getParentFile();
    for (String key : new TreeSet<>(props.stringPropertyNames()))
    {
      if (!key.endsWith(".name"))
        continue;
      String prefix = key.substring(0, key.length() - ".name".length());
      Job job = new Job();
      job.name = props.getProperty(key).trim();
      job.direction = Direction.fromLabel(props.getProperty(prefix + ".direction", "").trim());
      if (job.direction == null)
        throw new IOException(prefix + ".direction must be Inbound or Outbound");
      job.source = folder(folder, props.getProperty(prefix + ".source", ""));
      job.destination = folder(folder, props.getProperty(prefix + ".destination", ""));
      job.minutes = Integer.parseInt(props.getProperty(prefix + ".minutes", "0").trim());
      job.entry = new NamedEntry(job.name, job.direction);
      job.entry.setSchedule(releasedStatus(job));
      job.runs = new Batch(job.name);
      statistics.addItem(job.entry);
      jobs.put(job.name, job);
    }
  }

  static File folder(File base, String path)
  {
    File f = new File(path.trim());
    return f.isAbsolute() ? f : new File(base, path.trim());
  }

  static SuspensionStatus releasedStatus(Job job)
  {
    return job.minutes > 0 ? SuspensionStatus.SCHEDULED : SuspensionStatus.NOT_SCHEDULED;
  }

  /**
   * Starts the timers of the scheduled jobs; a suspended job skips its turn.
   */
  synchronized void startSchedules()
  {
    for (Job job : jobs.values())
    {
      if (job.minutes <= 0)
        continue;
      job.nextRun = new Date(System.currentTimeMillis() + job.minutes * 60000L);
      timer.scheduleAtFixedRate(() -> {
        synchronized (this) {
          job.nextRun = new Date(System.currentTimeMillis() + job.minutes * 60000L);
          if (job.running || SuspensionStatus.SUSPENDED.equals(job.entry.getSchedule()))
            return;
          job.running = true;
          job.cancelled = false;
        }
        run(job);
      }, job.minutes, job.minutes, TimeUnit.MINUTES);
    }
  }

  synchronized Statistics getStatistics()
  {
    statistics.setStartDate(new Date());
    return statistics;
  }

  synchronized List getJobHistories()
  {
    List result = new ArrayList();
    for (Job job : jobs.values())
    {
      job.runs.setCreated(new Date());
      boolean scheduled = SuspensionStatus.SCHEDULED.equals(job.entry.getSchedule());
      job.runs.setUpdated(scheduled ? job.nextRun : null);
      result.add(job.runs);
    }
    return result;
  }

  synchronized void execute(JobRequest request) throws PasswordException
  {
    Job job = find(request.getLabel());
    switch (request.getType())
    {
    case 11:
      if (SuspensionStatus.SUSPENDED.equals(job.entry.getSchedule()))
        throw new PasswordException("Job " + job.name + " is suspended");
      if (job.running)
        throw new PasswordException("Job " + job.name + " is already running");
      job.running = true;
      job.cancelled = false;
      Thread t = new Thread(() -> run(job), "stand-in run of " + job.name);
      t.setDaemon(true);
      t.start();
      break;
    case 1:
      job.cancelled = job.running;
      break;
    case 14:
      job.entry.setSchedule(SuspensionStatus.SUSPENDED);
      break;
    case 8:
      job.entry.setSchedule(releasedStatus(job));
      break;
    default:
      throw new PasswordException("Job request " + request.getType() + " is not supported by this server");
    }
  }

  synchronized Schedule getSchedule(String jobName) throws PasswordException
  {
    Job job = find(jobName);
    Schedule schedule = new Schedule();
    schedule.setPeriod(IntervalUnit.MINUTES);
    schedule.setInterval(job.minutes);
    schedule.setDoNotSchedule(job.minutes <= 0);
    if (job.entry.getPolicy() != null)
      schedule.setLastRun(job.entry.getPolicy().getStartTime());
    return schedule;
  }

  /**
   * The runs of the same job before this one that moved any of its file names.
   */
  synchronized Batch getFileHistory(Request run) throws PasswordException
  {
    Job job = find(run.getTransactionId());
    Batch history = new Batch(job.name);
    for (Iterator i = job.runs.getEntries().iterator(); i.hasNext(); )
    {
      Request earlier = (Request)i.next();
      if (earlier.getName().equals(run.getName()))
        break;
      if (!Collections.disjoint(earlier.getFiles(), run.getFiles()))
        history.addEntry(earlier);
    }
    return history;
  }

  Job find(String name) throws PasswordException
  {
    Job job = jobs.get(name);
    if (job == null)
      throw new PasswordException("No job named " + name);
    return job;
  }

  /**
   * Copies the source folder's files into the destination folder, stopping early when
   * cancelled, and records the run. The caller has set job.running and cleared job.cancelled.
   */
  void run(Job job)
  {
    String runId;
    synchronized (this) {
      runId = Integer.toString(++runCount);
      statistics.setRunning(true);
    }
    Date start = new Date();
    List files = new ArrayList();
    List log = new ArrayList();
    log.add("Run " + runId + " of " + job.name + " started: " + job.source + " to " + job.destination);
    ResultStatus2 status = ResultStatus2.SUCCESSFUL;
    File[] found = job.source.listFiles(File::isFile);
    try {
      if (found == null || found.length == 0)
      {
        status = ResultStatus2.FILE_NOT_FOUND;
        log.add("No files found in " + job.source);
      } else {
        Arrays.sort(found);
        Files.createDirectories(job.destination.toPath());
        for (File file : found)
        {
          if (job.cancelled)
          {
            status = ResultStatus2.CANCELLED;
            log.add("Cancelled");
            break;
          }
          Files.copy(file.toPath(), new File(job.destination, file.getName()).toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
          files.add(file.getName());
          log.add("Copied " + file.getName() + " (" + file.length() + " bytes)");
        }
      }
    } catch (IOException e) {
      status = ResultStatus2.ERROR;
      log.add("Error: " + e);
    }
    log.add("Run " + runId + " ended: " + status + ", " + files.size() + " file(s)");

    Request request = new Request(runId, job.name, start, files, log);
    synchronized (this) {
      job.runs.addEntry(request);
      job.entry.setPolicy(request);
      job.entry.setLastUsed(new Date());
      statistics.recordResult(job.direction, status);
      job.running = false;
      boolean any = false;
      for (Job other : jobs.values())
        any |= other.running;
      statistics.setRunning(any);
    }
  }
}
