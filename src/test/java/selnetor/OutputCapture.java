/*
 * Swaps System.out for a stream into out before each test and restores the original afterwards, so
 * Output's printing lands in the buffer, with autoflush on.
 */
package selnetor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;

/**
 * Collects what a test prints to standard output.
 */
public abstract class OutputCapture {
	protected ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Saved when the test instance is created, before capture replaces it.
	 */
	private PrintStream stdout = System.out;

	@Before
	public void capture() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}
}
