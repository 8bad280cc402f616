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
	JobInfo poller;
	Date lastUpdate;
	JobListener session;

	public JobTask(JobMonitorMarker owner, int mode, Request request, JobInfo poller, Date lastUpdate) {
		this(owner, mode, request, poller, lastUpdate, null);
	}

	/**
	 * Leaves poller and lastUpdate null, matching mode 0.
	 */
	public JobTask(JobMonitorMarker owner, int mode, Request request, JobListener session) {
		this(owner, mode, request, null, null, session);
	}

	/**
	 * Fields are set before the task is handed to the runner, so run() sees them.
	 */
	public JobTask(JobMonitorMarker owner, int mode, Request request, JobInfo poller, Date lastUpdate, JobListener session) {
		this.owner = owner;
		this.mode = mode;
		this.request = request;
		this.poller = poller;
		this.lastUpdate = lastUpdate;
		this.session = session;

		// hand this task to the runner, which calls run()
		ThreadManager.getInstance().invokeLater(this);
	}

	@Override
	public void run() {
		try {
			// Mode 0 fetches using the session, mode 1 schedules using lastUpdate and poller; any
			// other mode dispatches nothing but still reports finished.
			switch (mode) {
			case 0: {
				JobDispatcher.getInstance().dispatch(owner,new FetchJob(request,session));
				break;
			}
			case 1: {
				JobDispatcher.getInstance().dispatch(owner,new ScheduledJob(request, lastUpdate,poller));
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
