/*
 * Shows statement rows, one per StatementFormats entry in items, as PortEqDetailHolder views. The
 * first getView for a holder inflates pf_dealsum_eq_list_item and checks every required child,
 * throwing if any is absent, then stores the value views in the holder. Later calls reuse that
 * holder. On each bind the entry's reportInfo values are written out, the side is shortened to a
 * one-letter code, and the detail panel is shown only for ready entries.
 */
package adapters;

import app.orderview.PortEqDetailHolder;
import app.pin.StatementFormats;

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

import java.util.ArrayList;

public final class EqDealSumAdapter extends BaseAdapter {
    /**
     * Callers fill this raw list; each entry must be a StatementFormats, since getView casts it.
     */
    public final ArrayList items;
    public EqDealSumAdapter() {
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
        System.currentTimeMillis();
        bound:
        if(view != null && (view instanceof PortEqDetailHolder)) {
            view1 = view;
        } else {
            PortEqDetailHolder eqdetailholder = new PortEqDetailHolder(parent.getContext());
            view1 = eqdetailholder;
            // Inflated without attaching, then added, so the holder is the row's parent.
            View view2 = ((LayoutInflater) view1.getContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.pf_dealsum_eq_list_item, eqdetailholder, false);
            eqdetailholder.addView(view2);
            // every child of the row is required; the first missing one is reported
            int missingId;
            // missingId is set before each lookup, so breaking out names the first absent child in
            // the exception. The label-only views are checked but never stored.
            lookup: {
                missingId = R.id.amount;
                AutofitTextView amount = ViewBindings.findChildViewById(view2, R.id.amount);
                if (amount == null) break lookup;
                missingId = R.id.amount_label;
                if (ViewBindings.findChildViewById(view2, R.id.amount_label) == null) break lookup;
                missingId = R.id.buy_sell_amount;
                AutofitTextView buySellAmount = ViewBindings.findChildViewById(view2, R.id.buy_sell_amount);
                if (buySellAmount == null) break lookup;
                missingId = R.id.center_line;
                if (ViewBindings.findChildViewById(view2, R.id.center_line) == null) break lookup;
                missingId = R.id.list_detail;
                RelativeLayout listDetail = ViewBindings.findChildViewById(view2, R.id.list_detail);
                if (listDetail == null) break lookup;
                missingId = R.id.list_row;
                if (ViewBindings.findChildViewById(view2, R.id.list_row) == null) break lookup;
                missingId = R.id.price;
                AutofitTextView price = ViewBindings.findChildViewById(view2, R.id.price);
                if (price == null) break lookup;
                missingId = R.id.price_label;
                if (ViewBindings.findChildViewById(view2, R.id.price_label) == null) break lookup;
                missingId = R.id.side;
                AutofitTextView side = ViewBindings.findChildViewById(view2, R.id.side);
                if (side == null) break lookup;
                missingId = R.id.symbol;
                AutofitTextView symbol = ViewBindings.findChildViewById(view2, R.id.symbol);
                if (symbol == null) break lookup;
                missingId = R.id.total_fee;
                AutofitTextView totalFee = ViewBindings.findChildViewById(view2, R.id.total_fee);
                if (totalFee == null) break lookup;
                missingId = R.id.total_fee_label;
                if (ViewBindings.findChildViewById(view2, R.id.total_fee_label) == null) break lookup;
                missingId = R.id.vat;
                AutofitTextView vat = ViewBindings.findChildViewById(view2, R.id.vat);
                if (vat == null) break lookup;
                missingId = R.id.vat_label;
                if (ViewBindings.findChildViewById(view2, R.id.vat_label) == null) break lookup;
                missingId = R.id.volume;
                AutofitTextView volume = ViewBindings.findChildViewById(view2, R.id.volume);
                if (volume == null) break lookup;
                RelativeLayout rootLayout = (RelativeLayout) view2;
                // Holder fields are wired by layout id rather than by field name: priceView gets
                // the symbol view, dateView the amount view and noteView the vat view.
                eqdetailholder.listDetailLayout = listDetail;
                eqdetailholder.priceView = symbol;
                eqdetailholder.qtyView = side;
                eqdetailholder.amountView = volume;
                eqdetailholder.feeView = buySellAmount;
                eqdetailholder.netView = price;
                eqdetailholder.dateView = amount;
                eqdetailholder.statusView = totalFee;
                eqdetailholder.noteView = vat;
                break bound;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(missingId)));
        }
        StatementFormats sformat = (StatementFormats)items.get(pos);
        PortEqDetailHolder holder = (PortEqDetailHolder)view1;
        holder.priceView.setText(sformat.reportInfo.stock);
        // A null side is treated as empty so that the comparisons below never see null.
        String s = sformat.reportInfo.side==null?"":sformat.reportInfo.side;
        String side="";
        // Buy becomes B, Sell S and Long L, while H and C pass through. Anything else, such as
        // Short or an empty value, shows as blank.
        if("Buy".equals(s)) {
            side="B";
        } else if("Sell".equals(s)) {
            side="S";
        } else if("Long".equals(s)) {
            side="L";
        } else if("H".equals(s)) {
            side="H";
        } else if("C".equals(s)) {
            side="C";
        } else {
            side="";
        }
        holder.qtyView.setText(side);
        // Volume uses the entry's own wholeFormat; all money columns share the static
        // PRICE_FORMAT.
        holder.amountView.setText(sformat.wholeFormat.format(sformat.reportInfo.volume));
        holder.feeView.setText(StatementFormats.PRICE_FORMAT.format(sformat.reportInfo.netAmount));
        holder.netView.setText(StatementFormats.PRICE_FORMAT.format(sformat.reportInfo.avgPrice));
        holder.dateView.setText(StatementFormats.PRICE_FORMAT.format(sformat.reportInfo.grossAmount));
        holder.statusView.setText(StatementFormats.PRICE_FORMAT.format(sformat.reportInfo.totalFeeAmount));
        holder.noteView.setText(StatementFormats.PRICE_FORMAT.format(sformat.reportInfo.vatAmount));
        // The detail panel is shown only for entries marked ready and hidden otherwise, so a
        // recycled row never keeps the previous row's state.
        if(sformat.ready) {
            holder.listDetailLayout.setVisibility(View.VISIBLE);
        } else {
            holder.listDetailLayout.setVisibility(View.GONE);
        }
        System.currentTimeMillis();
        return view1;
    }
}
