/*
 * Shows summary rows, one per ViewFormats entry in items, as PortEqItemHolder views. getView
 * builds a holder the first time by inflating pf_dealsum_dv_list_item and looking up every
 * required child, failing at once if one is absent. Recycled holders skip that step. Each call
 * then copies the entry's orderInfo values into the holder's views and shows the detail panel only
 * for loaded entries.
 */
package adapters;

import app.alert.AppUtils;
import app.orderview.PortEqItemHolder;
import app.pin.ViewFormats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.format.AmountFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class DvDealSumAdapter extends BaseAdapter {
    /**
     * Callers fill this raw list; every entry is cast to ViewFormats in getView.
     */
    public final ArrayList items;
    public DvDealSumAdapter() {
        items = new ArrayList();
    }


    @Override
    public final int getCount() {
        return items.size();
    }


    @Override
    public final Object getItem(int pos) {
        return items.get(pos);
    }


    @Override
    public final long getItemId(int pos) {
        return pos;
    }


    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        View view1;
        // The label lets a successful lookup leave the whole branch, skipping the throw at its
        // end.
        bound:
        if(view != null && (view instanceof PortEqItemHolder)) {
            view1 = view;
        } else {
            PortEqItemHolder eqitemholder = new PortEqItemHolder(parent.getContext());
            view1 = eqitemholder;
            // The layout is inflated without attaching and then added to the holder, so the holder
            // becomes its parent.
            View view2 = ((LayoutInflater) view1.getContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.pf_dealsum_dv_list_item, eqitemholder, false);
            eqitemholder.addView(view2);
            // every child of the row is required; the first missing one is reported
            int missingId;
            // Each step records the id it is about to check before checking it. Breaking out of
            // this block therefore leaves missingId naming the first absent child for the
            // exception below. Label views are only checked, not kept.
            lookup: {
                missingId = R.id.amount;
                AutofitTextView amount = ViewBindings.findChildViewById(view2, R.id.amount);
                if (amount == null) break lookup;
                missingId = R.id.center_line;
                if (ViewBindings.findChildViewById(view2, R.id.center_line) == null) break lookup;
                missingId = R.id.cost;
                AutofitTextView cost = ViewBindings.findChildViewById(view2, R.id.cost);
                if (cost == null) break lookup;
                missingId = R.id.cost_label;
                if (ViewBindings.findChildViewById(view2, R.id.cost_label) == null) break lookup;
                missingId = R.id.fee;
                AutofitTextView fee = ViewBindings.findChildViewById(view2, R.id.fee);
                if (fee == null) break lookup;
                missingId = R.id.fee_label;
                if (ViewBindings.findChildViewById(view2, R.id.fee_label) == null) break lookup;
                missingId = R.id.list_detail;
                RelativeLayout listDetail = ViewBindings.findChildViewById(view2, R.id.list_detail);
                if (listDetail == null) break lookup;
                missingId = R.id.list_row;
                if (ViewBindings.findChildViewById(view2, R.id.list_row) == null) break lookup;
                missingId = R.id.position;
                AutofitTextView position = ViewBindings.findChildViewById(view2, R.id.position);
                if (position == null) break lookup;
                missingId = R.id.side;
                AutofitTextView side = ViewBindings.findChildViewById(view2, R.id.side);
                if (side == null) break lookup;
                missingId = R.id.symbol;
                AutofitTextView symbol = ViewBindings.findChildViewById(view2, R.id.symbol);
                if (symbol == null) break lookup;
                missingId = R.id.vat;
                AutofitTextView vat = ViewBindings.findChildViewById(view2, R.id.vat);
                if (vat == null) break lookup;
                missingId = R.id.vat_label;
                if (ViewBindings.findChildViewById(view2, R.id.vat_label) == null) break lookup;
                missingId = R.id.volume;
                AutofitTextView volume = ViewBindings.findChildViewById(view2, R.id.volume);
                if (volume == null) break lookup;
                missingId = R.id.wh;
                AutofitTextView wh = ViewBindings.findChildViewById(view2, R.id.wh);
                if (wh == null) break lookup;
                missingId = R.id.wh_label;
                if (ViewBindings.findChildViewById(view2, R.id.wh_label) == null) break lookup;
                // Holder fields are assigned by layout id, not by field name. For example,
                // availableVolView receives the side view and marketValueView receives the wh
                // view.
                RelativeLayout rootLayout = (RelativeLayout) view2;
                eqitemholder.symbolView = symbol;
                eqitemholder.availableVolView = side;
                eqitemholder.avgPxView = volume;
                eqitemholder.marketPxView = position;
                eqitemholder.percentUnrealizedView = amount;
                eqitemholder.listDetailLayout = listDetail;
                eqitemholder.availableVol1View = cost;
                eqitemholder.amountView = fee;
                eqitemholder.actualVolView = vat;
                eqitemholder.marketValueView = wh;
                break bound;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(missingId)));
        }
        ViewFormats viewformats = (ViewFormats)items.get(pos);
        PortEqItemHolder eqHolder = (PortEqItemHolder)view1;
        // The extra detail row is shown only for entries marked loaded.
        if (viewformats.loaded) {
            eqHolder.listDetailLayout.setVisibility(View.VISIBLE);
        } else {
            eqHolder.listDetailLayout.setVisibility(View.GONE);
        }
        eqHolder.symbolView.setText(viewformats.orderInfo.code);
        // Only the first character of nameEn and of nameTh is shown, so both must be non-empty.
        eqHolder.availableVolView.setText(viewformats.orderInfo.nameEn.substring(0,1));
        eqHolder.marketPxView.setText(viewformats.orderInfo.nameTh.substring(0,1));
        eqHolder.avgPxView.setText(viewformats.wholeFormat.format(viewformats.orderInfo.lotSize));
        eqHolder.percentUnrealizedView.setText(ViewFormats.PRICE_FORMAT.format(viewformats.orderInfo.closePrice));
        // The prefix given to the builder is "$ " for any currency other than THB, including null.
        StringBuilder builder = AppUtils.newBuilder(!("THB").equals(viewformats.orderInfo.currency) ? "$ " : "");
        DecimalFormat costFormat;
        if (viewformats.orderInfo != null) {
            // The cost is shown with exactly dealCount decimals and groups of three. Under an
            // English locale, dealCount 2 turns 1234.5 into 1,234.50.
            costFormat = new DecimalFormat();
            costFormat.setGroupingSize(3);
            costFormat.setMinimumFractionDigits(viewformats.orderInfo.dealCount);
            costFormat.setMaximumFractionDigits(viewformats.orderInfo.dealCount);
        } else {
            costFormat = ViewFormats.PRICE_FORMAT;
        }
        AmountFormatter.appendAmount(costFormat, viewformats.orderInfo.openPrice, builder, eqHolder.availableVol1View);
        // Buy, sell and net values all use the shared PRICE_FORMAT rather than the per-row decimal
        // count.
        eqHolder.amountView.setText(ViewFormats.PRICE_FORMAT.format(viewformats.orderInfo.buyValue));
        eqHolder.actualVolView.setText(ViewFormats.PRICE_FORMAT.format(viewformats.orderInfo.sellValue));
        eqHolder.marketValueView.setText(ViewFormats.PRICE_FORMAT.format(viewformats.orderInfo.netValue));
        return view1;
    }
}
