/*
 * Feeds a list view with a consolidated portfolio: one header row followed by one row per
 * asset-type entry in the summary's items list. The caller sets portfolio, and optionally
 * positionDetails, before the list asks for views; getCount reports zero while portfolio is null,
 * so getView is reached only with a loaded summary. For the header, getView binds the inflated
 * layout's child views, writes totals built from the summary's fields, and builds percentage
 * shares with cash first and each item after it, feeding that list to both a RecyclerView adapter
 * and a pie chart. For other positions it binds an expandable row, fills its detail labels from
 * the matching item and wires click listeners for expanding and for related position details. A
 * missing child view in either layout ends in a NullPointerException naming the view id that was
 * not found.
 */
package adapters;

import app.ui.ActionClickListener3;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.PercentValueFormatter;

import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.R;

import androidx.core.content.ContextCompat;

import app.listeners.ClickHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.pin.LabeledValue;
import app.pin.PriceFormatter;
import app.pin.ProfitSummary;
import app.pin.ValueRecord;

import app.portfolio3.PortfolioListener;

import app.theme.ThemeManager.QuoteColor;

import portfolio.consolidate.ConsolidateType;

import app.orderview.ExpandableRowView;
import app.orderview.PortfolioHeaderView;

import app.alert.AppUtils;

/**
 * BaseAdapter over a single summary object: its adapter position is shifted by one against the
 * items list, because position 0 belongs to the header built from the summary itself.
 */
public final class PortfolioAdapter extends BaseAdapter {
    /**
     * Source of every value shown; while null the adapter is empty, and getItem and getView read
     * it without a null check, relying on getCount returning 0 in that state.
     */
    public ProfitSummary portfolio;
    /**
     * Holds LabeledValue entries; each row keeps only those whose info is the same object as that
     * row's item.detail, and a null list is treated as having no matches.
     */
    public ArrayList positionDetails;
    public PortfolioListener listener;

    /**
     * The extra 1 is the header, so a summary with three items gives a count of 4, and an empty
     * items list still gives 1, showing the header alone.
     */
    @Override
    public final int getCount() {
        ProfitSummary loaded = portfolio;
        return (loaded == null) ? 0 : loaded.items.size() + 1;
    }

    /**
     * Position 0 returns the summary itself and any other position returns items.get(position -
     * 1), so callers must cast by position; an index past the items list throws from the list.
     */
    @Override
    public final Object getItem(int position) {
        if (position == 0) {
            return portfolio;
        }
        return portfolio.items.get(position - 1);
    }

