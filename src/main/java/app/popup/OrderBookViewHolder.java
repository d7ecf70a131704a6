/*
 * RecyclerView row holder that fills a symbol's quote line and order-book ladder from a
 * QuoteTextFormatter. bind is the entry point: it caps the level count at the number of row views,
 * then calls bindEmpty while the formatter is not initialized and bindFull once it is. Both paths
 * end with setVisibleRows, so only the first maxLevels rows show. Any exception thrown while
 * binding is printed and swallowed.
 */
package app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class OrderBookViewHolder extends RecyclerView.ViewHolder
{
	public AutofitTextView titleView;
	public AutofitTextView subtitleView;
	public AutofitTextView priceView;
	public AutofitTextView changeView;
	public AutofitTextView volumeView;
	public AutofitTextView totalView;
	
	public AutofitTextView detailView;
	
	public View[] rows;
	
	public TextView[] bidPrices;
	public TextView[] bidVolumes;
	
	public TextView[] askPrices;
	public TextView[] askVolumes;
	
	public OrderBookViewHolder(View itemView)
	{
		super(itemView);
	}
	
	/**
	 * Only the title keeps content, the formatter's symbol in the default quote colour. Only the
	 * first maxLevels bid and ask cells are cleared; cells beyond that keep old text but are
	 * hidden by setVisibleRows.
	 */
	public final void bindEmpty(QuoteTextFormatter formatter, int maxLevels)
	{
		titleView.setText(formatter.symbol);
		UiUtils.setTextColor(titleView, ThemeManager.QuoteColor.defaultText.toString());
		subtitleView.setText("");
		detailView.setText("\n");
		
		priceView.setText("");
		changeView.setText("");
		volumeView.setText("");
		totalView.setText("");
		
		for (int i = 0; i < maxLevels; ++i)
		{
			bidPrices[i].setText("");
			bidVolumes[i].setText("");
			askPrices[i].setText("");
			askVolumes[i].setText("");
		}
		
		setVisibleRows(maxLevels);
	}
	
	/**
	 * Rows below maxLevels become VISIBLE and the rest GONE, so they take no space; with 10 rows
	 * and maxLevels 5, rows 0 to 4 show and 5 to 9 are gone.
	 */
	public final void setVisibleRows(int maxLevels)
	{
		for (int i = 0, l = this.rows.length; i < l; ++i)
		{
			if (i < maxLevels)
			{
				this.rows[i].setVisibility(View.VISIBLE);
			}
			else
			{
				this.rows[i].setVisibility(View.GONE);
			}
		}
	}
	
	public final void bindFull(QuoteTextFormatter formatter, int maxLevels)
	{
		formatter.showVersion(titleView);
		formatter.showLowPrice(subtitleView);
		// A previous-message status of 3 puts last and high prices in these two slots; any other
		// status uses adjusted and reference prices.
		if (formatter.previousMessage.status == 3)
		{
			formatter.showLastPrice(priceView);
			formatter.showHighPrice(changeView);
		}
		else
		{
			formatter.showAdjustedPrice(priceView);
			formatter.showRefPrice(changeView);
		}
		
		formatter.showBidPrice(this.volumeView);
		formatter.showAskPrice(this.totalView);
		formatter.showChangeFormatted(detailView, "%s\r\n(%s)");
		
		for (int i = 0; i < maxLevels; ++i)
		{
			formatter.showBidAskLevel(bidPrices[i], bidVolumes[i], true, i);
			formatter.showBidAskLevel(askPrices[i], askVolumes[i], false, i);
		}
		
		// Highlight is cleared and pending formatting applied only after every view, including all
		// ladder levels, has been written.
		formatter.clearHighlight();
		setVisibleRows(maxLevels);
		formatter.applyPending();
	}
	
	public final void bind(QuoteTextFormatter formatter, int maxLevels)
	{
		// Capping keeps both binding loops inside the arrays; maxLevels 8 with 5 rows binds 5
		// levels. The bid and ask arrays must hold at least rows.length entries.
		if (maxLevels > this.rows.length)
		{
			maxLevels = this.rows.length;
		}
		
		try
		{
			if (!formatter.initialized)
			{
				bindEmpty(formatter, maxLevels);
				return;
			}
			
			bindFull(formatter, maxLevels);
		}
		catch (Exception ex)
		{
			// Failures are only logged, and the row keeps whatever was written before the
			// exception.
			ex.printStackTrace();
		}
	}
}
