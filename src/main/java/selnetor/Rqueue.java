/*
 * Keeps per-process unit counts as entries in its list, each found by identity with a linear scan.
 */
package selnetor;

/**
 * Units held (num_res) and requested (nr_req) by each process, one entry a process.
 */
public class Rqueue extends Squeue {

	public Rqueue(int size) {
		super("", size, false);
	}

	private Qobject find(Object p) {
		Qobject e = head;
		while (e != null && e.myobj != p)
			e = e.next;
		return e;
	}

	public int get_res_h(Object p) {
		Qobject e = find(p);
		return e == null ? 0 : e.num_res;
	}

	public int get_res_req(Object p) {
		Qobject e = find(p);
		return e == null ? 0 : e.nr_req;
	}

	public void enqueue(Object p, int held, int requested) {
		link(new Qobject(p, held, requested), false);
	}

	public void up_res_req(Object p, int num) {
		find(p).nr_req = num;
	}

	/**
	 * Adds an entry for a process not yet listed; the outstanding request falls by num but never
	 * below 0, so held 0 and req 2, after acquiring 2, become held 2 and req 0.
	 */
	public void up_res_acq(Object p, int num) {
		Qobject e = find(p);
		if (e == null) {
			enqueue(p, 0, 0);
			e = tail;
		}
		e.num_res += num;
		e.nr_req = Math.max(0, e.nr_req - num);
	}

	public void up_res_rel(Object p, int num) {
		Qobject e = find(p);
		e.num_res -= num;
		// An entry stays while units are held or asked for; releasing all units with none asked
		// for removes it.
		if (e.num_res == 0 && e.nr_req == 0)
			unlink(e);
	}
}
