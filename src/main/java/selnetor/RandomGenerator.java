/*
 * Declares a random source with long and double draws.
 */
package selnetor;

public interface RandomGenerator {

	public long draw ();
	public double fdraw();
	

}
