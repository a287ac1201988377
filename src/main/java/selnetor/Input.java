/*
 * Parses up to four numbers from the arguments over the defaults, and the model reads each one
 * through its own getter.
 */
package selnetor;

/**
 * The model's input from the command line: simulation period, close-arrivals time,
 * mean inter-arrival period, mean service period. Absent values keep their defaults.
 */
public class Input {
	private double[] values = { 1000, 800, 10, 8 };

	public Input(String[] args) throws NumberFormatException {
		// Arguments past the fourth are ignored, and a bad number throws before later ones are
		// read; {"200"} changes only the simulation period.
		for (int i = 0; i < args.length && i < values.length; i++)
			values[i] = Double.parseDouble(args[i]);
	}

	public double getSimPeriod() {
		return values[0];
	}

	public double getCloseArrivals() {
		return values[1];
	}

	public double getInterArrivalPeriod() {
		return values[2];
	}

	public double getServicePeriod() {
		return values[3];
	}
}
