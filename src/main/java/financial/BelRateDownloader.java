/*
 * Fetches tour-operator USD and EUR rates for a date on a background thread and returns either the
 * parsed list or the exception that stopped it.
 */
package financial;

import bl.*;
import com.google.common.io.*;
import common.base.*;
import financial.model.*;
import java.math.*;
import java.net.*;
import java.nio.charset.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;

public class BelRateDownloader implements TouroperatorRateDownloader {

	public CompletableFuture<Either<Exception, List<TouroperatorRate>>> download(LocalDate date) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				List<String> lines = Resources.readLines(new URL(String.format(Configuration.get("belRatesUrl", ""), date)),
						StandardCharsets.UTF_8);
				// Skips the first line, and an empty response makes subList throw, which the catch
				// turns into a left value.
				return Either.right(StreamUtils.map(lines.subList(1, lines.size()), line -> {
					String[] f = line.trim().split("\\s*;\\s*");
					return new TouroperatorRate(f[0], new Money(new BigDecimal(f[1])), new Money(new BigDecimal(f[2])));
				}));
			} catch (Exception ex) {
				return Either.left(ex);
			}
		});
	}
}
