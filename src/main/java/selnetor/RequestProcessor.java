/*
 * Runs a server process that takes requests from a Schedular, serves each through the subclass's
 * serviceRequest, and deactivates itself when none is waiting. schedule stamps a request's wait
 * start and wakes the server if it is idle. requestComplete lowers the busy count and wakes it
 * again. Busy time covers each span while the active count is above zero. Wait time runs from the
 * stamp to the start of service.
 */
package selnetor;

import java.awt.Color;
import java.awt.Graphics;

public abstract class RequestProcessor extends Process {
	private double simPeriod;
	private Schedular sched;
	private Request currentRequest;
	private Statistic serverBusy;
	private Statistic requestWaitTime;
	private RequestProcessor thisProcessor;
	private double busyStart = 0;
	private double idleStart;
	private int active = 0;

	public RequestProcessor(String name, 
		Input data, Schedular scheduler) {
			this(name, data);
			sched = scheduler;
	}

	public RequestProcessor(String name, Input data) {
		super(name);
		simPeriod = data.getSimPeriod();
		serverBusy = new Statistic(name + " Busy Time");
		requestWaitTime = new Statistic(name + " Wait Time");
		thisProcessor = this;
	}

	protected void setSchedular(Schedular scheduler) {
		sched = scheduler;
	}

	public void schedule(Request req) throws RejectedRequestException {
		req.setWaitStartTime(get_clock());
		
		sched.schedule(req);
		// Without this reactivation, a server that deactivated itself on an empty queue would
		// never pull the new request.
		if (thisProcessor.idle())
			reactivate(thisProcessor);
	}

	public int getNumberWaitingRequests() {
		return sched.getNumberWaitingRequests();
	}

	public void Main_body() {
		try {
			while (get_clock() <= simPeriod) {
				currentRequest = sched.getNextRequest();
				if (currentRequest == null) {
					deactivate(this);
					continue;
				}

				// active counts requests started but not yet completed. Only the step from 0 to 1
				// opens a busy period, so overlapping requests are not counted twice.
				++active;
				if (active == 1) {
					busyStart = get_clock();
				}
				requestWaitTime
					.accumulate(get_clock() - currentRequest.getWaitStartTime());
					Output.trace(get_clock(),getName()+" servicing "+  currentRequest.get_name());
					serviceRequest(currentRequest); 
					delay(0);
					Model.screenUpdate();
			}
				// Have reached time to quit
				idleStart = get_clock();
			// Closes a busy period still open at the end of the run. For example, busy from 90
			// with the clock at 100 adds 10.
			if (active > 0)
				serverBusy.accumulate(idleStart - busyStart);
			terminate(); 
		} catch (Throwable t) {
			Output.reportError(t);
		}
	}
	public synchronized void requestComplete(Request req) {
		--active;
		if (active == 0) {
			idleStart = get_clock();
			double duration=idleStart - busyStart;
			serverBusy.accumulate(duration);
			Output.trace(idleStart,get_name() + " goes idle "); 
		}
		sched.requestComplete(req);
		if (thisProcessor.idle())
			reactivate(thisProcessor);
	}

	public int getActiveCount() {
		return active;
	}

	protected abstract void serviceRequest(Request request);

	public void reportStatistics() {
		// has this tacit assumption that reportStatistics is called at
		// end of simulation
		Output.report(get_name() + " Utilization: " 
			+ serverBusy.formatRatio(get_clock(), Statistic.PERCENT));
		Output.report(requestWaitTime.formatMean(Statistic.TIME));
		Output.report(requestWaitTime.formatMaximum(Statistic.TIME));
	}

	public void drawGraphic(Graphics g, int xpos, int ypos) {
		g.setColor(active > 0 ? Color.RED : Color.LIGHT_GRAY);
		g.fillOval(xpos, ypos, 25, 25);
		g.setColor(Color.black);
	}
}
