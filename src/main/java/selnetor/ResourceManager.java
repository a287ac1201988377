/*
 * Extends Res with its own statistics: wait time from request to grant, units in use after each
 * acquire and release, and a running count of holders. Reports give usage as a fraction of the
 * size given at construction. drawGraphic shades an oval from black to full red as that fraction
 * rises.
 */
package selnetor;

import java.awt.Color;
import java.awt.Graphics;
import java.text.NumberFormat;

public class ResourceManager extends Res {
	private String resourceName;
	private int resourceSize;
	private Statistic waitTime = new Statistic("Wait Time");
	private Statistic usage = new Statistic("Utilization");
	private Statistic jobsUsingResource = new Statistic("Jobs Using Resource");
	private final static NumberFormat percentFmt = 
		NumberFormat.getPercentInstance();
	public ResourceManager(String name, int amount) {
		super(name, amount);
		resourceName=name;
		resourceSize=amount;
	}

	public int getResourceSize(){
		return resourceSize;
	}

	public void acquire(int amount) {
		double requestTime = Model.getCurrentClock();
		super.acquire(amount);
		waitTime.accumulate(Model.getCurrentClock() - requestTime);
		// Records units in use after the grant. For example, size 4 with 1 unit left records 3.
		usage.accumulate(resourceSize - num_avail());
		jobsUsingResource.accumulate(1);
	}

	public void release(int amount) {
		super.release(amount);
		usage.accumulate(resourceSize - num_avail());
		jobsUsingResource.accumulate(-1);
	}

	public int getProcessesUsingResource() {
		// Adding +1 per acquire and -1 per release gives the number of current holders.
		return (int) jobsUsingResource.getTotal();
	}

	public double getCurrentUsage() {
		return 1 - (double) num_avail() / resourceSize;
	}

	public void reportStatistics() {
		Output.report(resourceName + ' ' + waitTime.formatMean(Statistic.TIME));
		Output.report(resourceName + ' ' + waitTime.formatMaximum(Statistic.TIME));
		Output.report(resourceName + " Mean Resource Usage " + percentFmt.format(usage.getMean()/resourceSize));
		Output.report(resourceName + " Maximum Resource Usage " + percentFmt.format(usage.getMaximum()/resourceSize));
	}

	public void drawGraphic(Graphics g, int xcor, int ycor) {
		g.setColor(new Color((int) (255 * getCurrentUsage()), 0, 0));
		g.fillOval(xcor, ycor, 25, 25);
		g.setColor(Color.black);
	}

}
