/*
 * Wraps java.util.Random, optionally seeded, giving long draws and float draws in [0, 1).
 */
package selnetor;

import java.util.Random;

public class Randint {
Random intrand;

public Randint (long iseed)
{

	intrand = new Random(iseed);

}

public Randint ()
{

	intrand = new Random();

}

public void seed (long iseed)
{

	intrand.setSeed(iseed);

}

public long draw ()
{

	return intrand.nextLong();	

}

public float fdraw ()
{

	return intrand.nextFloat();	

}

}
