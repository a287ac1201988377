/*
 * Adds pback, which links an entry at the head so it leaves next, counted like any other entry.
 */
package selnetor;

/**
 * Squeue that can put an object back at its head.
 */
public class Pqueue extends Squeue {

	public Pqueue(String name, int size, boolean rpt) {
		super(name, size, rpt);
	}

	public void pback(Object obj) {
		link(new Qobject(obj), true);
	}
}
