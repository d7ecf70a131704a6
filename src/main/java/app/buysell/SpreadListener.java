/*
 * Tick-size callback that acts only on a successful load, passing the spread to quickPriceDialog
 * as its fixed spread. Text results and all three failure callbacks do nothing, so the previous
 * spread stays.
 */
package app.buysell;

import app.tick.TickSizeLoader;

public final class SpreadListener implements TickSizeLoader.TickCallback {
	public final BuySellEquityFragment host;

	public SpreadListener(BuySellEquityFragment host) {
		this.host = host;
	}

	@Override
	public void onTextResult(String str) {

	}

	@Override
	public void onLoaded(String str, final double spread) {
		host.quickPriceDialog.setFixedSpread(spread);
	}

	@Override
	public void onHttpError() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onFailed() {
	}
}
