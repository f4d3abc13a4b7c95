package agent;

import common.db.Conn;

import java.util.concurrent.*;

import javax.swing.SwingUtilities;

public class TestStart {

	public static void start(String... statements) throws Exception {
		Conn.execute(c -> {
			for (String sql : statements) {
				c.prepare(sql).executeUpdate();
			}
		});
		TourfxApp.start();
	}

	public static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
			SwingUtilities.invokeAndWait(() -> {});
		}
	}
}
