/*
 * Only one thread runs at a time. run hands control to the earliest process and waits on back
 * until that process suspends or ends, while the process waits on its own go until it is
 * dispatched again. The clock jumps from one due time to the next and never moves in between.
 */
package selnetor;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * The executive: simulated clock, schedule of processes, and the hand-over of control.
 */
public class StaticSync {
	private static double clock = 0;
	private static Pobject current = null;
	// Scheduled processes by time; equal times in the order they were scheduled
	private static ArrayList<Pobject> events = new ArrayList<Pobject>();
	private static final Semaphore back = new Semaphore(0);

	public static double get_clock() {
		return clock;
	}

	public static Pobject this_process() {
		return current;
	}

	/**
	 * Schedules an idle process at the current clock; also starts a new one.
	 */
	public static void reactivate(Process p) {
		// A scheduled, running or ended process is left alone, so no process is ever listed twice.
		if (p.idle())
			schedule(p, clock);
	}

	static void schedule(Pobject p, double t) {
		int i = 0;
		// Using <= puts t after every entry due at the same time, so two processes due at 4 run in
		// the order they were scheduled.
		while (i < events.size() && events.get(i).evtime <= t)
			i++;
		p.evtime = t;
		events.add(i, p);
	}

	static void cancel(Pobject p) {
		events.remove(p);
	}

	static boolean scheduled(Pobject p) {
		return events.contains(p);
	}

	// The running process gives control back and waits to be dispatched again
	static void suspend() {
		// Read before pass_back, because the executive may change current as soon as back is
		// released.
		Pobject p = current;
		pass_back();
		p.go.acquireUninterruptibly();
	}

	static void pass_back() {
		back.release();
	}

	static void reset() {
		clock = 0;
		current = null;
		events.clear();
	}

	/**
	 * Dispatches every process due at or before period, then sets the clock to period.
	 */
	static void run(double period) {
		while (!events.isEmpty() && events.get(0).evtime <= period) {
			current = events.remove(0);
			clock = current.evtime;
			// A process is started on its first dispatch, so its Main_body begins at its due time.
			if (current.getState() == Thread.State.NEW)
				current.start();
			else
				current.go.release();
			back.acquireUninterruptibly();
		}
		current = null;
		// Processes due after period stay listed until the next reset.
		clock = period;
	}
}
