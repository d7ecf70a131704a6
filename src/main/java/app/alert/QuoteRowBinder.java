/*
 * Fills one quote row from a TradeRecord. Subclasses supply the root layout and side view and
 * override whichever other view getters they have; the rest return null and are skipped. bind
 * resets background and visibility, then writes side and quantity in side colours and the symbol,
 * price and change in colours and icons chosen by record.status.
 */
package app.alert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeManager;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class QuoteRowBinder {
    /**
     * Sets iconRes as the end (right) compound drawable, where 0 clears it, and tells streaming
     * views which icon type they now hold.
     */
    public static void applyIcon(TextView view, int iconRes, ThemeManager.IconType iconType) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        if (view instanceof StreamingTextView) {
            ((StreamingTextView) view).setIconType(iconType);
        }
    }

    /**
     * A null view is ignored; null text keeps the current text but still recolours, and colorKey
     * goes to StreamingTextView.applyCurrentColor with the view.
     */
    public static void setColoredText(String text, TextView view, int color, String colorKey) {
        if (view == null) return;
        if (text != null) {
            view.setText(text);
        }
        view.setTextColor(color);
        StreamingTextView.applyCurrentColor(view, colorKey);
    }

    public TextView getSymbolView() { return null; }

    public abstract AutofitTextView getSideView();

    public TextView getPriceView() { return null; }

    public TextView getChangeView() { return null; }

    public TextView getChangePercentView() { return null; }

    public TextView getPriceIconView() { return null; }

    public TextView getChangeIconView() { return null; }

    public TextView getVolumeView() { return null; }

    public abstract LinearLayout getRootLayout();

    public final void bind(TradeRecord record) {
        int color;
        ThemeManager.getInstance();

        // A null record hides every view with INVISIBLE, keeping the row's space, on a transparent
        // background.
        if (record == null) {
            getRootLayout().setBackgroundResource(android.R.color.transparent);
            setAllVisibility(View.INVISIBLE);
            return;
        } else {
            getRootLayout().setBackgroundColor(getRootLayout().getResources().getColor(android.R.color.transparent));
            setAllVisibility(View.VISIBLE);
        }

        getRootLayout().setBackgroundColor(getRootLayout().getResources().getColor(android.R.color.transparent));

        // record.time is shown in the volume view in the default text colour.
        if (getVolumeView() != null) {
            String defaultColor = ThemeManager.QuoteColor.defaultText.toString();
            color = ThemeManager.parseColorValue(defaultColor);
            setColoredText(record.time, getVolumeView(), color, defaultColor);
        }

        // Whole numbers with US symbols: a quantity of 250.6 shows as 251.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        decimalFormat.setGroupingSize(3);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(0);

        String colorText;
        // Side picks both letter and colour: BUY gives "B", SELL gives "S", and any other value an
        // empty letter in the non-side colour.
        if (record.side == TradeRecord.Side.BUY.getSideValue()) {
            colorText = ThemeManager.QuoteColor.volumeBuy.toString();
        } else if (record.side == TradeRecord.Side.SELL.getSideValue()) {
            colorText = ThemeManager.QuoteColor.volumeSell.toString();
        } else {
            colorText = ThemeManager.QuoteColor.volumeNonSide.toString();
        }

        color = ThemeManager.parseColorValue(colorText);
        setColoredText(record.side == TradeRecord.Side.BUY.getSideValue() ? "B" : record.side == TradeRecord.Side.SELL.getSideValue() ? "S" : "", getSideView(), color, colorText);
        // Both the price view and the price icon view show the quantity, in the side colour.
        setColoredText(decimalFormat.format(record.quantity), getPriceView(), color, colorText);
        setColoredText(decimalFormat.format(record.quantity), getPriceIconView(), color, colorText);

        int scale = record.scale;
        // Prices use exactly record.scale fraction digits: with scale 2, 12.5 shows as 12.50.
        DecimalFormat priceFormat = new DecimalFormat();
        priceFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        priceFormat.setGroupingSize(3);
        priceFormat.setMinimumFractionDigits(scale);
        priceFormat.setMaximumFractionDigits(scale);

        String priceColor;
        String changeText = "";
        // Status 1 means unchanged and 2 a loss, and 0 a gain, which gets a leading plus: status
        // 0, scale 2, amount 0.5 gives "+0.50". Any other status uses the default colour, clears
        // both icons and leaves the change text empty.
        if (record.status == 1) {
            priceColor = ThemeManager.QuoteColor.unchange.toString();
            color = ThemeManager.parseColorValue(priceColor);
            changeText = priceFormat.format(record.amount);
            if (getPriceIconView() != null) {
                applyIcon(getPriceIconView(), R.drawable.icon_set_unchange_2x, ThemeManager.IconType.unchange_icon);
                if (getPriceIconView() != null) {
                    getPriceIconView().setVisibility(View.VISIBLE);
                }
            }
            if (getChangeIconView() != null) {
                applyIcon(getChangeIconView(), R.drawable.icon_set_unchange_2x, ThemeManager.IconType.unchange_icon);
                if (getChangeIconView() != null) {
                    getChangeIconView().setVisibility(View.VISIBLE);
                }
            }
        } else if (record.status == 0) {
            priceColor = ThemeManager.QuoteColor.gainer.toString();
            color = ThemeManager.parseColorValue(priceColor);
            changeText = "+" + priceFormat.format(record.amount);
            if (getPriceIconView() != null) {
                applyIcon(getPriceIconView(), R.drawable.icon_set_gain_2x, ThemeManager.IconType.gain_lose_icon);
            }
            if (getChangeIconView() != null) {
                applyIcon(getChangeIconView(), R.drawable.icon_set_gain_2x, ThemeManager.IconType.gain_lose_icon);
            }
        } else if (record.status == 2) {
            priceColor = ThemeManager.QuoteColor.loser.toString();
            color = ThemeManager.parseColorValue(priceColor);
            changeText = priceFormat.format(record.amount);
            if (getPriceIconView() != null) {
                applyIcon(getPriceIconView(), R.drawable.icon_set_lose_2x, ThemeManager.IconType.lose_icon);
            }
            if (getChangeIconView() != null) {
                applyIcon(getChangeIconView(), R.drawable.icon_set_lose_2x, ThemeManager.IconType.lose_icon);
            }
        } else {
            priceColor = ThemeManager.QuoteColor.defaultText.toString();
            color = ThemeManager.parseColorValue(priceColor);
            if (getPriceIconView() != null) {
                applyIcon(getPriceIconView(), 0, ThemeManager.IconType.lose_icon);
            }
            if (getChangeIconView() != null) {
                applyIcon(getChangeIconView(), 0, ThemeManager.IconType.lose_icon);
            }
        }

        // The status colour applies to the symbol too; the change view and change icon view show
        // the price, the percent view the change text.
        setColoredText(record.symbol, getSymbolView(), color, priceColor);
        setColoredText(priceFormat.format(record.price), getChangeView(), color, priceColor);
        setColoredText(changeText, getChangePercentView(), color, priceColor);
        setColoredText(priceFormat.format(record.price), getChangeIconView(), color, priceColor);
    }

    /**
     * Applies one visibility to every view the subclass provides.
     */
    public final void setAllVisibility(int visibility) {
        if (getVolumeView() != null) {
            getVolumeView().setVisibility(visibility);
        }
        if (getSymbolView() != null) {
            getSymbolView().setVisibility(visibility);
        }
        if (getSideView() != null) {
            getSideView().setVisibility(visibility);
        }
        if (getChangeView() != null) {
            getChangeView().setVisibility(visibility);
        }
        if (getPriceView() != null) {
            getPriceView().setVisibility(visibility);
        }
        if (getPriceIconView() != null) {
            getPriceIconView().setVisibility(visibility);
        }
        if (getChangePercentView() != null) {
            getChangePercentView().setVisibility(visibility);
        }
        if (getChangeIconView() != null) {
            getChangeIconView().setVisibility(visibility);
        }
    }
}
