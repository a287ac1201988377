package selnetor;

import java.io.PrintWriter;
import java.text.DecimalFormat;

/**
 A Res object is a resource which may be acquired, held, or released by simulation
 processes.

 Statistics: when reporting is enabled, the report method prints resource usage and
 waiting statistics for the resource.
 */

public class Res {
	private DecimalFormat fmt = new DecimalFormat("0.###");
	private String title;
	private int capacity;
	private int max_res;
	private Pqueue q;
	private Rqueue qq;
	private int num_req;
	private int available;
	private double prod;
	private double prodr;
	private double prodn;
	private double use_time;
	private double wait_time;
	private int tot_req;
	private double lastev;
	private double rlastev;
	private int c_res;
	private int numproc;
	private int tot_proc;
	private boolean pqueue_rpt;
	private PrintWriter tracef;
	private PrintWriter statf;

	private boolean reportf;

	/**
	 * Instantiates a Res object. Tracing and reporting follow the simulation's report flag.
	 * @param name      java.lang.String  Name for this Res.
	 * @param num  int  Number of resource items in facility.
	 *
	 */
	public Res(String name, int num) {
		capacity = num;
		title = new String(name);
		pqueue_rpt = false;
		available = num;
		max_res = num;
		num_req = 0;
		prod = 0.0;
		prodr = 0.0;
		prodn = 0.0;
		use_time = 0.0;
		wait_time = 0.0;
		tot_req = 0;
		lastev = 0.0;
		rlastev = 0.0;
		c_res = 0;
		numproc = 0;
		tot_proc = 0;
		// q holds waiting processes; qq records each process's held and requested unit counts.
		// Both are sized 350.
		q = new Pqueue(name, 350, pqueue_rpt);
		qq = new Rqueue(350);
		// Only reporting resources join Simulation.pt_res and get tracef, and trace output is
		// guarded by reportf.
		reportf = Simulation.get_reportf();
		if (reportf) {
			Simulation.pt_res.addnode(this);
			tracef = Simulation.get_tracefile();

		}

	}

	/**
	 * Instantiates a Res object.
	 * @param name java.lang.String  Name for this facility.
	 * @param num int num of resource items in facility.
	 * @param reportf flag for tracing and reporting.
	 */
	public Res(String name, int num, boolean reportf) {
		capacity = num;
		title = new String(name);
		pqueue_rpt = false;
		available = num;
		max_res = num;
		num_req = 0;
		prod = 0.0;
		prodr = 0.0;
		prodn = 0.0;
		use_time = 0.0;
		wait_time = 0.0;
		tot_req = 0;
		lastev = 0.0;
		rlastev = 0.0;
		c_res = 0;
		numproc = 0;
		tot_proc = 0;
		q = new Pqueue(name, 350, pqueue_rpt);
		qq = new Rqueue(350);
		this.reportf = reportf;
		if (this.reportf) {
			Simulation.pt_res.addnode(this);
			tracef = Simulation.get_tracefile();

		}

	}

	/**
	 * This method allows a process to acquire a number of resource items simultaneously.
	 * If not enough items are available, the current process is suspended and retries
	 * when it is reactivated.
 	 * @param num int  The number of resources to be acquired.
	 */
	public void acquire(int num) {
		Process p = (Process) StaticSync.this_process();
		boolean acquired = false;
		if ( reportf ) {
			tracef.println("Time: " + fmt.format(StaticSync.get_clock()) + " " + p.get_name()
				+ " resquesting to acquire " + num + " units of " + title);
		}
		// bacquire returns false after suspending the process; on reactivation the whole check
		// runs again.
		while (!acquired) {
			acquired = bacquire(num);
		}
		if ( reportf ) {
			tracef.println("Time: " + fmt.format(StaticSync.get_clock()) + " " + p.get_name()
				+ " acquired " + num + " units of " + title);
		}
	}

	private boolean bacquire(int num) {
		Process p;

		p = (Process) StaticSync.this_process();
		// Error 29 for a count that is not positive or exceeds capacity.
		if (num <= 0) {
			Pobject.process_error(29); //abort!!!
			return false;
		}
		if (num > max_res) {
			Pobject.process_error(29); //abort!!!
		}
		int res_h = qq.get_res_h(p);
		if (num > available) {
			// A process with a recorded request was woken but still cannot be served, so it goes
			// back via pback instead of re-registering.
			if (qq.get_res_req(p) > 0) { // Already asking for some
				q.pback(p);
			} else {
				q.into(p);
				// res_h 0 means no Rqueue entry yet, so one is created; otherwise the existing
				// entry's request is updated.
				if (res_h == 0) {
					qq.enqueue(p, res_h, num);
				} else {
					qq.up_res_req(p, num);
				}
				// Adds num to outstanding requested units before suspending.
				wait_res(num);
			}
			p.deactivate(p);
			return false;
		}

		if (rlastev < 0.0) {
			rlastev = StaticSync.get_clock();
		}
		// a new request must give way to waiting processes that can be served
		if (qq.get_res_req(p) <= 0 && q.length() != 0) {
			Process w;
			// Gives a waiter that fits first; the newcomer then queues. With 3 available, a waiter
			// wanting 2 and a newcomer wanting 1, the waiter is woken and the newcomer waits.
			w = scan_req();
			if (w == null) { // There are still resources available even after scanning the waiting queue
				allocate_res(p, num);
				return true;
			}
			StaticSync.reactivate(w);
			if (res_h == 0) {
				qq.enqueue(p, res_h, num);
			} else {
				qq.up_res_req(p, num);
			}
			q.into(p);
			wait_res(num);
			p.deactivate(p);
			return false;
		}

		allocate_res(p, num);
		return true;
	}

