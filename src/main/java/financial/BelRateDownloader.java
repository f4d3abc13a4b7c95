package financial;

import bl.Configuration;

import common.base.*;

import financial.model.TouroperatorRate;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CompletableFuture;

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
