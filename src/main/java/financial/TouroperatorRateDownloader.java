package financial;

import common.base.Either;

import financial.model.TouroperatorRate;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface TouroperatorRateDownloader {

	CompletableFuture<Either<Exception, List<TouroperatorRate>>> download(LocalDate date);
}
