/*
 * Drives a ListView of portfolio positions through a PortEQAdapter whose listener is this object;
 * PortEQListItem casts its ChartLink listener back to this class to reach the activity. Indices in
 * the adapter's items list run one behind ListView positions, so visible-window checks subtract
 * one first. A tap toggles a row's expanded state and redraws only that row. A long press opens
 * the buy/sell popup for the row's symbol. Both gestures also make that symbol the current quote
 * symbol.
 */
package com.brabetix.streaming.portfolio.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import adapter.PortEQAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

import app.listener.ChartLink;

import app.pin.TradeRow;

import java.util.ArrayList;
import java.util.Iterator;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import app.dialog2.DialogHelper;

public class PortEQList implements ChartLink
{
    @BindView(R.id.listView)
    ListView listView;
    public final PortEQAdapter PortEQList;
    /**
     * Host activity that PortEQListItem's buttons reach through their listener; long press also
     * starts the popup from it.
     */
    public final Activity activity;


    /**
     * ButterKnife.bind fills listView from mainView, so it has to run before setAdapter.
     */
    public PortEQList(FragmentActivity activity, View mainView)
    {
        this.activity = activity;
        ButterKnife.bind(this, mainView);
        this.PortEQList = new PortEQAdapter();
        this.PortEQList.listener = this;
        this.listView.setAdapter(this.PortEQList);
    }


    /**
     * Collects every item index whose trade symbol equals str and redraws only those inside the
     * visible window, handing getView the matching on-screen child. Example: first visible 5 and
     * last visible 12 give window 4 to 11, so index 6 redraws child 2.
     */
    public final void updateRowsForSymbol(String str)
    {
        int i;
        PortEQAdapter portEQList = this.PortEQList;
        portEQList.getClass();
        ArrayList arrayList = new ArrayList();
        for (i = 0; i < portEQList.items.size(); i++)
        {
            if (((TradeRow) portEQList.items.get(i)).trade.symbol.equals(str))
            {
                arrayList.add(Integer.valueOf(i));
            }
        }
        // Visible positions are shifted by one (header row)
        i = this.listView.getFirstVisiblePosition() - 1;
        int lastVisiblePosition = this.listView.getLastVisiblePosition() - 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext())
        {
            int intValue = ((Integer) it.next()).intValue();
            if (intValue >= i && intValue <= lastVisiblePosition)
            {
                PortEQAdapter portEQList2 = this.PortEQList;
                ListView listView = this.listView;
                portEQList2.getView(intValue, listView.getChildAt(intValue - i), listView);
            }
        }
    }


    /**
     * Flips selected, which PortEQListItem.bindItem reads to show or hide the detail section, then
     * redraws the row only when it lies in the visible window.
     */
    @OnItemClick({R.id.listView})
    public final void onItemClick(int i)
    {
        PortEQAdapter portEQList = this.PortEQList;
        if (i >= 0 && i < portEQList.items.size())
        {
            TradeRow item = (TradeRow) portEQList.items.get(i);
            item.selected = !item.selected;
        }
        else
        {
            portEQList.getClass();
        }
        int firstVisiblePosition = this.listView.getFirstVisiblePosition() - 1;
        int lastVisiblePosition = this.listView.getLastVisiblePosition() - 1;
        if (i >= firstVisiblePosition && i <= lastVisiblePosition)
        {
            portEQList.getView(i, this.listView.getChildAt(i - firstVisiblePosition), this.listView);
        }
        RecentQuoteSymbols.getInstance().selectSymbol(((TradeRow) this.PortEQList.items.get(i)).trade.symbol, false);
    }

    @OnItemLongClick({R.id.listView})
    public final boolean onItemLongClick(int i)
    {
        PortEQAdapter PortEQList = this.PortEQList;
        // The long-press position is moved back one before indexing items.
        i--;
        String symbol = ((TradeRow) PortEQList.items.get(i)).trade.symbol;
        if (symbol != null && symbol.length() > 0)
        {
            // The catalog display name replaces the raw symbol; if the lookup fails an error
            // dialog shows and no popup starts.
            if ((symbol = Session.getInstance().catalog.findDisplayName(symbol)) == null)
            {
                DialogHelper.showError(this.activity, "Symbol not found!");
            }
            else
            {
                Intent intent = new Intent(this.activity, PopupBuySellActivity.class);
                intent.putExtra("Symbol", symbol);
                intent.putExtra("fromPage", 1);
                // Started for a result with request code 0.
                this.activity.startActivityForResult(intent, 0);
            }
        }
        // Runs even when the symbol was blank or not found in the catalog.
        RecentQuoteSymbols.getInstance().selectSymbol(((TradeRow) this.PortEQList.items.get(i)).trade.symbol, false);
        // Returning true marks the long press as handled.
        return true;
    }
}
