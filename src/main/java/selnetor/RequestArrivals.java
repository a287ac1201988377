/*
 * Generates requests in simulated time. It waits an exponential gap (seed 3), counts the arrival
 * and passes its number to generateRequest, repeating until the clock passes the close time.
 */
package selnetor;

public abstract class RequestArrivals extends Process {
	private double closeArrival;
	private Erand arrPeriodgen;
	/**
	 * Static, so the count is shared by every arrivals generator in the run.
	 */
	private static int arrived = 0;

	public RequestArrivals(String name, Input data) {
		super(name);
		closeArrival = data.getCloseArrivals();
		double arrPeriod = data.getInterArrivalPeriod();
		arrPeriodgen = new Erand(arrPeriod, 3L);

	}

	public void Main_body() {
		try {
			// The clock is tested before the delay, so one more request can arrive after
			// closeArrival.
			while (get_clock() <= closeArrival) {
				delay(arrPeriodgen.fdraw());
				++arrived;
				generateRequest(arrived);
				try {
					// Wall-clock pause for animation only; an interrupt just ends the pause.
					Thread.sleep(Model.getAnimationDelay());
				} catch (java.lang.InterruptedException e) {
				}
			}
			Output.trace("Closing " + get_name());
			// Cancels any schedule and sets ended, so the generator is never idle again and
			// reactivate cannot restart it.
			terminate();
		} catch (Throwable t) {
			// Errors are reported here, after which Process.run ends the thread in the usual way.
			Output.reportError(t);
		}

	}

	protected abstract void generateRequest(int numGenerated);

	public static int getArrived() {
		return arrived;
	}

	public void reportStatistics() {
	}
}
