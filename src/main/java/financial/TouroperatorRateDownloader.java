/*
 * Asynchronously fetches tour-operator rates for a date and yields either an exception or the rate
 * list.
 */
package financial;

import common.base.*;
import financial.model.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;

public interface TouroperatorRateDownloader {

	CompletableFuture<Either<Exception, List<TouroperatorRate>>> download(LocalDate date);
}
