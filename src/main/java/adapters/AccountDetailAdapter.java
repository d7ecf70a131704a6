/*
 * Supplies list rows built from DealSummaryHolder entries that callers place in the public items
 * list. getView reuses a recycled view only when it is already a PortfolioRowView. Otherwise it
 * builds one, inflates pf_dealsum_ac_list_item into it and stores the looked-up child views in the
 * row's fields, so later binds only read those fields. Each holder's header, total, active and
 * pending flags decide which row sections are visible. For non-header rows, the deal summary's
 * code, ask and bid fill the text fields through the holder's own NumberFormat.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.orderview.PortfolioRowView;
import app.pin.DealSummaryHolder;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class AccountDetailAdapter
  extends BaseAdapter
{
    /**
     * Raw list that callers fill directly; every entry must be a DealSummaryHolder, since getItem
     * and getView cast whatever they read from it.
     */
    public final ArrayList items;
    
    public AccountDetailAdapter()
    {
       this.items = new ArrayList();
    }
    
    @Override
    public final int getCount()
    {
       return this.items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
       return (DealSummaryHolder) this.items.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so an id is not tied to a particular holder and shifts
        // when entries are inserted or removed.
        return position;
    }
    
    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
       PortfolioRowView row;
       DealSummaryHolder itemHolder;
       // A recycled view is reused only if it is a PortfolioRowView, whose fields were bound when
       // it was built; any other view, or none, gets a fresh row.
       if (view == null || (view instanceof PortfolioRowView) == false)
       {
          inflate: {
             row = new PortfolioRowView(parent.getContext());
             view = row;
             // Inflated with attachToRoot false and then added to the row on the next line, so the
             // item layout ends up inside the row.
             View itemView = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pf_dealsum_ac_list_item, row, false);
             row.addView(itemView);
             // missingId tracks the view being looked up so a failure names it
             int missingId = R.id.account_detail;
             LinearLayout temp7 = ViewBindings.findChildViewById(itemView, R.id.account_detail);
             if (temp7 != null) {
                missingId = R.id.account_dv;
                StreamingTextView temp8 = ViewBindings.findChildViewById(itemView, R.id.account_dv);
                if (temp8 != null) {
                   missingId = R.id.account_eq;
                   StreamingTextView temp9 = ViewBindings.findChildViewById(itemView, R.id.account_eq);
                   if (temp9 != null) {
                      missingId = R.id.account_no;
                      AutofitTextView temp10 = ViewBindings.findChildViewById(itemView, R.id.account_no);
                      if (temp10 != null) {
                         missingId = R.id.account_total;
                         StreamingTopMenuLinearLayout temp11 = ViewBindings.findChildViewById(itemView, R.id.account_total);
                         if (temp11 != null) {
                            missingId = R.id.fee_and_vat;
                            AutofitTextView temp12 = ViewBindings.findChildViewById(itemView, R.id.fee_and_vat);
                            if (temp12 != null) {
                               missingId = R.id.net_paid_received;
                               AutofitTextView temp13 = ViewBindings.findChildViewById(itemView, R.id.net_paid_received);
                               if (temp13 != null) {
                                  missingId = R.id.total;
                                  AutofitTextView temp14 = ViewBindings.findChildViewById(itemView, R.id.total);
                                  if (temp14 != null) {
                                     missingId = R.id.total_fee_and_vat;
                                     AutofitTextView temp15 = ViewBindings.findChildViewById(itemView, R.id.total_fee_and_vat);
                                     if (temp15 != null) {
                                        missingId = R.id.total_net_paid_received;
                                        AutofitTextView temp16 = ViewBindings.findChildViewById(itemView, R.id.total_net_paid_received);
                                        if (temp16 != null) {
                                            // Reached only when every lookup returned a view; the
                                            // row keeps these references so later binds of this
                                            // row never search the hierarchy again.
                                            row.titleText = temp9;
                                            row.subtitleText = temp8;
                                            row.container = temp7;
                                            row.priceText = temp10;
                                            row.changeText = temp12;
                                            row.volumeText = temp13;
                                            row.menuLayout = temp11;
                                            row.extraText = temp16;
                                            break inflate;
                                        }
                                     }
                                  }
                               }
                            }
                         }
                      }
                   }
                }
             }
             // Any null lookup falls through to here with missingId holding the first view not
             // found, e.g. a layout without account_no fails naming that resource.
             String resourceName = itemView.getResources().getResourceName(missingId);
             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
       }
       itemHolder = (DealSummaryHolder) this.items.get(position);
       row = (PortfolioRowView) view;
       View titleText = row.titleText;
       View subtitleText = row.subtitleText;
       View container = row.container;
       View menuLayout = row.menuLayout;
       boolean header = itemHolder.header;
       NumberFormat formatter = itemHolder.formatter;
       // Header rows hide the detail and total sections; if both active and pending are set,
       // pending wins because it is applied last, and if neither is set the title and subtitle
       // keep whatever visibility the view already had.
       if (header) {
          if (itemHolder.active) {
             titleText.setVisibility(View.VISIBLE);
             subtitleText.setVisibility(View.GONE);
          }
          if (itemHolder.pending) {
             titleText.setVisibility(View.GONE);
             subtitleText.setVisibility(View.VISIBLE);
          }
          container.setVisibility(View.GONE);
          menuLayout.setVisibility(View.GONE);
       }
       else if (itemHolder.total == false) {
          titleText.setVisibility(View.GONE);
          subtitleText.setVisibility(View.GONE);
          container.setVisibility(View.VISIBLE);
          menuLayout.setVisibility(View.GONE);
       }
       else {
          titleText.setVisibility(View.GONE);
          subtitleText.setVisibility(View.GONE);
          container.setVisibility(View.GONE);
          menuLayout.setVisibility(View.VISIBLE);
       }
       header = itemHolder.header;
       // Text is written only for non-header rows; header rows keep whatever text their views
       // already hold.
       if (header == false) {
          TextView temp5 = row.priceText;
          if (header) {
             temp5.setText("");
          }
          else {
             temp5.setText(itemHolder.dealSummary.getCode());
          }
          temp5 = row.changeText;
          if (itemHolder.header) {
             temp5.setText("");
          }
          else {
             // changeText (fee_and_vat) shows the ask through the holder's formatter, e.g. a
             // formatter with two fraction digits in an English locale turns 1250.5 into 1,250.50.
             temp5.setText(formatter.format(itemHolder.dealSummary.getAsk()));
          }
          temp5 = row.volumeText;
          if (itemHolder.header) {
             temp5.setText("");
          }
          else {
             // Pending rows show a dash in place of the bid.
             if (itemHolder.pending) {
                temp5.setText("-");
             }
             else {
                temp5.setText(formatter.format(itemHolder.dealSummary.getBid()));
             }
          }
          // header is reused to hold the total flag, so only total rows write extraText
          // (total_net_paid_received).
          header = itemHolder.total;
          if (header) {
             TextView temp = row.extraText;
             if (itemHolder.header == false && header) {
                // A NaN bid prints as a dash instead of going through the formatter; any other bid
                // is formatted.
                if (Double.isNaN(itemHolder.dealSummary.getBid()) != false) {
                   temp.setText("-");
                }
                else {
                   temp.setText(formatter.format(itemHolder.dealSummary.getBid()));
                }
             }
             else {
                temp.setText("");
             }
          }
       }
       // The fresh row was assigned to view above, so both paths return a bound PortfolioRowView.
       return view;
    }
}
