/*
 * Tests drive the whole model, the scheduler, arrivals feeding a processor, the drawings and the
 * seeded draws. They check the printed output captured by OutputCapture and the files that
 * Simulation writes.
 */
package selnetor;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelTest extends OutputCapture {
	/**
	 * Builds a request with its priority and access type set.
	 */
	private static Request request(String name, int priority, int type) {
		Request r = new Request(name);
		r.setRequestPriority(priority);
		r.setRequestType(type);
		return r;
	}

	@Test
	public void modelRunsAndReports() throws Exception {
		// Arguments 200 150 5 4 give a short run; its statistics file, named from the title
		// "selnetor", must list the resource.
		Model.main(new String[] { "200", "150", "5", "4" });
		String text = out.toString();
		assertTrue(text.contains("Requests arrived: "));
		assertTrue(text.contains("Server Utilization: "));
		assertTrue(text.contains("Mean Server Wait Time: "));
		assertTrue(text.contains("Resource Mean Resource Usage "));
		assertTrue(new String(Files.readAllBytes(Paths.get("selnetor_stat.txt"))).contains("Res Resource"));
		// A non-number argument ends the run with the usage text.
		Model.main(new String[] { "x" });
		assertTrue(out.toString().contains("usage: java selnetor.Model"));
	}

	@Test
	public void schedularOrdersRejectsAndSharesAccess() throws Exception {
		Schedular s = new Schedular(3);
		Request high = request("high", 3, Request.EXCLUSIVE_ACCESS);
		Request low = request("low", 1, Request.SHARED_ACCESS);
		Request mid = request("mid", 1, Request.SHARED_ACCESS);
		s.schedule(low);
		s.schedule(high);
		// The order is now high(3), low(1), mid(1); mid follows low because equal priorities keep
		// arrival order.
		s.schedule(mid);
		try {
			// Three waiting requests fill capacity 3, so even priority 9 is rejected.
			s.schedule(request("extra", 9, Request.SHARED_ACCESS));
			fail();
		} catch (RejectedRequestException e) {
		}
		assertSame(high, s.getNextRequest());
		// With the exclusive high in service, nothing else starts.
		assertNull(s.getNextRequest());
		s.requestComplete(high);
		assertSame(low, s.getNextRequest());
		// Both shared requests start together once nothing exclusive is running.
		assertSame(mid, s.getNextRequest());
		Request excl = request("excl", 1, Request.EXCLUSIVE_ACCESS);
		s.schedule(excl);
		s.requestComplete(low);
		// mid is still in service, so the exclusive excl waits.
		assertNull(s.getNextRequest());
		s.requestComplete(mid);
		assertSame(excl, s.getNextRequest());
		s.schedule(request("shared", 1, Request.SHARED_ACCESS));
		// The shared request waits behind excl at the head.
		assertNull(s.getNextRequest());
		assertEquals(1, s.getNumberWaitingRequests());
	}

	@Test
	public void arrivalsFeedProcessorUntilClose() throws Exception {
		Simulation sim = new Simulation("target/serve", false);
		// Arrivals close at 50 with a mean gap of 5, and each request takes 1 unit of service.
		Input data = new Input(new String[] { "100", "50", "5", "1" });
		List<Double> arrivals = new ArrayList<Double>();
		List<Request> served = new ArrayList<Request>();
		RequestProcessor server = new RequestProcessor("S", data, new Schedular(100)) {
			protected void serviceRequest(Request request) {
				served.add(request);
				delay(1);
				requestComplete(request);
			}
		};
		RequestArrivals gen = new RequestArrivals("Gen", data) {
			protected void generateRequest(int numGenerated) {
				arrivals.add(get_clock());
				try {
					server.schedule(new Request("R" + numGenerated));
				} catch (RejectedRequestException e) {
				}
			}
		};
		StaticSync.reactivate(server);
		StaticSync.reactivate(gen);
		sim.start_sim(100);
		int n = arrivals.size();
		// The last arrival comes after 50 because the clock is tested before the gap.
		assertTrue(n > 2 && arrivals.get(n - 2) <= 50 && arrivals.get(n - 1) > 50);
		assertEquals(n, served.size());
		assertFalse(gen.idle());
		server.reportStatistics();
		assertTrue(out.toString().contains("Maximum S Wait Time: "));
		// busy for one unit a request over the whole run
		assertTrue(out.toString().contains("S Utilization: " + n + "%"));
		// a processor woken after its period, having served nothing, was never busy
		sim = new Simulation("target/serve", false);
		// Input "5" sets only its period, to 5; K schedules a request at 8, after that period.
		RequestProcessor late = new RequestProcessor("L", new Input(new String[] { "5" }), new Schedular(1)) {
			protected void serviceRequest(Request request) {
			}
		};
		Process kick = new Process("K") {
			public void Main_body() {
				delay(8);
				try {
					late.schedule(new Request("R"));
				} catch (RejectedRequestException e) {
				}
			}
		};
		StaticSync.reactivate(late);
		StaticSync.reactivate(kick);
		sim.start_sim(10);
		late.reportStatistics();
		assertTrue(out.toString().contains("L Utilization: 0%"));
	}

	@Test
	public void drawsQueueServerAndResource() {
		BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 200, 40);
		new QGraphic(0, 0, QGraphic.LEFT) {
			protected int getQLength() {
				return 2;
			}
		}.paint(g);
		Input data = new Input(new String[0]);
		new RequestProcessor("P", data) {
			protected void serviceRequest(Request request) {
			}
		}.drawGraphic(g, 100, 0);
		new ResourceManager("M", 2).drawGraphic(g, 150, 0);
		// Blue inside the drawing of a two-long queue and white past it at x 37; the other pixels
		// check the server and resource drawings.
		assertEquals(Color.blue.getRGB(), img.getRGB(22, 12));
		assertEquals(Color.white.getRGB(), img.getRGB(37, 12));
		assertEquals(Color.LIGHT_GRAY.getRGB(), img.getRGB(112, 12));
		assertEquals(Color.black.getRGB(), img.getRGB(162, 12));
	}

	@Test
	public void seededDraws() {
		Randint a = new Randint(7);
		assertEquals(a.draw(), new Randint(7).draw());
		float f = a.fdraw();
		assertTrue(f >= 0 && f < 1);
		Erand e = new Erand(4, 11L);
		double sum = 0;
		for (int i = 0; i < 10000; i++) {
			double x = e.fdraw();
			assertTrue(x >= 0);
			sum += x;
		}
		// The mean of 10000 draws should be within 0.2 of 4.
		assertEquals(4, sum / 10000, 0.2);
		// With the same seed, draw is the rounded fdraw.
		assertEquals(Math.round(new Erand(4, 1L).fdraw()), new Erand(4, 1L).draw());
	}
}
