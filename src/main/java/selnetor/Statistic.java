/*
 * Values go in through accumulate, and the getters and format methods read the totals. Kind TIME
 * gives up to three decimals and PERCENT gives the default-locale percent form, so 0.65 becomes
 * "0.65" and 0.5 becomes "50%".
 */
package selnetor;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Accumulates values: total, mean and maximum.
 */
public class Statistic {
	public static final int TIME = 0;
	public static final int PERCENT = 1;
	private String name;
	private double total = 0;
	private double maximum = 0;
	private int count = 0;

	public Statistic(String name) {
		this.name = name;
	}

	public void accumulate(double value) {
		// The first value sets the maximum even if it is negative.
		if (count == 0 || value > maximum)
			maximum = value;
		total += value;
		++count;
	}

	public double getTotal() {
		return total;
	}

	public double getMean() {
		// With no values the mean is 0.
		return count == 0 ? 0 : total / count;
	}

	public double getMaximum() {
		return maximum;
	}

	public String formatMean(int kind) {
		return "Mean " + name + ": " + format(getMean(), kind);
	}

	public String formatMaximum(int kind) {
		return "Maximum " + name + ": " + format(maximum, kind);
	}

	public String formatRatio(double divisor, int kind) {
		// Divides the total, so a total of 30 over 100 as PERCENT gives "30%".
		return format(total / divisor, kind);
	}

	private static String format(double value, int kind) {
		if (kind == PERCENT)
			return NumberFormat.getPercentInstance().format(value);
		return new DecimalFormat("0.###").format(value);
	}
}
