package agent;

import common.db.Conn;

import java.util.concurrent.*;

import javax.swing.SwingUtilities;

public class TestStart {

	// runs the statements, then starts the program as main does
	public static void start(String... statements) throws Exception {
		Conn.execute(c -> {
			for (String sql : statements) {
				c.prepare(sql).executeUpdate();
			}
		});
		TourfxApp.start();
	}

	// waits for the background work and the event queue, which hand work to each other
	public static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
			SwingUtilities.invokeAndWait(() -> {});
		}
	}
}
