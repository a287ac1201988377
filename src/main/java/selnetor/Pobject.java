/*
 * Holds the scheduling state the executive reads: a due time, an ended flag and a semaphore the
 * thread blocks on between turns.
 */
package selnetor;

import java.util.concurrent.Semaphore;

/**
 * Thread side of a process: it runs only when the executive hands it control.
 */
public abstract class Pobject extends Thread {
	// Time at which the executive dispatches it next, while scheduled
	double evtime;
	boolean ended = false;
	/**
	 * Starts with no permits; each release by the executive lets the thread run one turn.
	 */
	final Semaphore go = new Semaphore(0);

	public Pobject(String name) {
		super(name);
		// Daemon, so threads still waiting on go when the run stops do not keep the JVM alive.
		setDaemon(true);
	}

	/**
	 * Ends the calling process with an IllegalStateException.
	 */
	public static void process_error(int code) {
		String msg = "Process error " + code + " in " + Thread.currentThread().getName();
		System.out.println(msg);
		throw new IllegalStateException(msg);
	}
}