    /**
     * Positions double as ids, so an id only stays valid while the items list keeps its order.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    // Position 0 is the consolidated header; every other position is one asset-type row.
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 takes the header path and returns from it or throws; every other position
        // falls through to the row code after it.
        if (position == 0) {
            PortfolioHeaderView headerView = new PortfolioHeaderView(parent.getContext());
            // The layout is inflated against headerView for its layout parameters but not attached
            // by inflate, and addView then attaches it once.
            View inflated = LayoutInflater.from(headerView.getContext()).inflate(R.layout.pf_port_consolidate_header, headerView, false);
            headerView.addView(inflated);
            // Each lookup first stores the id it is about to search, so when a lookup returns null
            // the nesting stops and the throw at the end can name exactly that missing id.
            int id = R.id.layoutChartTotal;
            View chartTotalLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.layoutChartTotal);
            if (chartTotalLayout != null) {
                id = R.id.layoutPort;
                if (ViewBindings.findChildViewById(inflated, R.id.layoutPort) != null) {
                    ConstraintLayout root = (ConstraintLayout) inflated;
                    id = R.id.pcPort;
                    PieChart pieChart = ViewBindings.findChildViewById(inflated, R.id.pcPort);
                    if (pieChart != null) {
                        id = R.id.rvPortChart;
                        RecyclerView chartList = ViewBindings.findChildViewById(inflated, R.id.rvPortChart);
                        if (chartList != null) {
                            id = R.id.tvCashLabel;
                            AppCompatTextView cashLabel = ViewBindings.findChildViewById(inflated, R.id.tvCashLabel);
                            if (cashLabel != null) {
                                id = R.id.tvCashValue;
                                TextView cashValue = ViewBindings.findChildViewById(inflated, R.id.tvCashValue);
                                if (cashValue != null) {
                                    id = R.id.tvChartPercentUnrealized;
                                    TextView chartPercent = ViewBindings.findChildViewById(inflated, R.id.tvChartPercentUnrealized);
                                    if (chartPercent != null) {
                                        id = R.id.tvCostValue;
                                        TextView costValue = ViewBindings.findChildViewById(inflated, R.id.tvCostValue);
                                        if (costValue != null) {
                                            id = R.id.tvHelp;
                                            AppCompatTextView help = ViewBindings.findChildViewById(inflated, R.id.tvHelp);
                                            if (help != null) {
                                                id = R.id.tvMarketValue;
                                                TextView marketValue = ViewBindings.findChildViewById(inflated, R.id.tvMarketValue);
                                                if (marketValue != null) {
                                                    id = R.id.tvPercentUnrealized;
                                                    TextView percentUnrealized = ViewBindings.findChildViewById(inflated, R.id.tvPercentUnrealized);
                                                    if (percentUnrealized != null) {
                                                        id = R.id.tvTotalWealth;
                                                        TextView totalWealth = ViewBindings.findChildViewById(inflated, R.id.tvTotalWealth);
                                                        if (totalWealth != null) {
                                                            id = R.id.tvUnrealized;
                                                            TextView unrealized = ViewBindings.findChildViewById(inflated, R.id.tvUnrealized);
                                                            if (unrealized != null) {
                                                                // The field names do not follow the view ids: for
                                                                // example costText receives tvMarketValue and
                                                                // marketText receives tvCostValue, so the texts
                                                                // written to costText and marketText below appear in
                                                                // those views.
                                                                headerView.titleText = chartPercent;
                                                                headerView.subtitleText = totalWealth;
                                                                headerView.totalText = percentUnrealized;
                                                                headerView.gainText = unrealized;
                                                                headerView.costText = marketValue;
                                                                headerView.marketText = costValue;
                                                                headerView.currencyText = cashLabel;
                                                                headerView.countText = cashValue;
                                                                headerView.percentText = help;
                                                                headerView.holdingList = chartList;
                                                                headerView.allocationChart = pieChart;
                                                                // The summary is read without a null check; getCount
                                                                // returning 0 for a null portfolio keeps this path
                                                                // from running in that case.
                                                                ProfitSummary summary = portfolio;
                                                                chartTotalLayout.setVisibility(View.VISIBLE);
                                                                // The same profit-percent call is made for titleText
                                                                // here and for totalText below, so both views show
                                                                // the value that showProfitPercent writes.
                                                                summary.showProfitPercent(headerView.titleText);
                                                                NumberFormat formatter = summary.formatter;
                                                                TextView wealthText = headerView.subtitleText;
                                                                // Total wealth is cash (the three average fields)
                                                                // plus the change of every item, negatives included;
                                                                // with cash 1500 and items 2000 and -300 it is 3200.
                                                                double total = summary.eqAverage + summary.dvAverage + summary.drxAverage;
                                                                ArrayList items = summary.items;
                                                                for (PriceFormatter entry : (ArrayList<PriceFormatter>) items) {
                                                                    total += entry.change;
                                                                }
                                                                wealthText.setText(formatter.format(total));
                                                                summary.showProfitPercent(headerView.totalText);
                                                                TextView gainText = headerView.gainText;
                                                                // The four numerators are summed into one gain
                                                                // value; its sign prefix is added before the
                                                                // formatted number, and applyChangeColor colours the
                                                                // view from the same value.
                                                                double change = summary.numeratorB + summary.numeratorH + summary.numeratorO + summary.numeratorT;
                                                                gainText.setText(AppUtils.newBuilder(ProfitSummary.signPrefix(change)).append(formatter.format(change)).toString());
                                                                ProfitSummary.applyChangeColor(gainText, change);
                                                                // The cost line sums four cost fields and the market
                                                                // line below sums the four denominator fields, each
                                                                // shown with the summary's own formatter.
                                                                headerView.costText.setText(formatter.format(summary.eqCost + summary.dvTotal + summary.fundCost + summary.drxCost));
                                                                headerView.marketText.setText(formatter.format(summary.denominatorE + summary.denominatorK + summary.denominatorR + summary.denominatorW));
                                                                // Shows cash alone, the same three-field sum that
                                                                // starts the wealth total above, without any item
                                                                // changes.
                                                                headerView.countText.setText(formatter.format(summary.eqAverage + summary.dvAverage + summary.drxAverage));
                                                                // The cash label names DRx only when hasData is set;
                                                                // the cash sum itself includes drxAverage in both
                                                                // cases.
                                                                if (summary.hasData) {
                                                                    headerView.currencyText.setText("Cash (Equity + DRx + Derivatives)");
                                                                } else {
                                                                    headerView.currencyText.setText("Cash (Equity + Derivatives)");
                                                                }
                                                                // Share records for the chart and its legend list,
                                                                // in order: cash first, then the items in list
                                                                // order.
                                                                ArrayList portEntries = new ArrayList<>();
                                                                double cash = summary.eqAverage + summary.dvAverage + summary.drxAverage;
                                                                double positiveTotal = 0.0;
                                                                // Only positive changes count toward the share base,
                                                                // so a losing holding cannot shrink the base or
                                                                // produce a negative slice.
                                                                for (PriceFormatter entry : (ArrayList<PriceFormatter>) items) {
                                                                    double value = entry.change;
                                                                    if (value > 0.0) {
                                                                        positiveTotal += value;
                                                                    }
                                                                }
                                                                // Shares are taken against cash plus the positive holdings only.
                                                                double raw = positiveTotal + cash;
                                                                ValueRecord valueRecord = new ValueRecord();
                                                                ConsolidateType cashType = ConsolidateType.CASH_BALANCE;
                                                                valueRecord.name = cashType.display;
                                                                valueRecord.quantity = cashType.color;
                                                                // Worked example: cash 1500 and items 2000 and -300
                                                                // give a base of 3500, so cash takes 1500 / 3500 *
                                                                // 100 = 42.857%; a zero base gives cash a 0 share
                                                                // rather than dividing by zero.
                                                                if (raw != 0.0) {
                                                                    valueRecord.price = (float) (cash / raw * 100.0);
                                                                } else {
                                                                    valueRecord.price = 0.0F;
                                                                }
                                                                portEntries.add(valueRecord);

                                                                // One record per item, each carrying the display
                                                                // name and colour resource of that item's detail
                                                                // type for the legend rows and slices.
                                                                for (PriceFormatter entry : (ArrayList<PriceFormatter>) items) {
                                                                    ValueRecord record = new ValueRecord();
                                                                    ConsolidateType type = entry.detail;
                                                                    record.name = type.display;
                                                                    record.quantity = type.color;
                                                                    double value = entry.change;
                                                                    // Items with zero or negative change, or a zero or
                                                                    // negative base, get a 0 share. With the example above, 2000
                                                                    // gives 57.143% and -300 gives 0, so the shares add
                                                                    // up to 100.
                                                                    if (value > 0.0 && raw > 0.0) {
                                                                        record.price = (float) (value / raw * 100.0);
                                                                    } else {
                                                                        record.price = 0.0F;
                                                                    }
                                                                    portEntries.add(record);
                                                                }

                                                                // The legend adapter gets the full share list, zero
                                                                // shares included, while the pie chart below leaves
                                                                // zero shares out.
                                                                ConsolidateChartAdapter adapter = new ConsolidateChartAdapter();
                                                                adapter.items = portEntries;
                                                                headerView.holdingList.setAdapter(adapter);
                                                                PieChart allocationChart = headerView.allocationChart;
                                                                // The chart is set up as a static ring: wide hole,
                                                                // no labels, legend, touch or rotation, and a
                                                                // zero-length animation so it draws at once.
                                                                allocationChart.setExtraOffsets(0.0F, 8.0F, 0.0F, 10.0F);
                                                                allocationChart.setDescription(null);
                                                                allocationChart.setHoleRadius(70.0F);
                                                                allocationChart.setHoleColor(Color.TRANSPARENT);
                                                                allocationChart.setTransparentCircleRadius(0.0F);
                                                                // With percent values on, the chart shows each slice
                                                                // as its part of the slice sum, which matches the
                                                                // stored shares whenever they add up to 100.
                                                                allocationChart.setUsePercentValues(true);
                                                                allocationChart.setDrawEntryLabels(false);
                                                                allocationChart.setRotationEnabled(false);
                                                                allocationChart.setTouchEnabled(false);
                                                                allocationChart.getLegend().setEnabled(false);
                                                                allocationChart.animateY(0);

                                                                PieData pieData;
                                                                Context context = headerView.getContext();
                                                                ArrayList<PieEntry> pieEntries = new ArrayList<>();
                                                                ArrayList<Integer> colors = new ArrayList<>();
                                                                // The share list always holds the cash record added
                                                                // above, so the chart setup inside this branch is
                                                                // the one that runs.
                                                                if (!portEntries.isEmpty()) {
                                                                    for (ValueRecord model : (ArrayList<ValueRecord>) portEntries) {
                                                                        // Zero shares are skipped for both the entry and its
                                                                        // colour, which keeps the colour list index-aligned
                                                                        // with the slices.
                                                                        if (model.price != 0.0) {
                                                                            pieEntries.add(new PieEntry(model.price));
                                                                            colors.add(Integer.valueOf(ContextCompat.getColor(context, model.quantity)));
                                                                        }
                                                                    }

                                                                    PieDataSet set = new PieDataSet(pieEntries, "");
                                                                    set.setColors(colors);
                                                                    set.setSelectionShift(0.0F);
                                                                    set.setSliceSpace(0.0F);
                                                                    set.setValueLinePart2Length(0.6F);
                                                                    set.setValueLineWidth(1.0F);
                                                                    set.setUsingSliceColorAsValueLineColor(true);
                                                                    set.setValueTextSize(14.0F);
                                                                    // The slice colours are reused for the value texts,
                                                                    // so each percentage outside the ring is drawn in
                                                                    // its slice's colour.
                                                                    set.setValueTextColors(colors);
                                                                    // Values and entry positions are placed outside the
                                                                    // slices, joined by value lines in the slice colour.
                                                                    set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                                                                    set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                                                                    set.setValueTypeface(Typeface.DEFAULT_BOLD);
                                                                    set.setValueFormatter(new PercentValueFormatter());

                                                                    pieData = new PieData(set);
                                                                } else {
                                                                    PieDataSet set = new PieDataSet(pieEntries, "");
                                                                    set.setSelectionShift(0.0F);
                                                                    set.setValueTextSize(0.0F);
                                                                    pieData = new PieData(set);
                                                                }

                                                                // Setting the data last lets the chart draw with all
                                                                // the styling applied above.
                                                                headerView.allocationChart.setData(pieData);
                                                                // The click listener goes on the tvHelp view, which
                                                                // is held in the header's percentText field.
                                                                headerView.percentText.setOnClickListener(new ActionClickListener3(this, 19));
                                                                return headerView;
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
            // Reached when any header lookup returned null; id then holds the resource id of that
            // first missing view, turned into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
        }
        // Row path for positions 1 and up, inflated with the layout inflater system service and
        // bound with the same check-then-throw pattern as the header.
        ExpandableRowView rowView = new ExpandableRowView(parent.getContext());
        View inflated = ((LayoutInflater) rowView.getContext().getSystemService("layout_inflater")).inflate(R.layout.pf_port_consolidate_item, rowView, false);
        rowView.addView(inflated);
        // As in the header, id is updated before each lookup so the throw at the end names the
        // view that was not found.
        int id = R.id.imgExpand;
        AppCompatImageView arrow = ViewBindings.findChildViewById(inflated, R.id.imgExpand);
        if (arrow != null) {
            id = R.id.img_info;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(inflated, R.id.img_info);
            if (statusIcon != null) {
                id = R.id.layoutHeader;
                if (ViewBindings.findChildViewById(inflated, R.id.layoutHeader) != null) {
                    id = R.id.layoutPort;
                    LinearLayout layout = ViewBindings.findChildViewById(inflated, R.id.layoutPort);
                    if (layout != null) {
                        id = R.id.tvCashBalance;
                        TextView label4 = ViewBindings.findChildViewById(inflated, R.id.tvCashBalance);
                        if (label4 != null) {
                            id = R.id.tvCostValue;
                            TextView label3 = ViewBindings.findChildViewById(inflated, R.id.tvCostValue);
                            if (label3 != null) {
                                id = R.id.tvHeader;
                                AppCompatTextView nameText = ViewBindings.findChildViewById(inflated, R.id.tvHeader);
                                if (nameText != null) {
                                    id = R.id.tvMarketValue;
                                    TextView label5 = ViewBindings.findChildViewById(inflated, R.id.tvMarketValue);
                                    if (label5 != null) {
                                        id = R.id.tvPercentUnrealized;
                                        TextView label2 = ViewBindings.findChildViewById(inflated, R.id.tvPercentUnrealized);
                                        if (label2 != null) {
                                            id = R.id.tvSubHeader;
                                            AppCompatTextView codeText = ViewBindings.findChildViewById(inflated, R.id.tvSubHeader);
                                            if (codeText != null) {
                                                id = R.id.tvUnrealized;
                                                TextView label1 = ViewBindings.findChildViewById(inflated, R.id.tvUnrealized);
                                                if (label1 != null) {
                                                    ConstraintLayout root = (ConstraintLayout) inflated;
                                                    // The detail labels are mapped out of id order:
                                                    // detailLabel1 is tvPercentUnrealized, detailLabel2
                                                    // tvUnrealized, detailLabel3 tvMarketValue,
                                                    // detailLabel4 tvCostValue and detailLabel5
                                                    // tvCashBalance.
                                                    rowView.nameText = nameText;
                                                    rowView.codeText = codeText;
                                                    rowView.arrowIcon = arrow;
                                                    rowView.statusIcon = statusIcon;
                                                    rowView.detailPanel = layout;
                                                    rowView.detailLabel1 = label2;
                                                    rowView.detailLabel2 = label1;
                                                    rowView.detailLabel3 = label5;
                                                    rowView.detailLabel4 = label3;
                                                    rowView.detailLabel5 = label4;

                                                    // Position is shifted by one to skip the header,
                                                    // matching getItem; the item is cast to
                                                    // PriceFormatter, so items must hold only that type.
                                                    PriceFormatter item = (PriceFormatter) portfolio.items.get(position - 1);
                                                    // Collects the position details for this row's asset
                                                    // type; their presence decides whether the status
                                                    // icon is shown and what its click handler gets.
                                                    ArrayList detailMatches = new ArrayList<>();
                                                    ArrayList positionDetails = this.positionDetails;
                                                    if (positionDetails != null) {
                                                        for (LabeledValue detailItem : (ArrayList<LabeledValue>) positionDetails) {
                                                            // Matching compares the two references with ==, so a
                                                            // detail matches only when its info is the very same
                                                            // object as the item's detail.
                                                            if (detailItem.info == item.detail) {
                                                                detailMatches.add(detailItem);
                                                            }
                                                        }
                                                    }

                                                    TextView rowName = rowView.nameText;
                                                    ConsolidateType type = item.detail;
                                                    DecimalFormat formatter = item.formatter;
                                                    rowName.setText(type.display);
                                                    // When showDetail is set, all five detail labels get
                                                    // PriceFormatter's default text and none of the
                                                    // item's values are written.
                                                    if (item.showDetail) {
                                                        PriceFormatter.setDefaultText(rowView.detailLabel1);
                                                        PriceFormatter.setDefaultText(rowView.detailLabel2);
                                                        PriceFormatter.setDefaultText(rowView.detailLabel3);
                                                        PriceFormatter.setDefaultText(rowView.detailLabel4);
                                                        PriceFormatter.setDefaultText(rowView.detailLabel5);
                                                    } else {
                                                        // The percent label is derived from the open and
                                                        // high values rather than read from the item.
                                                        TextView label = rowView.detailLabel1;
                                                        double highValue = item.highValue;
                                                        if (highValue != 0.0) {
                                                            // The percentage is stored back on the item in
                                                            // lastValue; for example openValue 150 and highValue
                                                            // 1000 give 15.0, and a zero high value gives 0.
                                                            item.lastValue = item.openValue / highValue * 100.0;
                                                        } else {
                                                            item.lastValue = 0.0;
                                                        }
                                                        // A zero or negative high value shows N/A in the
                                                        // default text colour, even though lastValue was
                                                        // still computed above for a negative one.
                                                        if (highValue <= 0.0) {
                                                            label.setText("N/A");
                                                            UiUtils.setTextColor(label, QuoteColor.defaultText.toString());
                                                        } else {
                                                            // Only a positive percentage gets an explicit plus
                                                            // sign; the number and the percent sign are then
                                                            // appended with the item's formatter.
                                                            StringBuilder builder = AppUtils.newBuilder((item.lastValue > 0.0 ? "+" : ""));
                                                            label.setText(AppUtils.appendFormatted(formatter, item.lastValue, builder, "%"));
                                                            PriceFormatter.setChangeColor(label, item.lastValue);
                                                        }
                                                        label = rowView.detailLabel2;
                                                        double openValue = item.openValue;
                                                        // The open value gets a plus sign only when
                                                        // positive, and setChangeColor colours the label
                                                        // from the same value.
                                                        label.setText(AppUtils.newBuilder((openValue > 0.0 ? "+" : "")).append(formatter.format(openValue)).toString());
                                                        PriceFormatter.setChangeColor(label, openValue);
                                                        // The change value goes to the market value view and
                                                        // the high value to the cost value view, following
                                                        // the label mapping above.
                                                        rowView.detailLabel3.setText(formatter.format(item.change));
                                                        rowView.detailLabel4.setText(formatter.format(item.highValue));
                                                        label = rowView.detailLabel5;
                                                        // FUND rows show N/A in the cash balance view; every
                                                        // other type shows the item's low value there.
                                                        if (item.detail == ConsolidateType.FUND) {
                                                            label.setText("N/A");
                                                        } else {
                                                            label.setText(formatter.format(item.lowValue));
                                                        }
                                                    }

                                                    // The code text is visible only on EQUITY rows.
                                                    if (item.detail == ConsolidateType.EQUITY) {
                                                        rowView.codeText.setVisibility(View.VISIBLE);
                                                    } else {
                                                        rowView.codeText.setVisibility(View.GONE);
                                                    }

                                                    // The row's expanded or collapsed state is taken
                                                    // from the item, so it survives the view being
                                                    // rebuilt on the next getView call.
                                                    rowView.setExpand(item);
                                                    // The arrow listener gets both the item and the row
                                                    // view so that one click can change the item and
                                                    // update this row.
                                                    rowView.arrowIcon.setOnClickListener(new ClickDispatchListener(0, item, rowView));
                                                    // Without matching position details the status icon
                                                    // is hidden and no click listener is attached to it.
                                                    if (detailMatches.isEmpty()) {
                                                        rowView.statusIcon.setVisibility(View.GONE);
                                                        return rowView;
                                                    }
                                                    // With matches the icon is shown and its listener
                                                    // receives only the details that matched this row's
                                                    // type.
                                                    rowView.statusIcon.setVisibility(View.VISIBLE);
                                                    rowView.statusIcon.setOnClickListener(new ClickHandler(this, detailMatches, 1));
                                                    return rowView;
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
        // Reached when any row lookup returned null; id holds the first missing view's resource
        // id, named in the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }
}
