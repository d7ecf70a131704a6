/*
 * Tile view that pairs a main and a secondary quote with one intraday line chart. bind reads
 * everything from the binding object: rootLayout and webView serve as QuoteFieldBinder sources for
 * the main and secondary quotes, and title and titleBar as IntradayChart messages. It clears the
 * changing fields first and lets each initialized binder rewrite them. Then, depending on the main
 * quote's previous status, it either loads a single series or inserts two series into the chart.
 * Last, it toggles the progress bar by whether the chart has visible data.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import app.adapter.SummaryAdapter;
import app.alert.AppUtils;
import app.binding.FmCustomizeWebviewBinding;
import app.ui.SecondaryClickDispatcher;

public final class PairChartView extends FrameLayout
{
	public AutofitTextView titleView;
	public SmartTextView priceView;
	public SmartTextView changeView;
	public SmartTextView percentView;
	public SmartTextView volumeView;
	public StreamingTextView oiView;
	public AutofitTextView subtitleView;
	public SmartTextView valueView;
	
	public StreamingImageView logoImage;
	public StreamingImageView detailButton;
	
	public DynamicLineChart chart;
	
	public ProgressBar progressBar;
	public StreamingTextView updateTimeView;
	public StreamingTextView highView;
	
	public PairChartView(Context context)
	{
		super(context);
	}
	
	/**
	 * Formats the time as hh:mm:ss, zero padded.
	 */
	public final String formatTime(int hour, int minute, int second)
	{
		// A part below 10 gets the default_zero string resource prepended, and larger parts go
		// through TextAndMath.withPrefix with an empty prefix. JoinText.concat and
		// AppUtils.newBuilder join hour, minute and second with ":" between them.
		return AppUtils.newBuilder(androidx.concurrent.futures.JoinText.concat(AppUtils.newBuilder(androidx.concurrent.futures.JoinText.concat(new StringBuilder("")
			.append(hour < 10 ?
				getResources().getString(R.string.default_zero) + hour :
				androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(hour, "")).toString(), ":"))
			.append(minute < 10 ?
				getResources().getString(R.string.default_zero) + minute :
				androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(minute, "")).toString(), ":"))
			.append(second < 10 ?
				getResources().getString(R.string.default_zero) + second :
				androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(second, "")).toString();
	}
	
	/**
	 * A null module sets only the title text and wires no listeners. Otherwise the suffix becomes
	 * the subtitle when non-null, though an initialized secondary binder replaces it later.
	 */
	public final void bind(FmCustomizeWebviewBinding module, String symbol, String suffix, final SummaryAdapter.SymbolSelectorClickListener symbolSelectorClickListener, final SummaryAdapter.SymbolClickListener symbolClickListener)
	{
		titleView.setText(symbol);
		
		if (module == null)
		{
			return;
		}
		
		if (suffix != null)
		{
			subtitleView.setText(suffix);
		}
		
		QuoteFieldBinder quoteFieldBinder;
		
		// Cleared before reading the binder, so a missing or uninitialized binder leaves these
		// blank and OI showing its plain label rather than stale values.
		changeView.setText("");
		volumeView.setText("");
		highView.setText("");
		oiView.setText("OI");
		
		// Stays false unless the main binder is initialized and its previous status is 2; it
		// decides between single-series and two-series chart data below.
		boolean dayPart = false;
		
		quoteFieldBinder = (QuoteFieldBinder) module.rootLayout;
		
		if (quoteFieldBinder != null && quoteFieldBinder.initialized)
		{
			quoteFieldBinder.bindTitle(titleView);
			
			((QuoteFieldBinder) module.rootLayout).bindLastPrice(priceView);
			((QuoteFieldBinder) module.rootLayout).bindPercent(changeView);
			((QuoteFieldBinder) module.rootLayout).bindTradeVolume(volumeView);
			
			// Total volume and open interest need both previous and current quotes; without them
			// highView stays blank and oiView keeps the OI label.
			if (((QuoteFieldBinder) module.rootLayout).previous.quote != null && ((QuoteFieldBinder) module.rootLayout).current.quote != null)
			{
				((QuoteFieldBinder) module.rootLayout).bindTotalVolume(highView);
				((QuoteFieldBinder) module.rootLayout).bindOpenInterest(oiView);
			}
			
			((QuoteFieldBinder) module.rootLayout).resetHighlight();
			((QuoteFieldBinder) module.rootLayout).refreshFormats();
			
			if (((QuoteFieldBinder) module.rootLayout).previous.status == 2)
			{
				dayPart = true;
			}
			else
			{
				dayPart = false;
			}
		}
		
		quoteFieldBinder = (QuoteFieldBinder) module.webView;
		
		if (quoteFieldBinder != null)
		{
			if (((QuoteFieldBinder) module.webView).initialized)
			{
				// The secondary symbol with its dots removed overrides the suffix argument; "A.B"
				// becomes "AB".
				suffix = ((QuoteFieldBinder) module.webView).current.symbol.replace(".", "");
				
				this.subtitleView.setText(suffix);
				((QuoteFieldBinder) module.webView).bindLastPrice(valueView);
				((QuoteFieldBinder) module.webView).bindPercent(percentView);
				
				((QuoteFieldBinder) module.webView).resetHighlight();
				((QuoteFieldBinder) module.webView).refreshFormats();
			}
			else
			{
				// Without an initialized secondary binder its price and percent views are blanked.
				valueView.setText("");
				percentView.setText("");
			}
		}
		else
		{
			valueView.setText("");
			percentView.setText("");
		}
		
		// Set on every non-null bind, replacing any earlier listener, whether or not quote data is
		// present.
		detailButton.setOnClickListener(symbolSelectorClickListener);
		
		IntradayChart chartMessage = (IntradayChart) module.title;
		IntradayChart chartMessage2 = (IntradayChart) module.titleBar;
		
		if (chartMessage != null || chartMessage2 != null)
		{
			if (chartMessage != null)
			{
				updateTimeView.setText(getResources().getString(R.string.last_update) + " " + formatTime(
					((IntradayChart) module.title).timeHour,
					((IntradayChart) module.title).timeMin,
					((IntradayChart) module.title).timeSec));
			}
			
			// When both messages exist this second write wins, so the titleBar time is the one
			// displayed.
			if (chartMessage2 != null)
			{
				updateTimeView.setText(getResources().getString(R.string.last_update) + " " + formatTime(
					((IntradayChart) module.titleBar).timeHour,
					((IntradayChart) module.titleBar).timeMin,
					((IntradayChart) module.titleBar).timeSec));
			}
			
			// The logo gets its dispatcher only when at least one chart message exists.
			logoImage.setOnClickListener(new SecondaryClickDispatcher(this, 11));
		}
		
		if (chartMessage != null || chartMessage2 != null)
		{
			// With dayPart only the title message is used as a single series.
			if (dayPart)
			{
				chart.setSingleSymbolChartData(chartMessage);
			}
			else
			{
				// manage the chart
				chart.data.dirty = true;
				
				// The title message goes in slot 0 and titleBar in slot 1, after the data is
				// marked dirty.
				chart.data.insertEntry(chartMessage, 0);
				
				chart.data.insertEntry(chartMessage2, 1);
			}
		}
		
		// Redrawn on every bind, even when no chart message arrived.
		chart.invalidate();
		
		// Show the progress bar while the chart has no data.
		if (chart.hasVisibleData() == false)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
		}
		
		// The chart listener is replaced on every non-null bind, like the detail button's.
		chart.setOnClickListener(symbolClickListener);
	}
}
