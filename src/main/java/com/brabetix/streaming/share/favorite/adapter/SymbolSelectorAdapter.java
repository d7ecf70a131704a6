/*
 * Drives a RecyclerView list where the user picks favorite instruments; new picks stop being
 * accepted once 20 are selected. A FavoriteGroups manager maps positions to FavoriteTag values
 * from this adapter's two section counts. Section 0 lists viewModel.favorites, each shown by an
 * equity, index or derivatives holder chosen by instrument type. Section 1 shows a header and rows
 * for viewModel.symbolCodes. Tapping a favorite row toggles its symbol in selectedSymbols, updates
 * selectionMode, reports the count to the SelectionListener and rebinds every row.
 */
package com.brabetix.streaming.share.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.share.favorite.model.FavoriteInstrumentInfo;
import com.brabetix.streaming.share.favorite.section.FavoriteGroups;
import com.brabetix.streaming.share.favorite.section.FavoriteTag;
import com.brabetix.streaming.share.favorite.viewmodel.SymbolSelectorViewModel;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SymbolSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FavoriteGroups.SectionDataSource {

    /**
     * Receives the new number of selected symbols after each tap that changed the selection;
     * ignored taps do not call it.
     */
    public interface SelectionListener {
        void onSelectionCountChanged(int count);
    }

    /**
     * Holds the lists rows read: favorites for section 0 and symbolCodes for the unauthorized
     * section; tag indexes point into these.
     */
    public SymbolSelectorViewModel viewModel;
    /**
     * Symbols of the chosen favorites, matched by getSymbol; the tap handler adds a symbol only
     * when it is absent.
     */
    public ArrayList<String> selectedSymbols;
    /**
     * 1 while symbols may still be added, 2 once 20 or more are selected; in mode 2 taps can only
     * deselect.
     */
    public int selectionMode;
    /**
     * Shared by every favorite row holder; the row's tag, set at the end of bindItem, is its index
     * in viewModel.favorites.
     */
    View.OnClickListener itemClickListener = v -> {
        int index = (int) v.getTag();
        boolean modified = false;
        FavoriteInstrumentInfo info = viewModel.favorites.get(index);
        boolean isSelected = selectedSymbols.contains(info.getSymbol());
        // A selected symbol is removed even in mode 2, which is how the user gets back under the
        // limit; an unselected one is added only in mode 1.
        if (isSelected) {
            selectedSymbols.remove(info.getSymbol());
            modified = true;
        } else if (!isSelected && selectionMode == 1) {
            selectedSymbols.add(info.getSymbol());
            modified = true;
        }
        if (modified) {
            int selectionCount = selectedSymbols.size();
            // With 19 selected, adding one gives 20 and mode 2; removing one then gives 19 and
            // mode 1 again.
            boolean reachMaxLimit = selectionCount >= 20;
            selectionMode = reachMaxLimit ? 2 : 1;
            this.selectionListener.onSelectionCountChanged(selectionCount);
            // Every row is rebound because a mode change alters the unselected checkbox icon on
            // all rows, not just the tapped one.
            notifyDataSetChanged();
        }
    };
    private FavoriteGroups sectionManager;
    /**
     * Fixed at exactly two decimals and shared by all holders for percent change, P/E and P/BV,
     * e.g. 3.456 prints as 3.46.
     */
    private DecimalFormat twoDigitFormat;
    private SelectionListener selectionListener;

    public SymbolSelectorAdapter(SelectionListener listener) {
        selectionListener = listener;
        viewModel = new SymbolSelectorViewModel();
        sectionManager = new FavoriteGroups(this);
        selectedSymbols = new ArrayList<>();
        twoDigitFormat = new DecimalFormat();
        twoDigitFormat.setMinimumFractionDigits(2);
        twoDigitFormat.setMaximumFractionDigits(2);
        selectionMode = 1;
    }

    @Override
    public final int getItemViewType(int position) {
        FavoriteTag tag = sectionManager.getTag(position);
        return resolveViewType(tag);
    }

    /**
     * Returns -1 for a null tag, a favorites tag with index -1 or an unknown tag type;
     * onCreateViewHolder turns -1 into a blank row. For favorites, instrument type 3 picks the
     * index layout, 0 the equity layout, and any other value, e.g. 5, the derivatives layout.
     */
    private int resolveViewType(FavoriteTag tag) {
        // 0 -> Header
        // 1 -> Equity symbol
        // 2 -> Derivatives symbol
        // 3 -> Index symbol
        // 4 -> Unauthorized Symbol
        if (tag == null) {
            return -1;
        } else if (tag.type == 0) {
            if (tag.index == -1) {
                return -1;
            }
            FavoriteInstrumentInfo info = viewModel.favorites.get(tag.index);
            if (info.getInstrumentType() == 3) { // Showing Index
                return 3;
            } else if (info.getInstrumentType() == 0) { // Showing Equity
                return 1;
            } else {
                return 2;
            }
        } else if (tag.type == 1) {
            // In the unauthorized section, index -1 marks the header, and any other index points
            // into viewModel.symbolCodes.
            if (tag.index == -1) {
                return 0;
            } else {
                // Show Unauthorized symbol
                return 4;
            }
        } else {
            return -1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            return new HeaderHolder(inflater.inflate(R.layout.item_select_symbol_header, parent, false));
        } else if (viewType == 3) {
            return new SymbolIndexHolder(inflater.inflate(R.layout.item_select_symbol_index, parent, false));
        } else if (viewType == 1) {
            return new SymbolEquityHolder(inflater.inflate(R.layout.item_select_symbol_equity, parent, false));
        } else if (viewType == 2) {
            return new SymbolDerivativesHolder(inflater.inflate(R.layout.item_select_symbol_deriv, parent, false));
        } else if (viewType == 4) {
            return new SymbolUnauthorizedHolder(inflater.inflate(R.layout.item_select_symbol_unauthorized, parent, false));
        } else {
            // Unknown view type: fall back to an empty view
            View view = new View(parent.getContext());
            // A bare View holder is returned for -1 or any other unknown type; onBindViewHolder
            // has no branch for these types, so the row stays blank.
            return new EmptyHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the same tag, so each cast below matches the holder
        // that onCreateViewHolder built for this position.
        FavoriteTag tag = sectionManager.getTag(position);
        if (tag == null) return;
        int viewType = resolveViewType(tag);

        if (viewType == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (tag.type == 1) {
                headerHolder.textTitle.setText("Unauthorized Symbols");
            } else {
                headerHolder.textTitle.setText("");
            }
        } else if (viewType == 3) {
            ((SymbolIndexHolder) holder).bindItem(tag.index);
        } else if (viewType == 1) {
            ((SymbolEquityHolder) holder).bindItem(tag.index);
        } else if (viewType == 2) {
            ((SymbolDerivativesHolder) holder).bindItem(tag.index);
        } else if (viewType == 4) {
            // These rows show only the code at tag.index in symbolCodes; their holder sets no
            // click listener, so they cannot be selected.
            SymbolUnauthorizedHolder item = (SymbolUnauthorizedHolder) holder;
            int curIndex = tag.index;
            String symbolCode = viewModel.symbolCodes.get(curIndex);
            item.textSymbol.setText(symbolCode);
        }
    }

    @Override
    public final int getItemCount() {
        return sectionManager.getCount();
    }

    @Override
    public final int getSectionItemCount(int section) {
        if (section == 0) {
            return viewModel.favorites.size();
        } else {
            return viewModel.symbolCodes.size();
        }
    }

    @Override
    public final int getSectionCount() {
        return 2;
    }

    final class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Equity rows show everything an index row shows plus an industry/sector line, so its layout
     * must hold all index ids and txt_industry_sector.
     */
    class SymbolEquityHolder extends SymbolIndexHolder {

        @BindView(R.id.txt_industry_sector)
        TextView textIndustrySector;

        SymbolEquityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * Repeats the whole index-row binding instead of calling super, so a change to the shared
         * fields has to be made in all three bindItem methods.
         */
        @Override
        final void bindItem(int index) {
            FavoriteInstrumentInfo item = viewModel.favorites.get(index);
            boolean isSelected = selectedSymbols.contains(item.getSymbol());

            // The icon is set on every bind because holders are reused: a selected row always
            // shows the check, and an unselected one shows the plain box in mode 1 and the dimmed
            // box in mode 2.
            if (selectionMode == 1) {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_uncheck);
            } else {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_dimuncheck);
            }

            textSymbol.setText(item.getSymbol());
            textName.setText(item.getCompanyName());


            // Price and change use the instrument's own decimal count, e.g. getPriceDigit 3 turns
            // 12.5 into 12.500, while the percent uses twoDigitFormat.
            DecimalFormat digit2 = new DecimalFormat();
            digit2.setMinimumFractionDigits(item.getPriceDigit());
            digit2.setMaximumFractionDigits(item.getPriceDigit());

            double last = item.getLast();
            double priceChange = item.getChg();
            double percentChange = item.getPercentChg();
            // The plus sign appears only when last is above the previous close, and an unchanged
            // price gets no sign. With last 10.5, prevClose 10, change 0.5, percent 5 and two
            // price digits, the texts are 10.50, +0.50 and (+5.00%).
            String prefix = item.getLast() > item.getPrevClose() ? "+" : "";

            textPrice.setText(digit2.format(last));
            setChangeColorOrDefault(textPrice, item.getLast(), item.getPrevClose());

            textChange.setText(prefix + digit2.format(priceChange));
            setChangeColorOrDefault(textChange, item.getLast(), item.getPrevClose());

            textPercentChange.setText(" (" + prefix + SymbolSelectorAdapter.this.twoDigitFormat.format(percentChange) + "%)");
            setChangeColorOrDefault(textPercentChange, item.getLast(), item.getPrevClose());

            // Zero or negative values are shown as N/A instead of a number.
            if (item.getPe() <= 0) {
                textPE.setText("P/E: N/A");
            } else {
                textPE.setText("P/E: " + twoDigitFormat.format(item.getPe()));
            }
            if (item.getPbv() <= 0) {
                textPBV.setText("P/BV: N/A");
            } else {
                textPBV.setText("P/BV: " + twoDigitFormat.format(item.getPbv()));
            }

            DecimalFormat digit2_one = new DecimalFormat();
            digit2_one.setMinimumFractionDigits(item.getPriceDigit());
            digit2_one.setMaximumFractionDigits(item.getPriceDigit());

            double iaa = item.getIaaConsensus();

            // An IAA of zero or less shows N/A in the default colour, because 0 and 0 take the
            // default branch. A positive IAA is compared with prevClose without the zero check, so
            // 12 against 10 gets the gainer colour.
            if (item.getIaaConsensus() <= 0) {
                textIAA.setText("N/A");
                setChangeColorOrDefault(textIAA, 0, 0);

            } else {
                textIAA.setText(digit2_one.format(iaa));
                setChangeColor(textIAA, item.getIaaConsensus(), item.getPrevClose());

            }

            // Only null and the empty string count as blank, so a name made of spaces is still
            // shown.
            boolean isEmptyIndustryName = isBlank(item.getIndustryName());
            boolean isEmptySectorName = isBlank(item.getSectorName());
            // Visibility is set in every branch because a reused holder may have been hidden by an
            // earlier row; industry Banking and sector Finance give Banking/Finance.
            if (isEmptyIndustryName && isEmptySectorName) {
                textIndustrySector.setVisibility(View.GONE);
            } else if (isEmptyIndustryName) {
                textIndustrySector.setVisibility(View.VISIBLE);
                textIndustrySector.setText(item.getSectorName());
            } else if (isEmptySectorName) {
                textIndustrySector.setVisibility(View.VISIBLE);
                textIndustrySector.setText(item.getIndustryName());
            } else {
                textIndustrySector.setVisibility(View.VISIBLE);
                String text = item.getIndustryName() + "/" + item.getSectorName();
                textIndustrySector.setText(text);
            }

            // itemClickListener casts this tag back to an int index into favorites, so it is
            // refreshed on each bind.
            itemView.setTag(index);
        }
    }

    /**
     * Adds P/E, P/BV and IAA to the derivatives row and is the parent of the equity holder, so
     * both layouts need these ids.
     */
    class SymbolIndexHolder extends SymbolDerivativesHolder {
        @BindView(R.id.txt_pe)
        TextView textPE;

        @BindView(R.id.txt_pbv)
        TextView textPBV;

        @BindView(R.id.txt_iaa)
        TextView textIAA;

        public SymbolIndexHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(itemClickListener);
        }

        @Override
        void bindItem(int index) {
            FavoriteInstrumentInfo item = viewModel.favorites.get(index);
            boolean isSelected = selectedSymbols.contains(item.getSymbol());

            if (selectionMode == 1) {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_uncheck);
            } else {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_dimuncheck);
            }

            textSymbol.setText(item.getSymbol());
            textName.setText(item.getCompanyName());

            DecimalFormat doubleFormat = new DecimalFormat();
            doubleFormat.setMinimumFractionDigits(item.getPriceDigit());
            doubleFormat.setMaximumFractionDigits(item.getPriceDigit());


            double last = item.getLast();
            double priceChange = item.getChg();
            double percentChange = item.getPercentChg();
            String prefix = item.getLast() > item.getPrevClose() ? "+" : "";

            textPrice.setText(doubleFormat.format(last));
            setChangeColorOrDefault(textPrice, item.getLast(), item.getPrevClose());

            textChange.setText(prefix + doubleFormat.format(priceChange));
            setChangeColorOrDefault(textChange, item.getLast(), item.getPrevClose());

            textPercentChange.setText(" (" + prefix + SymbolSelectorAdapter.this.twoDigitFormat.format(percentChange) + "%)");
            setChangeColorOrDefault(textPercentChange, item.getLast(), item.getPrevClose());

            // PE, PBV, IAA
            if (item.getPe() <= 0) {
                textPE.setText("P/E: N/A");
            } else {
                textPE.setText("P/E: " + twoDigitFormat.format(item.getPe()));
            }
            if (item.getPbv() <= 0) {
                textPBV.setText("P/BV: N/A");
            } else {
                textPBV.setText("P/BV: " + twoDigitFormat.format(item.getPbv()));
            }

            DecimalFormat digit2_one = new DecimalFormat();
            digit2_one.setMinimumFractionDigits(item.getPriceDigit());
            digit2_one.setMaximumFractionDigits(item.getPriceDigit());

            double iaa = item.getIaaConsensus();

            if (item.getIaaConsensus() <= 0) {
                textIAA.setText("N/A");
                setChangeColorOrDefault(textIAA, 0, 0);
            } else {
                textIAA.setText(digit2_one.format(iaa));
                setChangeColor(textIAA, item.getIaaConsensus(), item.getPrevClose());
            }

            itemView.setTag(index);
        }
    }

    /**
     * Base holder with the checkbox, symbol, name and price fields that every favorite row uses;
     * its constructor attaches the shared tap handler.
     */
    class SymbolDerivativesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        ImageView checkbox;

        @BindView(R.id.txt_symbol)
        TextView textSymbol;

        @BindView(R.id.txt_name)
        TextView textName;

        @BindView(R.id.txt_price)
        TextView textPrice;

        @BindView(R.id.txt_pchange)
        TextView textPercentChange;

        @BindView(R.id.txt_change)
        TextView textChange;

        public SymbolDerivativesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(itemClickListener);
        }

        void bindItem(int index) {
            FavoriteInstrumentInfo item = viewModel.favorites.get(index);
            boolean isSelected = selectedSymbols.contains(item.getSymbol());

            if (selectionMode == 1) {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_uncheck);
            } else {
                checkbox.setImageResource(isSelected ? R.drawable.ic_check : R.drawable.ic_dimuncheck);
            }

            textSymbol.setText(item.getSymbol());
            textName.setText(item.getCompanyName());

            DecimalFormat doubleFormat = new DecimalFormat();
            doubleFormat.setMinimumFractionDigits(item.getPriceDigit());
            doubleFormat.setMaximumFractionDigits(item.getPriceDigit());


            double last = item.getLast();
            double priceChange = item.getChg();
            double percentChange = item.getPercentChg();
            String prefix = item.getLast() > item.getPrevClose() ? "+" : "";

            textPrice.setText(doubleFormat.format(last));
            setChangeColorOrDefault(textPrice, item.getLast(), item.getPrevClose());

            textChange.setText(prefix + doubleFormat.format(priceChange));
            setChangeColorOrDefault(textChange, item.getLast(), item.getPrevClose());

            textPercentChange.setText(" (" + prefix + SymbolSelectorAdapter.this.twoDigitFormat.format(percentChange) + "%)");
            setChangeColorOrDefault(textPercentChange, item.getLast(), item.getPrevClose());

            itemView.setTag(index);
        }
    }

    /**
     * Section header row; it sets no click listener, so tapping it does nothing.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView textTitle;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SymbolUnauthorizedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_symbol)
        TextView textSymbol;

        SymbolUnauthorizedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picks the gainer colour when last is above prevClose, the loser colour when below and the
     * unchanged colour when equal, e.g. 10.5 against 10 is a gain. Any exception while getting or
     * applying the colour falls back to the default text colour.
     */
    private static void setChangeColor(TextView textView, float last, float prevClose) {
        try {
            String color;
            if (last > prevClose) {
                color = ThemeColorManager.COLOR_TEXT.gainer.toString();
            } else if (last < prevClose) {
                color = ThemeColorManager.COLOR_TEXT.loser.toString();
            } else {
                color = ThemeColorManager.COLOR_TEXT.unchange.toString();
            }
            StreamingTextView.applyCurrentColor(textView, color);

        } catch (Exception e) {
            StreamingTextView.applyCurrentColor(textView, ThemeColorManager.COLOR_TEXT.defaultText.toString());
        }
    }

    /**
     * A zero on either side gets the default colour instead of a comparison, so a price of 10.5
     * with prevClose 0 is not shown as a gain; otherwise the choice is left to setChangeColor.
     */
    private static void setChangeColorOrDefault(TextView textView, float last, float prevClose) {
        try {
            if (last == 0 || prevClose == 0) {
                StreamingTextView.applyCurrentColor(textView, ThemeColorManager.COLOR_TEXT.defaultText.toString());
            } else {
                setChangeColor(textView, last, prevClose);
            }

        } catch (Exception e) {
            StreamingTextView.applyCurrentColor(textView, ThemeColorManager.COLOR_TEXT.defaultText.toString());
        }
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        return str.isEmpty();
    }

}
