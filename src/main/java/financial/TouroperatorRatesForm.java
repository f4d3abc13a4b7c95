/*
 * Shows tour operator currency rates for a chosen date in a table. Rates are read from the
 * database first, and when none are stored and the agent's country supports it, they are
 * downloaded, saved and then shown. A change to the date field runs update, which goes through
 * load. The context menu's update item runs reload, which skips the database and downloads
 * directly. The download is asynchronous, and its outcome is applied on the Swing event thread.
 */
package financial;

import agent.Agent;
import agent.conf.SupportedCountry;

import beans.field.DateField;

import common.base.Either;
import common.base.Money;
import common.base.date.DateUtils;
import common.db.Conn;
import common.swing.component.ContextMenuCustomizer;
import common.swing.component.MyButton;
import common.swing.component.MyLabel;
import common.swing.form.FormBuilder;
import common.swing.util.Swing;

import core.forms.Form;
import core.model.TourfxFeature;

import financial.dao.TouroperatorRateDao;
import financial.model.TouroperatorRate;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JComponent;

import util.Log;
import util.Messenger;

public class TouroperatorRatesForm extends Form {

	TouroperatorRateTable touroperatorRateTable = new TouroperatorRateTable();
	/**
	 * The field starts at today and calls update on every change, so the table follows whatever
	 * date is selected.
	 */
	DateField rateDate = new DateField().today().onChange(this::update);
	MyLabel copyRateLabel = MyLabel.label(Dict.$("copyRate") + ":").grayed();
	MyButton copyUsdButton = MyButton.button("$", this::copyUsdRate).narrow();
	MyButton copyEurButton = MyButton.button("€", this::copyEurRate).narrow();

	@Override
	public int getMinWidth() {
		return 450;
	}

	@Override
	public int getMinHeight() {
		return 560;
	}

	@Override
	protected JComponent build() {
		FormBuilder b = new FormBuilder("fill:100dlu:grow");

		b.compositeField(label("date"), rateDate);
		b.setRowGap("6px");

		b.panel(touroperatorRateTable);
		b.panel(copyRateLabel, copyUsdButton, copyEurButton, FormBuilder.RELATED_GAP, messageLabel(), FormBuilder.GLUE, closeButton());
		messenger.setBoundControls(copyRateLabel, copyUsdButton, copyEurButton);

		return b.getPanel();
	}

	@Override
	protected void init() {
		// Belarus rates are shown with four fractional digits; other countries keep the table's
		// default precision.
		if (Agent.country() == SupportedCountry.Belarus) {
			touroperatorRateTable.setCurrencyPrecision(4);
		}

		// The custom update item goes first, then a separator, then the table's existing menu
		// items.
		ContextMenuCustomizer cm = touroperatorRateTable.contextMenu();
			cm.item(Dict.$("update"), this::reload);
		cm.separator();
			cm.existingItems();
		cm.end();

		// First load, for the date the field holds at this point.
		update();
	}

	/**
	 * Unlike update, this never reads the database: a past or current date always goes straight to
	 * a download attempt. A future date clears the table with a message, and an unsupported
	 * country gets only a message.
	 */
	private void reload() {
		if (Agent.country().isTouroperatorRatesSupported()) {
			LocalDate date = selectedDate();
			if (date.isAfter(DateUtils.today())) {
				showMessageText(Dict.$("msg.cantShowRatesOnFutureDate"));
				touroperatorRateTable.clear();
			} else {
				tryDownload(date);
			}
		} else {
			showMessageText(Dict.$("msg.internalRatesSupportedCountries"));
		}
	}

	private void update() {
		LocalDate date = selectedDate();
		if (date.isAfter(DateUtils.today())) {
			showMessageText(Dict.$("msg.cantShowRatesOnFutureDate"));
			touroperatorRateTable.clear();
		} else {
			load(date, (rates) -> {
				// An empty stored result triggers a download only where the country supports it;
				// otherwise the list, even when empty, goes to ratesLoaded.
				if (rates.isEmpty() && Agent.country().isTouroperatorRatesSupported()) {
					tryDownload(date);
				} else {
					ratesLoaded(rates);
				}
			});
		}
	}

	private void load(LocalDate date, Consumer<List<TouroperatorRate>> callback) {
		// On failure the error is only logged and the table cleared; no message is shown to the
		// user.
		exec(() -> TouroperatorRateDao.load(date, conn()))
			.onSuccess(callback)
			.onFailure(e -> {
				Log.write(e);
				touroperatorRateTable.clear();
			});
	}

	private void tryDownload(LocalDate date) {
		// Only Belarus gets a downloader; elsewhere this returns at once, leaving the table and
		// message untouched.
		TouroperatorRateDownloader downloader = touroperatorRateDownloader();
		if (downloader == null) {
			return;
		}

		touroperatorRateTable.clear();
		showMessageTextPermanently(Dict.$("msg.downloadingTouroperatorRates"));

		// The download yields an Either, and flatMap saves the rates before passing them on. A
		// save failure therefore becomes a Left, and the downloaded rates are not shown.
		downloader.download(date).thenApply(res -> res.flatMap(rates -> {
			try {
				Conn.execute(conn -> TouroperatorRateDao.save(rates, date, conn));
				return Either.right(rates);
			} catch (Exception ex) {
				return Either.left(ex);
			}
		}))
			.thenAccept(res -> res
				.withRight(rates -> Swing.ensureEDT(() -> {
					touroperatorRateTable.setRows(rates);
					messenger.hide();
				}))
				.withLeft(e -> {
					Swing.ensureEDT(() -> Messenger.error(Dict.$("error.ratesDownload", e.getMessage()), getComponent()));
				})
			);
	}

	private TouroperatorRateDownloader touroperatorRateDownloader() {
		return Agent.country() == SupportedCountry.Belarus ? new BelRateDownloader() : null;
	}

	private void ratesLoaded(List<TouroperatorRate> rates) {
		// Without the TouroperatorRates feature the table keeps its previous rows.
		if (features(TourfxFeature.TouroperatorRates)) {
			touroperatorRateTable.setRows(rates);
			touroperatorRateTable.selectFirstRow();
			touroperatorRateTable.requestFocusInWindow();
		}
	}

	private LocalDate selectedDate() {
		// An empty date field is treated as today.
		return rateDate.getLocalDate().orElseGet(DateUtils::today);
	}

	/**
	 * Reads the chosen Money from the selected row, formats it and copies the text. With no row
	 * selected nothing is copied and no message appears.
	 */
	private void copyRate(Function<TouroperatorRate, Money> field) {
		touroperatorRateTable.selected()
			.map(field)
			.map(Money::formatWithLastFractionalZeroCut)
			.ifPresent(rate -> {
				Swing.copyToClipboard(rate);
				showMessageText(Dict.$("msg.rateCopiedToClipboard"));
			});
	}

	private void copyUsdRate() {
		copyRate(rate -> rate.usdRate);
	}

	private void copyEurRate() {
		copyRate(rate -> rate.eurRate);
	}

}