	/**
	 * Takes each waiter out once and puts back, with into, those whose request exceeds available.
	 * The returned process stays removed from q.
	 */
	private Process scan_req() {
		int n;
		n = q.length();
		while (n > 0) {
			Process w;
			w = (Process) q.out();
			if (qq.get_res_req(w) <= available) {
				return w;
			}

			q.into(w);
			n--;
		} // while-loop
		return null;
	}

	/**
	 * Updates the held count, cancels num requested units and closes the usage interval. Then it
	 * wakes the next waiter so it can retry.
	 */
	private void allocate_res(Process p, int num) {
		available = available - num;
		qq.up_res_acq(p, num);
		wait_res(-num);
		use_res();
		if (q.length() > 0) { //wake up next guy in the queue if there is any
			StaticSync.reactivate((Process) q.out());
		}

		return;
	}
	/**
	 * This method returns the number of resource items currently avaliable.
	 *
	 */
	public int num_avail() {
		return available;
	}

	/**
	 * This method returns the number of processes currently waiting.
	 *
	 */
	public int length() {
		return q.length();
	}

	/**
	 * This method allows a simulation process to perform a release of num resources.
 	 * If processes are waiting, the next one in the queue is reactivated.
	 *
	 * @param num int  The number of resources to be returned (released).
	 *
	 */
	public void release(int num) {
		Process p = (Process) StaticSync.this_process();
		if ( reportf ) {
			tracef.println("Time: " + fmt.format(StaticSync.get_clock()) + " " + p.get_name()
				+ " releasing " + num + " units of " + title);
		}
		if (num <= 0) {
			Pobject.process_error(30); // Abort !!!
		}
		// Error 30 for a non-positive count, overfilling capacity, or releasing more than p holds.
		if (available + num > max_res) {
			Pobject.process_error(30); //Abort!!!
		}
		int ww = qq.get_res_h(p);
		if (num > ww) {
			System.out.println("Release more than held by " + p.get_name());
			Pobject.process_error(30);
		}

		// available is raised before use_res, so the interval just ended is weighted by the old
		// in-use count.
		qq.up_res_rel(p, num);
		available = available + num;
		use_res();
		if (q.length() > 0) { //wake up next guy in the queue if there is any
			StaticSync.reactivate((Process) q.out());
		}
	}

	/**  Calculates resource utilization. */

	void use_res() {
		double t;
		double tt;
		t = 0;
		tt = StaticSync.get_clock();
		// Integrates units in use over time. Two units held from 4 to 10 add 6 to use_time and 12
		// to prod.
		if (c_res > 0) {
			t = tt - lastev;
			use_time = use_time + t;
			prod = prod + t * c_res; //prod means product
		}
		c_res = max_res - available;
		if (c_res > 0) {
			lastev = tt;
		}

		return;
	}

	/*  Calculates queue length and time statistics. */
	private void wait_res(int num) {
		double t;
		double tt;
		t = 0;
		tt = StaticSync.get_clock();
		// Skipped while rlastev is 0. Otherwise it adds the time since the last event, weighted by
		// requested units (prodr) and waiting processes (prodn).
		if (rlastev > 0.0) {
			tot_proc = tot_proc + numproc;
			tot_req = tot_req + num_req;
			t = tt - rlastev;
			if (num_req > 0) {
				wait_time = wait_time + t;
			}
			prodr = prodr + t * num_req;
			prodn = prodn + t * numproc; //r means requests, n means processes
		}
		numproc = q.length();
		num_req = num_req + num;
		// A release of requests can overshoot, so the count is clamped at 0.
		if (num_req < 0) {
			num_req = 0;
		}
		rlastev = tt;
		return;
	}

	/**  Prints a statistics report for the resource. */

	void report() {
		double tt;
		double totr;
		tt = StaticSync.get_clock();
		// Total unit-time available: clock 100 with 3 units gives 300, and usage is prod over
		// this.
		totr = tt * max_res;
		if (reportf) {
			statf = Simulation.get_statfile();
			statf.println("-----------------------------------------------------------------");
			statf.println("Res " + title);
			if (totr > 0.0) {
				statf.println(title + " usage: " + prod / totr);
			}
			if (use_time > 0.0) {
				statf.println(" avg num " + title + " items used: " + prod / use_time + "\n");
				statf.println("% of time of " + title + " resource usage: " + use_time / tt);
			} else {
				statf.println();
			}

			// Each ratio is printed only when its divisor is positive.
			if (tot_proc > 0) {
				statf.println("Avg waiting time for " + title + ": " + prodn / tot_proc);
			}

			if (wait_time > 0.0) {
				statf.println("Avg. num waiting processes: " + prodn / wait_time);
				statf.println("% of time spent waiting for " + title + " resources: " + wait_time
					/ tt);
			} else {
				statf.println();
			}
		} else {
			System.out.println("Res " + title + " reportf is false");
		}
		return;
	}

	/**
	 * Clears statistics and both queues; available is left unchanged.
	 */
	public void reset() {
		max_res = capacity;
		num_req = 0;
		prod = 0.0;
		prodr = 0.0;
		prodn = 0.0;
		use_time = 0.0;
		wait_time = 0.0;
		tot_req = 0;
		lastev = 0.0;
		rlastev = 0.0;
		c_res = 0;
		numproc = 0;
		tot_proc = 0;
		q.reset();
		qq.reset();

	}

}
