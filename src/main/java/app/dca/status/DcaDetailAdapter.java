/*
 * Lays out one DCA order as a single scrolling list: a top pane of order fields, a "Detail : "
 * label, a header and one row per activated transaction, then a header and one row per pending
 * transaction. The public detail field is the only state, and the item count, the view type of
 * each position and each row's list index are all worked out again from its two transaction lists
 * on every call. onCreateViewHolder inflates a layout for each view type and checks that every
 * required child view exists, throwing with the missing resource name if one does not.
 * onBindViewHolder then fills the cached views of the holder built for that type.
 */
package app.dca.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.emoji2.text.QuoteHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LabeledTextRowBinding;
import app.binding.TextValueRowBinding;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.NumberFormatter;
import com.brabetix.streaming.view.StreamingTextView;

import dca2.ActivatedTransaction;
import dca2.DcaOrder;
import dca2.PendingTransaction;

import io.sentry.internal.debugmeta.c_2;

import ui.holder.BindingViewHolder;
import ui.holder.DetailRowViewHolder;
import ui.holder.SimpleTextViewHolder;
import ui.holder.StockRowViewHolder;
import ui.holder.ThreeTextViewHolder;

import app.ui2.TextColorUtil;

public final class DcaDetailAdapter extends RecyclerView.Adapter {
    /**
     * Order being shown; it may be null. Assigning it does not refresh the list by itself. Every
     * count, view type and index below is read from it each time it is needed.
     */
    public DcaOrder detail;

    /**
     * Returns 0 when detail or its activated list is null, so the position arithmetic in
     * getItemCount and getItemViewType never has to check for null.
     */
    public final int getActivatedCount() {
        int count = 0;
        if (this.detail != null && this.detail.getActivatedTransactions() != null) {
            count = this.detail.getActivatedTransactions().size();
        }

        return count;
    }

    /**
     * Same null handling as getActivatedCount, applied to the pending list; a missing list counts
     * as zero rows.
     */
    public final int getWaitingCount() {
        int count = 0;
        if (this.detail != null && this.detail.getPendingTransactions() != null) {
            count = this.detail.getPendingTransactions().size();
        }

        return count;
    }

    @Override
    public final int getItemCount() {
        // Four fixed rows (top pane, label, activated header, waiting header) plus one row per
        // transaction. With 2 activated and 3 waiting: 2 + 4 + 3 = 9 rows. With detail null, the
        // list has exactly the four fixed rows.
        return (this.getActivatedCount() + 4) + this.getWaitingCount();
    }

