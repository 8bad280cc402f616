package diplomat.jobmonitor;

import diplomat.server.JobListener;
import diplomat.client.ui.ThreadManager;
import diplomat.client.log.DebugLog;
import diplomat.model.Request;

import java.util.Date;

class JobTask implements Runnable {
	JobMonitorMarker owner = null;
	int mode;
	Request request;
	JobInfo job;
	Date date;
	JobListener listener;

	public JobTask(JobMonitorMarker owner, int mode, Request request, JobInfo poller, Date date) {
		this(owner, mode, request, poller, date, null);
	}

	/**
	 * Leaves job and date null, matching mode 0.
	 */
	public JobTask(JobMonitorMarker owner, int mode, Request request, JobListener listener) {
		this(owner, mode, request, null, null, listener);
	}

	/**
	 * Fields are set before the task is handed to the runner, so run() sees them.
	 */
	public JobTask(JobMonitorMarker owner, int mode, Request request, JobInfo poller, Date date, JobListener listener) {
		this.owner = owner;
		this.mode = mode;
		this.request = request;
		this.job = poller;
		this.date = date;
		this.listener = listener;

		// hand this task to the runner, which calls run()
		ThreadManager.getInstance().invokeLater(this);
	}

	@Override
	public void run() {
		try {
			// Mode 0 fetches using the listener, mode 1 schedules using date and job; any other
			// mode dispatches nothing but still reports finished.
			switch (mode) {
			case 0: {
				JobDispatcher.getInstance().dispatch(owner,new FetchJob(request,listener));
				break;
			}
			case 1: {
				JobDispatcher.getInstance().dispatch(owner,new ScheduledJob(request, date,job));
				break;
			}
			}
		} catch (Throwable t) {
			// failures are logged; the runner is still told the task finished
			DebugLog.log("Job task failed", t);
		}
		ThreadManager.getInstance().invokeFinished(this);
	}
}
