/*
 * Builds one run in which arrivals spaced by exponential gaps are queued in a server's scheduler.
 * Each served request holds one unit of a single-unit resource for an exponential service time.
 * Both processes start at time zero, the executive runs them up to the simulation period, and then
 * statistics are printed. With a display, a window repaints the queue, server, resource and clock,
 * and an animation delay slows the arrivals.
 */
package selnetor;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;

/**
 * The program: requests arrive at a server that serves each with a unit of a resource.
 * A window animates the run when a display is there.
 */
public class Model {
	private static Frame window = null;
	private static int animationDelay = 0;

	public static int getAnimationDelay() {
		return animationDelay;
	}

	public static void screenUpdate() {
		if (window != null)
			window.repaint();
	}

	public static double getCurrentClock() {
		return StaticSync.get_clock();
	}

	public static void main(String[] args) throws FileNotFoundException {
		final Input data;
		try {
			data = new Input(args);
		} catch (NumberFormatException e) {
			Output.report("usage: java selnetor.Model [simPeriod closeArrivals interArrivalPeriod servicePeriod]");
			return;
		}
		// Built first because its constructor resets the executive and the report chains that the
		// resources below register with.
		Simulation sim = new Simulation("selnetor", true);
		final ResourceManager resource = new ResourceManager("Resource", 1);
		// Seed 5 fixes the service times and arrivals use seed 3, so runs with the same arguments
		// repeat.
		final Erand serviceTime = new Erand(data.getServicePeriod(), 5L);
		final RequestProcessor server = new RequestProcessor("Server", data, new Schedular(50)) {
			protected void serviceRequest(Request request) {
				resource.acquire(1);
				delay(serviceTime.fdraw());
				resource.release(1);
				requestComplete(request);
			}
		};
		RequestArrivals arrivals = new RequestArrivals("Arrivals", data) {
			protected void generateRequest(int numGenerated) {
				try {
					server.schedule(new Request("Request " + numGenerated));
				} catch (RejectedRequestException e) {
					Output.trace(get_clock(), e.getMessage());
				}
			}
		};
		if (!GraphicsEnvironment.isHeadless()) {
			final QGraphic queue = new QGraphic(260, 60, QGraphic.RIGHT) {
				protected int getQLength() {
					return server.getNumberWaitingRequests();
				}
			};
			window = new Frame("selnetor") {
				public void paint(Graphics g) {
					queue.paint(g);
					server.drawGraphic(g, 285, 60);
					resource.drawGraphic(g, 330, 60);
					g.drawString("Time: " + Math.round(getCurrentClock()), 40, 120);
				}
			};
			window.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			window.setSize(400, 150);
			window.setVisible(true);
			// Stays 0 when headless, so arrivals never pause.
			animationDelay = 50;
		}
		// Both are due at time 0, and equal times run in scheduling order, so the server is
		// dispatched before the arrivals.
		StaticSync.reactivate(server);
		StaticSync.reactivate(arrivals);
		sim.start_sim(data.getSimPeriod());
		Output.report("Requests arrived: " + RequestArrivals.getArrived());
		arrivals.reportStatistics();
		server.reportStatistics();
		resource.reportStatistics();
		// Repaints once more so the window shows the final clock, which run leaves at the
		// simulation period.
		screenUpdate();
	}
}
