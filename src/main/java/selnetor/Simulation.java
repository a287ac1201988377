/*
 * Build a Simulation before any reported Res or Squeue, then schedule processes and call start_sim
 * once. It runs the executive and writes each registered report before closing both files.
 */
package selnetor;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

/**
 * A simulation run: resets the executive, holds the reporting resources and queues, and the
 * trace and statistics files.
 */
public class Simulation {
	public static Res_chain pt_res = new Res_chain();
	public static Queue_chain pt_queue = new Queue_chain();
	private static boolean reportf;
	private static PrintWriter tracef;
	private static PrintWriter statf;

	public Simulation(String title, boolean reportf) throws FileNotFoundException {
		// The reset comes first, so processes left over from a previous run are dropped, and the
		// fresh chains hold only what the new run registers.
		StaticSync.reset();
		pt_res = new Res_chain();
		pt_queue = new Queue_chain();
		Simulation.reportf = reportf;
		tracef = new PrintWriter(title + "_trace.txt");
		statf = new PrintWriter(title + "_stat.txt");
	}

	public static boolean get_reportf() {
		return reportf;
	}

	public static PrintWriter get_tracefile() {
		return tracef;
	}

	public static PrintWriter get_statfile() {
		return statf;
	}

	public void start_sim(double period) {
		StaticSync.run(period);
		// get_seq returns null after the last entry, which ends each loop.
		for (Res r = pt_res.get_seq(); r != null; r = pt_res.get_seq())
			r.report();
		for (Squeue q = pt_queue.get_seq(); q != null; q = pt_queue.get_seq())
			q.report();
		tracef.close();
		statf.close();
	}
}
