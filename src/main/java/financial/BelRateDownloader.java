package financial;

import bl.*;

import common.base.*;

import financial.model.*;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;

public class BelRateDownloader implements TouroperatorRateDownloader {

	@Override
	public CompletableFuture<Either<Exception, List<TouroperatorRate>>> download(LocalDate date) {
		return CompletableFuture.supplyAsync(() -> {
			try (InputStream in = new URL(String.format(Configuration.get("belRatesUrl", ""), date)).openStream()) {
				List<String> lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().skip(1)
						.filter(line -> !line.isBlank()).toList();
				return Either.right(StreamUtils.map(lines, line -> {
					String[] f = line.split(";");
					return new TouroperatorRate(f[0].trim(), new Money(new BigDecimal(f[1].trim())),
							new Money(new BigDecimal(f[2].trim())));
				}));
			} catch (Exception ex) {
				return Either.left(ex);
			}
		});
	}
}
