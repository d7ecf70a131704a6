/*
 * Holds public references to a detail panel's title, logo and arrow images, progress bar, line and
 * volume charts, status text and the text views for price, change, bid, ask, open, high, low,
 * previous close, average, value, volume and turnover, plus an expanded flag. The constructor only
 * passes the context to FrameLayout, so every view field stays null until other code assigns it.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.DynamicVolumeChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public final class DetailView extends FrameLayout
{
	public boolean expanded;
	
	public AutofitTextView titleView;
	
	public StreamingImageView logoImage;
	public StreamingImageView arrowImage;
	
	public ProgressBar progressBar;
	public DynamicLineChart priceChart;
	public DynamicVolumeChart volumeChart;
	public StreamingTextView statusView;
	
	public SmartTextView priceView;
	public SmartTextView changeView;
	
	public SmartTextView bidView;
	public SmartTextView askView;
	
	public SmartTextView openView;
	public SmartTextView highView;
	
	public SmartTextView lowView;
	public SmartTextView prevCloseView;
	
	public SmartTextView averageView;
	public SmartTextView valueView;
	
	public SmartTextView volumeView;
	public SmartTextView turnoverView;
	
	public DetailView(Context context)
	{
		super(context);
	}
}
