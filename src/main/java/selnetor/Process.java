/*
 * Subclasses write Main_body and call delay, deactivate and reactivate, all of which go through
 * StaticSync.
 */
package selnetor;

/**
 * A simulation process: Main_body runs in simulated time, one process at a time.
 */
public abstract class Process extends Pobject {

	public Process(String name) {
		super(name);
	}

	public abstract void Main_body();

	public void run() {
		try {
			Main_body();
		} catch (Throwable t) {
			Output.reportError(t);
		}
		// Setting ended before handing control back stops reactivate from rescheduling a finished
		// thread; without pass_back the executive would wait forever.
		ended = true;
		StaticSync.pass_back();
	}

	public String get_name() {
		return getName();
	}

	public double get_clock() {
		return StaticSync.get_clock();
	}

	public void delay(double t) {
		// delay(0) queues it behind every process already due at the current time.
		StaticSync.schedule(this, StaticSync.get_clock() + t);
		StaticSync.suspend();
	}

	public void deactivate(Process p) {
		StaticSync.cancel(p);
		// Suspends only when a process deactivates itself; deactivating another process just takes
		// it off the schedule.
		if (p == StaticSync.this_process())
			StaticSync.suspend();
	}

	public void reactivate(Process p) {
		StaticSync.reactivate(p);
	}

	public void terminate() {
		StaticSync.cancel(this);
		ended = true;
	}

	// Passive: neither scheduled, running nor ended
	public boolean idle() {
		return !ended && this != StaticSync.this_process() && !StaticSync.scheduled(this);
	}
}
