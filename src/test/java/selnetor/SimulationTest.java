/*
 * Tests run processes in the executive and check the log of names and clocks they note. They also
 * check the printed messages and the trace and statistics files written under target.
 */
package selnetor;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

public class SimulationTest extends OutputCapture {
	private List<String> log = new ArrayList<String>();

	/**
	 * Schedules at the current clock, so it must come after new Simulation, whose reset would
	 * otherwise drop it.
	 */
	private Process proc(String name, Consumer<Process> body) {
		Process p = new Process(name) {
			public void Main_body() {
				body.accept(this);
			}
		};
		StaticSync.reactivate(p);
		return p;
	}

	private void note(Process p) {
		log.add(p.get_name() + " " + p.get_clock());
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)));
	}

	@Test
	public void processesInterleaveInSimulatedTime() throws Exception {
		Simulation sim = new Simulation("target/engine", false);
		// A deactivates itself at 2 and stays off the schedule until B reactivates it.
		Process a = proc("A", p -> { note(p); p.delay(2); note(p); p.deactivate(p); note(p); p.terminate(); });
		Process b = proc("B", p -> {
			p.delay(1); note(p); p.delay(3);
			// A is idle here: suspended, unscheduled and not ended.
			log.add("A idle " + a.idle()); p.reactivate(a); note(p);
			// Due at 104, past the period, so this note never happens.
			p.delay(100); note(p);
		});
		// X and B are both due at 4, but X was scheduled first (at 0, B at 1), so X runs first.
		proc("X", p -> { p.delay(4); note(p); });
		sim.start_sim(10);
		assertEquals(Arrays.asList("A 0.0", "B 1.0", "A 2.0", "X 4.0", "A idle true", "B 4.0", "A 4.0"), log);
		// A has ended and B is still scheduled, so neither is idle.
		assertFalse(a.idle());
		assertFalse(b.idle());
		// The clock is set to the period even though B is still listed.
		assertEquals(10, StaticSync.get_clock(), 0);
	}

	@Test
	public void resWaitsForUnitsTracesAndReports() throws Exception {
		Simulation sim = new Simulation("target/res", true);
		Res r = new Res("Disk", 2);
		Squeue line = new Squeue("Line", 1, true);
		line.into("x");
		proc("A", p -> { r.acquire(2); p.delay(5); r.release(2); });
		proc("B", p -> { p.delay(1); r.acquire(1); note(p); p.delay(1); r.release(1); });
		proc("C", p -> { p.delay(1); r.acquire(2); note(p); p.delay(1); r.release(2); });
		// Expects process error 29 from acquire(0) and error 30 from E releasing a unit it never
		// held; each error ends only that process.
		proc("D", p -> { p.delay(2); r.acquire(0); note(p); });
		proc("E", p -> { p.delay(3); r.release(1); note(p); });
		proc("F", p -> { p.delay(4); r.acquire(1); note(p); p.delay(2); r.acquire(2); });
		// C gives way to B, which fits, and waits from 2 to 4
		Res t = new Res("Tape", 3);
		// The names are reused for Tape, but these processes never note, so the log holds only
		// Disk processes.
		proc("H", p -> { t.acquire(3); p.delay(2); t.release(3); });
		proc("A", p -> { p.delay(1); t.acquire(2); p.delay(2); t.release(2); });
		proc("B", p -> { p.delay(1); t.acquire(1); });
		proc("C", p -> { p.delay(2); t.acquire(1); });
		sim.start_sim(10);
		// B resumes when A's units come back; C, woken too early, keeps its place ahead of F
		assertEquals(Arrays.asList("B 5.0", "C 6.0", "F 7.0"), log);
		assertTrue(out.toString().contains("Process error 29 in D"));
		assertTrue(out.toString().contains("Process error 30 in E"));
		assertTrue(read("target/res_trace.txt").contains("Time: 5 B acquired 1 units of Disk"));
		String stat = read("target/res_stat.txt");
		assertTrue(stat.contains("Res Disk\nDisk usage: 0.65"));
		// units asked for are counted once, however often a waiter is woken
		assertTrue(stat.contains("% of time spent waiting for Disk resources: 0.6\n"));
		assertTrue(stat.contains("% of time spent waiting for Tape resources: 0.3\n"));
		assertTrue(stat.contains("Queue Line: 1 entered, maximum length 1"));
		assertEquals(1, r.length());
		r.reset();
		assertEquals(0, r.length());
		// An entry for r asks for 2: acquiring 2 clears the request, and releasing 2 empties the
		// queue.
		Rqueue qq = new Rqueue(1);
		qq.enqueue(r, 0, 2);
		qq.up_res_acq(r, 2);
		assertEquals(0, qq.get_res_req(r));
		qq.up_res_rel(r, 2);
		assertEquals(0, qq.length());
		try {
			// Line already holds "x" at size 1, so this into throws error 31.
			line.into("y");
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().startsWith("Process error 31"));
		}
	}

	@Test
	public void resourceManagerWaitAndUsage() throws Exception {
		Simulation sim = new Simulation("target/pool", false);
		ResourceManager m = new ResourceManager("Pool", 2);
		proc("A", p -> { m.acquire(2); p.delay(5); m.release(2); });
		// B asks for one unit at time 1, but A holds both units until 5, giving the maximum wait
		// of 4; at time 10 B holds 1 of 2, for usage 0.5.
		proc("B", p -> { p.delay(1); m.acquire(1); });
		sim.start_sim(10);
		assertEquals(0.5, m.getCurrentUsage(), 0);
		assertEquals(1, m.getProcessesUsingResource());
		m.reportStatistics();
		String text = out.toString();
		assertTrue(text.contains("Pool Mean Wait Time: 2"));
		assertTrue(text.contains("Pool Maximum Wait Time: 4"));
		assertTrue(text.contains("Pool Mean Resource Usage 50%"));
		assertTrue(text.contains("Pool Maximum Resource Usage 100%"));
	}
}
