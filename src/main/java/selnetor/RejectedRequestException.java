/*
 * Checked exception carrying a message, declared by RequestProcessor.schedule.
 */
package selnetor;

public class RejectedRequestException extends Exception {
	public RejectedRequestException(String message) {
		super(message);
	}
}
