/*
 * Requests enter through schedule and leave through getNextRequest. Each one handed out must be
 * returned through requestComplete, so that the in-service counts gating the next start stay
 * right.
 */
package selnetor;

import java.util.LinkedList;

/**
 * Waiting requests in priority order (a larger number first), at most capacity of them.
 * An exclusive request starts only when none is in service, a shared one only when no
 * exclusive one is.
 */
public class Schedular {
	private int capacity;
	private LinkedList<Request> waiting = new LinkedList<Request>();
	private int inService = 0;
	private int exclusiveInService = 0;

	public Schedular(int capacity) {
		this.capacity = capacity;
	}

	public void schedule(Request req) throws RejectedRequestException {
		// A full list rejects even a higher-priority request.
		if (waiting.size() >= capacity)
			throw new RejectedRequestException(req.get_name() + " rejected: " + capacity + " requests waiting");
		int i = 0;
		// Stops after every request of equal or higher priority, so equal priorities leave in
		// arrival order.
		while (i < waiting.size() && waiting.get(i).getRequestPriority() >= req.getRequestPriority())
			i++;
		waiting.add(i, req);
	}

	public Request getNextRequest() {
		Request req = waiting.peek();
		// Only the head is tested, so a blocked head holds back every request behind it, even
		// shared ones that could start.
		if (req == null || exclusiveInService > 0
			|| (req.getRequestType() == Request.EXCLUSIVE_ACCESS && inService > 0))
			return null;
		waiting.remove();
		++inService;
		if (req.getRequestType() == Request.EXCLUSIVE_ACCESS)
			++exclusiveInService;
		return req;
	}

	public void requestComplete(Request req) {
		--inService;
		if (req.getRequestType() == Request.EXCLUSIVE_ACCESS)
			--exclusiveInService;
	}

	public int getNumberWaitingRequests() {
		return waiting.size();
	}
}
