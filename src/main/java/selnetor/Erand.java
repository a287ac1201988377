/*
 * Draws seeded exponential values, so a given seed always repeats its sequence.
 */
package selnetor;

import java.util.Random;

/**
 * Exponentially distributed values with the given mean.
 */
public class Erand implements RandomGenerator {
	private double mean;
	private Random rand;

	public Erand(double mean, long seed) {
		this.mean = mean;
		rand = new Random(seed);
	}

	public double fdraw() {
		// With u in [0,1), 1 - u is in (0,1], so the result is never negative; for example, mean
		// 10 and u 0.5 give about 6.93.
		return -mean * Math.log(1 - rand.nextDouble());
	}

	public long draw() {
		return Math.round(fdraw());
	}
}
