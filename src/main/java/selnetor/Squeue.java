/*
 * Entries are added by link and removed by unlink, which subclasses call directly; both keep len,
 * entered and maxlen up to date for report.
 */
package selnetor;

/**
 * FIFO queue of objects, held in a doubly linked list of Qobject entries.
 */
public class Squeue {
	private String name;
	private int size;
	private int len = 0;
	private int entered = 0;
	private int maxlen = 0;
	protected Qobject head = null;
	protected Qobject tail = null;

	public Squeue(String name, int size, boolean rpt) {
		this.name = name;
		this.size = size;
		if (rpt)
			Simulation.pt_queue.addnode(this);
	}

	public void into(Object obj) {
		link(new Qobject(obj), false);
	}

	// Puts an entry at the head or the tail; a full queue is process error 31
	protected void link(Qobject e, boolean athead) {
		// Checked before linking, so a size-1 queue holding one object throws on the next into.
		if (len >= size)
			Pobject.process_error(31);
		if (athead) {
			e.next = head;
			if (head != null)
				head.prev = e;
			else
				tail = e;
			head = e;
		} else {
			e.prev = tail;
			if (tail != null)
				tail.next = e;
			else
				head = e;
			tail = e;
		}
		// Counts every link, including pback and Rqueue entries; removals never lower it.
		++entered;
		if (++len > maxlen)
			maxlen = len;
	}

	protected void unlink(Qobject e) {
		if (e.prev != null)
			e.prev.next = e.next;
		else
			head = e.next;
		if (e.next != null)
			e.next.prev = e.prev;
		else
			tail = e.prev;
		e.next = null;
		e.prev = null;
		// The unlinked entry keeps no links, so it no longer reaches into the list.
		--len;
	}

	/**
	 * An empty queue returns null, not an error.
	 */
	public Object out() {
		if (head == null)
			return null;
		Qobject e = head;
		unlink(e);
		return e.myobj;
	}

	public int length() {
		return len;
	}

	/**
	 * Drops all entries at once and zeroes the counters, so later reports start from nothing.
	 */
	public void reset() {
		head = null;
		tail = null;
		len = 0;
		entered = 0;
		maxlen = 0;
	}

	void report() {
		Simulation.get_statfile().println("Queue " + name + ": " + entered + " entered, maximum length " + maxlen);
	}
}