    // 0: top pane, 1: detail label, 2: activated header, 4: activated rows, 3: waiting header, 5: waiting rows
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        if (position == 2) {
            return 2;
        }
        // Activated rows fill positions 3 up to activated count + 2. With 2 activated that is
        // positions 3 and 4; with none, this range is empty.
        if (position > 2 && position < this.getActivatedCount() + 3) {
            return 4;
        }
        // The waiting header comes right after the last activated row. With 2 activated it sits at
        // position 5; with no activated transactions it is position 3.
        if (position == this.getActivatedCount() + 3) {
            return 3;
        }
        // Every position after the waiting header is a pending row. With 2 activated and 3 waiting
        // these are positions 6, 7 and 8.
        return 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the same view type used when the holder was created, so each cast below
        // matches the holder class built in the matching case of onCreateViewHolder.
        switch(this.getItemViewType(position)) {
            case 0:
                DetailRowViewHolder detailHolder = (DetailRowViewHolder) holder;
                if (this.detail != null) {
                    // The holder field names do not match what they show. Go by the view each
                    // field was bound to in onCreateViewHolder. priceText is the order-number view
                    // and gets the policy id. changeText is the frequency view, percentText the
                    // time view, volumeText the account view.
                    detailHolder.priceText.setText(this.detail.getPolicyId());
                    detailHolder.changeText.setText(this.detail.getDcaType());
                    detailHolder.percentText.setText(this.detail.getSession());
                    detailHolder.volumeText.setText(this.detail.getAccountNo());
                    StringBuilder symbolText = new StringBuilder();
                    symbolText.append(this.detail.getSymbol());
                    // Adds "-R" when isNVDR is true, so a symbol ABC shows as "ABC-R"; otherwise
                    // the symbol is shown unchanged.
                    symbolText.append(this.detail.isNVDR() ? "-R" : "");
                    detailHolder.valueText.setText(symbolText.toString());
                    // highText is the amount view. The amount goes through the shared integer
                    // formatter, like the matched volume further down.
                    detailHolder.highText.setText(NumberFormatter.integerFormat.format(this.detail.getAmount()));
                    detailHolder.lowText.setText(this.detail.getEntryDate());
                    String entryId = this.detail.getEntryId();
                    // openText is the entry-id view; a null or empty entry id shows "-" instead of
                    // a blank field.
                    detailHolder.openText.setText(entryId == null || entryId.isEmpty() ? "-" : entryId);
                    detailHolder.closeText.setText(this.detail.getDurationDate());
                    // avgText is the transaction-count view. It shows the two list sizes added
                    // together, with a null list counted as 0. This gives the same number as
                    // getActivatedCount() + getWaitingCount(), e.g. "5" for 2 activated and 3
                    // waiting.
                    detailHolder.avgText.setText(String.valueOf((this.detail.getActivatedTransactions() == null ? 0 : this.detail.getActivatedTransactions().size()) + (this.detail.getPendingTransactions() == null ? 0 : this.detail.getPendingTransactions().size())));
                    detailHolder.bidText.setText(this.detail.getStatus());
                    // bidText is the status view. Its colour is chosen from the same status string
                    // by TextColorUtil, so a recycled holder is recoloured each bind.
                    TextColorUtil.colorByStatus(detailHolder.bidText, this.detail.getStatus());
                    detailHolder.offerText.setText(this.detail.getMeaning());
                    // bidVolText is the matched average price view and shows the value with 2
                    // decimal places; offerVolText is the matched volume view.
                    detailHolder.bidVolText.setText(QuoteHelpers.formatDecimals(2, this.detail.getMatchedAvgPrice()));
                    detailHolder.offerVolText.setText(NumberFormatter.integerFormat.format(this.detail.getMatchedVolume()));
                    String cancelId = this.detail.getCancelId();
                    // tradeText and timeText are the cancel id and cancel date views; each shows
                    // "-" when its value is null or empty.
                    detailHolder.tradeText.setText(cancelId == null || cancelId.isEmpty() ? "-" : cancelId);
                    String cancelDate = this.detail.getCancelDate();
                    detailHolder.timeText.setText(cancelDate != null && !cancelDate.isEmpty() ? cancelDate : "-");
                    // Returning here keeps the dash fallback below for the case where detail is
                    // null.
                    return;
                }

                // With no order, all sixteen top-pane fields show "-", so values from an earlier
                // order never stay on a recycled pane.
                detailHolder.priceText.setText("-");
                detailHolder.changeText.setText("-");
                detailHolder.percentText.setText("-");
                detailHolder.volumeText.setText("-");
                detailHolder.valueText.setText("-");
                detailHolder.highText.setText("-");
                detailHolder.lowText.setText("-");
                detailHolder.openText.setText("-");
                detailHolder.closeText.setText("-");
                detailHolder.avgText.setText("-");
                detailHolder.bidText.setText("-");
                detailHolder.offerText.setText("-");
                detailHolder.bidVolText.setText("-");
                detailHolder.offerVolText.setText("-");
                detailHolder.tradeText.setText("-");
                detailHolder.timeText.setText("-");
                return;
            case 1:
                SimpleTextViewHolder labelHolder = (SimpleTextViewHolder) holder;
                // The label is hidden when there are no transactions at all. It keeps its position
                // 1, so the row stays in the list but takes no space.
                boolean hasTransactions = this.getActivatedCount() + this.getWaitingCount() != 0;
                StreamingTextView labelText = labelHolder.valueText;
                if (!hasTransactions) {
                    labelText.setVisibility(View.GONE);
                } else {
                    labelText.setVisibility(View.VISIBLE);
                }

                // The text is set whatever the visibility, so the label is ready when the
                // visibility turns back to VISIBLE.
                labelText.setText("Detail : ");
                return;
            case 2:
                BindingViewHolder activatedHeaderHolder = (BindingViewHolder) holder;
                boolean hasActivated = this.getActivatedCount() != 0;
                // The title carries the count, e.g. "2 Activated Transaction(s)". At zero the
                // header is hidden but still holds position 2, which the index arithmetic in case
                // 4 depends on.
                String activatedTitle = this.getActivatedCount() + " Activated Transaction(s)";
                if (!hasActivated) {
                    activatedHeaderHolder.textView.setVisibility(View.GONE);
                } else {
                    activatedHeaderHolder.textView.setVisibility(View.VISIBLE);
                }

                activatedHeaderHolder.textView.setText(activatedTitle);
                return;
            case 3:
                BindingViewHolder waitingHeaderHolder = (BindingViewHolder) holder;
                boolean hasWaiting = this.getWaitingCount() != 0;
                // Same pattern for the pending side, e.g. "3 Waiting Transaction(s)"; at zero the
                // header is hidden but still counted among the four fixed rows.
                String waitingTitle = this.getWaitingCount() + " Waiting Transaction(s)";
                if (!hasWaiting) {
                    waitingHeaderHolder.textView.setVisibility(View.GONE);
                } else {
                    waitingHeaderHolder.textView.setVisibility(View.VISIBLE);
                }

                waitingHeaderHolder.textView.setText(waitingTitle);
                return;
            case 4:
                // Activated rows start at position 3, so position 3 maps to list index 0 and
                // position 4 to index 1.
                int activatedIndex = position - 3;
                if (position < 0) activatedIndex = 0;

                StockRowViewHolder rowHolder = (StockRowViewHolder) holder;
                // A null detail or a null activated list yields null here, and the method returns
                // without writing the row.
                ActivatedTransaction activated = this.detail == null || (this.detail.getActivatedTransactions() == null) ? null : this.detail.getActivatedTransactions().get(activatedIndex);

                if (activated != null) {
                    // lastPriceText is the order-number view, volumeText the effective-date view,
                    // bidText the active-date view and offerText the status view.
                    rowHolder.lastPriceText.setText(activated.getOrderNo());
                    rowHolder.volumeText.setText(activated.getEffectiveDate());
                    rowHolder.bidText.setText(activated.getActiveDate());
                    rowHolder.offerText.setText(activated.getStatus());
                    TextColorUtil.colorByStatus(rowHolder.offerText, activated.getStatus());
                } else {
                    return;
                }

                // An exact, case-sensitive status of "Rejected" hides the matched-values block and
                // shows the reason block. It then overwrites the effective-date view with the
                // active date and relabels it "Active Date".
                if ("Rejected".equals(activated.getStatus())) {
                    rowHolder.bidContainer.setVisibility(View.GONE);
                    rowHolder.offerContainer.setVisibility(View.VISIBLE);
                    rowHolder.openText.setText(activated.getReason());
                    rowHolder.volumeText.setText(activated.getActiveDate());
                    rowHolder.changeText.setText("Active Date");
                    return;
                }

                // Any other status shows the matched-values block. Both visibilities are set on
                // every bind because this holder may have been used for a rejected row before.
                rowHolder.bidContainer.setVisibility(View.VISIBLE);
                rowHolder.offerContainer.setVisibility(View.GONE);
                // highText is the match-volume view, formatted as an integer; offerVolText is the
                // match-value view, showing the matched price with 2 decimal places.
                rowHolder.highText.setText(NumberFormatter.integerFormat.format(activated.getMatchedVolume()));
                rowHolder.offerVolText.setText(QuoteHelpers.formatDecimals(2, activated.getMatchedPrice()));
                // changeText is the date-label view. It is reset to "Effective Date" because a
                // rejected row sets it to "Active Date", and volumeText already holds the
                // effective date from above.
                rowHolder.changeText.setText("Effective Date");
                return;
            case 5:
                // Pending rows come after the four fixed rows and all activated rows. With 2
                // activated, position 6 gives 6 - 2 - 4 = 0, the first pending transaction.
                int pendingIndex = position - this.getActivatedCount() - 4;
                if (position < 0) pendingIndex = 0;

                ThreeTextViewHolder pendingHolder = (ThreeTextViewHolder) holder;
                // Null handling mirrors the activated case; without a pending transaction, the
                // row's views keep whatever text they already had.
                PendingTransaction pending = this.detail == null || (this.detail.getPendingTransactions() == null) ? null : this.detail.getPendingTransactions().get(pendingIndex);

                if (pending != null) {
                    // firstText is the order-number view, secondText the effective-date view and
                    // thirdText the status view; the status also sets the text colour.
                    pendingHolder.firstText.setText(pending.getOrderNo());
                    pendingHolder.secondText.setText(pending.getEffectiveDate());
                    pendingHolder.thirdText.setText(pending.getStatus());
                    TextColorUtil.colorByStatus(pendingHolder.thirdText, pending.getStatus());
                }
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case inflates the layout for the view type numbers returned by getItemViewType,
        // with attachToRoot false because RecyclerView attaches the view itself.
        switch(viewType) {
            case 0:
                View topView = inflater.inflate(R.layout.dca_detail_top_pane, parent, false);

                // topResId is reassigned before each lookup, so when a lookup fails the exception
                // below names exactly the id that is missing. linear_layout_top_detail and
                // view_grey are only checked for presence and not kept.
                int topResId = R.id.linear_layout_top_detail;
                if (ViewBindings.findChildViewById(topView, topResId) != null) {

                    topResId = R.id.txt_account;
                    StreamingTextView accountText = ViewBindings.findChildViewById(topView, topResId);
                    if (accountText != null) {

                        topResId = R.id.txt_amount;
                        StreamingTextView amountText = ViewBindings.findChildViewById(topView, topResId);
                        if (amountText != null) {

                            topResId = R.id.txt_cancel_date;
                            StreamingTextView cancelDateText = ViewBindings.findChildViewById(topView, topResId);
                            if (cancelDateText != null) {

                                topResId = R.id.txt_cancel_id;
                                StreamingTextView cancelIdText = ViewBindings.findChildViewById(topView, topResId);
                                if (cancelIdText != null) {

                                    topResId = R.id.txt_duration_date;
                                    StreamingTextView durationDateText = ViewBindings.findChildViewById(topView, topResId);
                                    if (durationDateText != null) {

                                        topResId = R.id.txt_entry_date;
                                        StreamingTextView entryDateText = ViewBindings.findChildViewById(topView, topResId);
                                        if (entryDateText != null) {

                                            topResId = R.id.txt_entry_id;
                                            StreamingTextView entryIdText = ViewBindings.findChildViewById(topView, topResId);
                                            if (entryIdText != null) {

                                                topResId = R.id.txt_frequency;
                                                StreamingTextView frequencyText = ViewBindings.findChildViewById(topView, topResId);
                                                if (frequencyText != null) {

                                                    topResId = R.id.txt_matched_avg_price;
                                                    StreamingTextView matchedAvgPriceText = ViewBindings.findChildViewById(topView, topResId);
                                                    if (matchedAvgPriceText != null) {

                                                        topResId = R.id.txt_matched_volumn;
                                                        StreamingTextView matchedVolumeText = ViewBindings.findChildViewById(topView, topResId);
                                                        if (matchedVolumeText != null) {

                                                            topResId = R.id.txt_meaning;
                                                            StreamingTextView meaningText = ViewBindings.findChildViewById(topView, topResId);
                                                            if (meaningText != null) {

                                                                topResId = R.id.txt_no_of_transaction;
                                                                StreamingTextView transactionCountText = ViewBindings.findChildViewById(topView, topResId);
                                                                if (transactionCountText != null) {

                                                                    topResId = R.id.txt_order_no;
                                                                    StreamingTextView orderNoText = ViewBindings.findChildViewById(topView, topResId);
                                                                    if (orderNoText != null) {

                                                                        topResId = R.id.txt_status;
                                                                        StreamingTextView statusText = ViewBindings.findChildViewById(topView, topResId);
                                                                        if (statusText != null) {

                                                                            topResId = R.id.txt_symbol;
                                                                            StreamingTextView symbolText = ViewBindings.findChildViewById(topView, topResId);
                                                                            if (symbolText != null) {

                                                                                topResId = R.id.txt_time;
                                                                                StreamingTextView timeValueText = ViewBindings.findChildViewById(topView, topResId);
                                                                                if (timeValueText != null) {

                                                                                    topResId = R.id.view_grey;
                                                                                    if (ViewBindings.findChildViewById(topView, topResId) != null) {
                                                                                        // The root view is cast to RelativeLayout and
                                                                                        // becomes the holder's item view. The found children
                                                                                        // are stored in holder fields so binding needs no
                                                                                        // further lookups; the pairing set here is what case
                                                                                        // 0 of onBindViewHolder relies on.
                                                                                        RelativeLayout topLayout = (RelativeLayout) topView;
                                                                                        DetailRowViewHolder detailHolder = new DetailRowViewHolder(topLayout);
                                                                                        detailHolder.priceText = orderNoText;
                                                                                        detailHolder.changeText = frequencyText;
                                                                                        detailHolder.percentText = timeValueText;
                                                                                        detailHolder.volumeText = accountText;
                                                                                        detailHolder.valueText = symbolText;
                                                                                        detailHolder.highText = amountText;
                                                                                        detailHolder.lowText = entryDateText;
                                                                                        detailHolder.openText = entryIdText;
                                                                                        detailHolder.closeText = durationDateText;
                                                                                        detailHolder.avgText = transactionCountText;
                                                                                        detailHolder.bidText = statusText;
                                                                                        detailHolder.offerText = meaningText;
                                                                                        detailHolder.bidVolText = matchedAvgPriceText;
                                                                                        detailHolder.offerVolText = matchedVolumeText;
                                                                                        detailHolder.tradeText = cancelIdText;
                                                                                        detailHolder.timeText = cancelDateText;

                                                                                        return detailHolder;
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when some required child is missing. The message ends with the full
                // resource name of the id held in topResId at that point.
                throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(topResId)));
            case 1:
                // The label row's holder is the SimpleTextViewHolder that case 1 of
                // onBindViewHolder casts to.
                viewHolder = new SimpleTextViewHolder(c_2.b(inflater, parent));
                return viewHolder;
            case 2:
            case 3:
                // Both header types share this path. Type 2 inflates the activated header layout
                // and type 3 the pending one, and each must contain a header_title view.
                View headerView = viewType != 2 ? inflater.inflate(R.layout.dca_detail_pending_transaction_header, parent, false) : inflater.inflate(R.layout.dca_detail_activated_transaction_header, parent, false);

                int headerResId = R.id.header_title;
                StreamingTextView headerTitle = ViewBindings.findChildViewById(headerView, headerResId);
                if (headerTitle == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerResId)));
                }

                LinearLayout headerLayout = (LinearLayout) headerView;
                // The binding class differs by type, but both wrap the root layout and its title
                // in a BindingViewHolder. Cases 2 and 3 of onBindViewHolder read that holder
                // through its textView field.
                if (viewType != 2) {
                    viewHolder = new BindingViewHolder(new LabeledTextRowBinding(headerLayout, headerTitle));
                } else {
                    viewHolder = new BindingViewHolder(new TextValueRowBinding(headerLayout, headerTitle));
                }

                return viewHolder;
            case 4:
                View activatedView = inflater.inflate(R.layout.dca_detail_activated_order_row, parent, false);

                // Same fail-fast pattern as the top pane. activatedResId always holds the id under
                // check, so the message names the missing one; the label ids are only checked for
                // presence and not kept.
                int activatedResId = R.id.activate_date_label;
                StreamingTextView activateDateLabel = ViewBindings.findChildViewById(activatedView, activatedResId);
                if (activateDateLabel != null) {

                    activatedResId = R.id.activated_status_detail;
                    LinearLayout activatedStatusDetail = ViewBindings.findChildViewById(activatedView, activatedResId);
                    if (activatedStatusDetail != null) {

                        activatedResId = R.id.active_date_label;
                        if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                            activatedResId = R.id.active_date_value;
                            StreamingTextView activeDateValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                            if (activeDateValue != null) {

                                activatedResId = R.id.dca_no_label;
                                if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                    activatedResId = R.id.dca_no_value;
                                    StreamingTextView dcaNoValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                    if (dcaNoValue != null) {

                                        activatedResId = R.id.dca_order_detail_layout;
                                        if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                            activatedResId = R.id.effective_date_value;
                                            StreamingTextView effectiveDateValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                            if (effectiveDateValue != null) {

                                                activatedResId = R.id.match_value_label;
                                                if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                                    activatedResId = R.id.match_value_value;
                                                    StreamingTextView matchValueValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                                    if (matchValueValue != null) {

                                                        activatedResId = R.id.match_volume_label;
                                                        if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                                            activatedResId = R.id.match_volume_value;
                                                            StreamingTextView matchVolumeValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                                            if (matchVolumeValue != null) {

                                                                activatedResId = R.id.reason_label;
                                                                if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                                                    activatedResId = R.id.reason_value;
                                                                    StreamingTextView reasonValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                                                    if (reasonValue != null) {

                                                                        activatedResId = R.id.rejected_status_detail;
                                                                        LinearLayout rejectedStatusDetail = ViewBindings.findChildViewById(activatedView, activatedResId);
                                                                        if (rejectedStatusDetail != null) {

                                                                            activatedResId = R.id.status_label;
                                                                            if (ViewBindings.findChildViewById(activatedView, activatedResId) != null) {

                                                                                activatedResId = R.id.status_value;
                                                                                StreamingTextView statusValue = ViewBindings.findChildViewById(activatedView, activatedResId);
                                                                                if (statusValue != null) {
                                                                                    RelativeLayout activatedLayout = (RelativeLayout) activatedView;
                                                                                    StockRowViewHolder activatedHolder = new StockRowViewHolder(activatedLayout);
                                                                                    activatedHolder.lastPriceText = dcaNoValue;
                                                                                    // changeText is given the activate-date label view,
                                                                                    // which binding switches between "Effective Date"
                                                                                    // and "Active Date".
                                                                                    activatedHolder.changeText = activateDateLabel;
                                                                                    activatedHolder.volumeText = effectiveDateValue;
                                                                                    activatedHolder.bidText = activeDateValue;
                                                                                    activatedHolder.offerText = statusValue;
                                                                                    activatedHolder.highText = matchVolumeValue;
                                                                                    activatedHolder.offerVolText = matchValueValue;
                                                                                    // bidContainer is the activated-status block and
                                                                                    // offerContainer the rejected-status block; case 4
                                                                                    // of onBindViewHolder shows exactly one of them.
                                                                                    activatedHolder.bidContainer = activatedStatusDetail;
                                                                                    activatedHolder.openText = reasonValue;
                                                                                    activatedHolder.offerContainer = rejectedStatusDetail;

                                                                                    return activatedHolder;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Thrown when any required child of the activated row layout is absent; the
                // message names the resource in activatedResId.
                throw new NullPointerException("Missing required view with ID: ".concat(activatedView.getResources().getResourceName(activatedResId)));
            case 5:
                View pendingView = inflater.inflate(R.layout.dca_detail_pending_order_row, parent, false);

                // The pending row needs fewer views. Only the order number, effective date and
                // status values are kept, and the two labels are only checked for presence.
                int pendingResId = R.id.activate_date_label;
                if (ViewBindings.findChildViewById(pendingView, pendingResId) != null) {

                    pendingResId = R.id.dca_no_label;
                    if (ViewBindings.findChildViewById(pendingView, pendingResId) != null) {

                        pendingResId = R.id.dca_no_value;
                        StreamingTextView dcaNoText = ViewBindings.findChildViewById(pendingView, pendingResId);
                        if (dcaNoText != null) {

                            pendingResId = R.id.effective_date_value;
                            StreamingTextView effectiveDateText = ViewBindings.findChildViewById(pendingView, pendingResId);
                            if (effectiveDateText != null) {

                                pendingResId = R.id.status_label;
                                if (ViewBindings.findChildViewById(pendingView, pendingResId) != null) {

                                    pendingResId = R.id.status_value;
                                    StreamingTextView statusValueText = ViewBindings.findChildViewById(pendingView, pendingResId);
                                    if (statusValueText != null) {
                                        RelativeLayout pendingLayout = (RelativeLayout) pendingView;
                                        ThreeTextViewHolder pendingHolder = new ThreeTextViewHolder(pendingLayout);
                                        pendingHolder.firstText = dcaNoText;
                                        pendingHolder.secondText = effectiveDateText;
                                        pendingHolder.thirdText = statusValueText;

                                        return pendingHolder;
                                    }
                                }
                            }
                        }
                    }
                }

                // Thrown with the name of whichever pending-row id failed last, as tracked in
                // pendingResId.
                throw new NullPointerException("Missing required view with ID: ".concat(pendingView.getResources().getResourceName(pendingResId)));
            default:
                // getItemViewType only returns 0 to 5, so the adapter's own types never reach this
                // fallback; it builds the same holder as the label row.
                viewHolder = new SimpleTextViewHolder(c_2.b(inflater, parent));
                return viewHolder;
        }
    }
}
