/*
 * Sends every report, trace and error to standard output; the timed trace prefixes the clock and a
 * space.
 */
package selnetor;

/**
 * Report and trace lines go to standard output.
 */
public class Output {

	public static void report(String line) {
		System.out.println(line);
	}

	public static void trace(String line) {
		System.out.println(line);
	}

	public static void trace(double time, String line) {
		System.out.println(time + " " + line);
	}

	public static void reportError(Throwable t) {
		t.printStackTrace();
	}
}
