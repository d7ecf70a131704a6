/*
 * Tile view for one symbol. bind writes quote fields from the binding's rootLayout
 * QuoteFieldBinder, feeds the title IntradayChart into the line chart along with a last-update
 * time, and toggles the progress bar by whether the chart has data. It shows or hides the logo by
 * looking the symbol up in the session's subscription catalog. It reads Session.getInstance() on
 * every bind, so the session and its catalog must exist before the first call.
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

import app.account4.StatusRecord;
import app.adapter.SummaryAdapter;
import app.alert.AppUtils;
import app.binding.FmCustomizeWebviewBinding;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.ui.ClickDispatcher;

public final class SingleSymbolView extends FrameLayout
{
	public AutofitTextView nameView;
	public SmartTextView priceView;
	public SmartTextView changeView;
	public SmartTextView percentView;
	public StreamingTextView oiView;
	public StreamingTextView volumeView;
	
	public StreamingImageView alertIcon;
	public StreamingTextView updateTimeView;
	public StreamingImageView logoImage;
	
	public ProgressBar progressBar;
	public DynamicLineChart chart;
	
	public SingleSymbolView(Context context)
	{
		super(context);
	}
	
	/**
	 * A null module sets only the name and wires no listeners; otherwise fields are cleared and
	 * then rewritten when the binder is initialized.
	 */
	public final void bind(FmCustomizeWebviewBinding module, String symbol, final SummaryAdapter.SymbolSelectorClickListener symbolSelectorClickListener, final SummaryAdapter.SymbolClickListener symbolClickListener)
	{
		nameView.setText(symbol);
		
		if (module == null)
		{
			return;
		}
		
		// Blanked first so stale values do not survive when the binder is absent, uninitialized or
		// lacks quotes; oiView falls back to its plain label.
		changeView.setText("");
		percentView.setText("");
		volumeView.setText("");
		oiView.setText("OI");
		
		QuoteFieldBinder quoteFieldBinder = (QuoteFieldBinder) module.rootLayout;
		
		if (quoteFieldBinder != null && quoteFieldBinder.initialized)
		{
			quoteFieldBinder.bindTitle(nameView);
			
			((QuoteFieldBinder) module.rootLayout).bindLastPrice(priceView);
			
			((QuoteFieldBinder) module.rootLayout).bindChange(changeView);
			((QuoteFieldBinder) module.rootLayout).bindPercent(percentView);
			
			// Volume and open interest require both previous and current quotes; without them
			// volumeView stays blank and oiView keeps the OI label.
			if (((QuoteFieldBinder) module.rootLayout).previous.quote != null && ((QuoteFieldBinder) module.rootLayout).current.quote != null)
			{
				((QuoteFieldBinder) module.rootLayout).bindTotalVolume(volumeView);
				((QuoteFieldBinder) module.rootLayout).bindOpenInterest(oiView);
			}
			
			((QuoteFieldBinder) module.rootLayout).resetHighlight();
			((QuoteFieldBinder) module.rootLayout).refreshFormats();
			
		}
		
		IntradayChart chartMessage = (IntradayChart) module.title;
		
		// Without a chart message, the chart data, update time and alert listener keep whatever an
		// earlier bind set.
		if (chartMessage != null)
		{
			// manage the chart
			chart.setSingleSymbolChartData(chartMessage);
			
			// Last update time as hh:mm:ss, zero padded.
			updateTimeView.setText(new StringBuilder().append(getResources().getString(R.string.last_update))
				.append(" ")
				.append(AppUtils.newBuilder(androidx.concurrent.futures.JoinText.concat(AppUtils.newBuilder(androidx.concurrent.futures.JoinText.concat(new StringBuilder("")
					.append(chartMessage.timeHour < 10 ?
						getResources().getString(R.string.default_zero) + (int) chartMessage.timeHour :
						androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(chartMessage.timeHour, "")).toString(), ":"))
					.append(chartMessage.timeMin < 10 ?
						getResources().getString(R.string.default_zero) + (int) chartMessage.timeMin :
						androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(chartMessage.timeMin, "")).toString(), ":"))
					.append(chartMessage.timeSec < 10 ?
						getResources().getString(R.string.default_zero) + (int) chartMessage.timeSec :
						androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(chartMessage.timeSec, "")).toString()).toString());
			
			// The alert icon gets its click dispatcher only when chart data exists.
			alertIcon.setOnClickListener(new ClickDispatcher(this, 11));
			
		}
		
		// Redrawn on every bind so the progress-bar check below sees current data.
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
		
		// The catalog is used without a null check, so the session must already hold one.
		SubscriptionBook subscriptionbook = Session.getInstance().catalog;
		
		StatusRecord statusrecord = subscriptionbook.findItem(symbol);
		
		if (statusrecord != null)
		{
			String underlyingSymbol = statusrecord.value;
			
			// Hidden when the record's value is in dividendFilter and dividendMatches holds at
			// most one entry. A filtered value with one match gives INVISIBLE; with two matches
			// the logo stays VISIBLE.
			if (subscriptionbook.dividendFilter.contains(underlyingSymbol) && subscriptionbook.dividendMatches.size() <= 1)
			{
				logoImage.setVisibility(INVISIBLE);
			}
			else
			{
				logoImage.setVisibility(VISIBLE);
			}
		}
		else
		{
			// An unknown symbol also hides the logo; INVISIBLE keeps its layout space, unlike
			// GONE.
			logoImage.setVisibility(INVISIBLE);
		}
		
		// Listeners are set on every non-null bind, replacing earlier ones, even when the logo is
		// hidden.
		logoImage.setOnClickListener(symbolSelectorClickListener);
		
		chart.setOnClickListener(symbolClickListener);
	}
}
