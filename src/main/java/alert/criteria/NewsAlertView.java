/*
 * A row view for one news alert: it inflates a layout, binds its checkbox, two symbol texts,
 * spacer and delete icon, and converts the row's state to and from a NewsSymbolSetting. The
 * constructor must find each of those child views or it throws. It then wires clicks so that
 * tapping the row or the symbol text toggles the checkbox, and direct checkbox clicks tell the
 * owning AlertCriteriaFragment to refresh its title. setEditMode swaps between the read-only
 * symbol text and the clickable label with a delete icon, while getNewsList and setNewsList move
 * values between the views and a setting object.
 */
package alert.criteria;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.NewsSymbolSetting;
import app.binding.CheckableRowBinding2;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class NewsAlertView extends FrameLayout {

    public final AlertCriteriaFragment owner;

    public final CheckBox enableBox;
    public final TextView symbolLabel;
    public final AutofitTextView symbolText;
    public final Space spacer;

    public final ImageView deleteIcon;

    public NewsAlertView(FragmentActivity activity, AlertCriteriaFragment owner) {
        super(activity);
        this.owner = owner;

        // The layout is inflated with attachToRoot false and added by hand, so its root is the
        // view that the lookups below search and that is cast to LinearLayout for the binding.
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.fm_mo_noti_alert_news, this, false);
        addView(v);

        // id always holds the id currently being looked up, so when a lookup returns null, the
        // code after the nested checks reports exactly that view.
        int id = R.id.noti_news_alert;
        LinearLayout _newsAlert = ViewBindings.findChildViewById((v), R.id.noti_news_alert);
        if (_newsAlert == null) {} else {
            id = R.id.noti_news_delete_img;
            ImageView _deleteIcon = ViewBindings.findChildViewById((v), R.id.noti_news_delete_img);
            if (_deleteIcon == null) {} else {
                id = R.id.noti_news_enable;
                CheckBox _enableBox = ViewBindings.findChildViewById((v), R.id.noti_news_enable);
                if (_enableBox == null) {} else {
                    id = R.id.noti_news_symbol_txt;
                    AutofitTextView _symbolText = ViewBindings.findChildViewById((v), R.id.noti_news_symbol_txt);
                    if (_symbolText == null) {} else {
                        id = R.id.noti_news_symbol_txt_2;
                        TextView _symbolLabel = ViewBindings.findChildViewById((v), R.id.noti_news_symbol_txt_2);
                        if (_symbolLabel == null) {} else {
                            id = R.id.noti_space;
                            Space _spacer = ViewBindings.findChildViewById((v), R.id.noti_space);
                            if (_spacer == null) {} else {
                                CheckableRowBinding2 binding = new CheckableRowBinding2(((LinearLayout)v), _newsAlert, _deleteIcon, _enableBox, _symbolText, _symbolLabel, _spacer);
                                this.enableBox = _enableBox;
                                this.symbolText = _symbolText;
                                this.symbolLabel = _symbolLabel;
                                this.spacer = _spacer;
                                this.deleteIcon = _deleteIcon;
                                setupListeners(binding);

                                // Default state
                                enableBox.setChecked(true);
                                // Tapping anywhere on the row frame toggles the checkbox.
                                // setChecked does not fire the checkbox's click listener, so this
                                // path does not trigger the owner's title refresh wired in
                                // setupListeners.
                                setOnClickListener(v1 -> enableBox.setChecked(!enableBox.isChecked()));
                                // The symbol shown in edit mode opens the symbol selector for this row.
                                symbolLabel.setOnClickListener(new app.ui.ClickHandler(this, 16));
                                symbolText.setOnClickListener(v1 -> enableBox.setChecked(!enableBox.isChecked()));
                                // Returning here skips the throw below, which is reached only when
                                // a lookup failed.
                                return;
                            };
                        };
                    };
                };
            };
        }

        // Turns the failing id into its resource name for the exception text, e.g. the delete
        // icon's name if that was the first view not found.
        final String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only direct clicks on the checkbox notify the owner to refresh its title; the delete icon
     * gets a listener built with this view.
     */
    private void setupListeners(CheckableRowBinding2 binding) {
        binding.checkBox.setOnClickListener(view -> owner.updateTitleText());
        binding.icon.setOnClickListener(new app.ui.ActionClickListener(this, 18));
    }

    /**
     * Edit mode shows the delete icon, spacer and symbolLabel and hides symbolText. Leaving it
     * makes the icon INVISIBLE rather than GONE, so the icon keeps its layout space while
     * symbolText comes back.
     */
    public final void setEditMode(boolean on) {
        if (on) {
            deleteIcon.setVisibility(View.VISIBLE);
            symbolText.setVisibility(View.GONE);
            symbolLabel.setVisibility(View.VISIBLE);
            spacer.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
            symbolText.setVisibility(View.VISIBLE);
            symbolLabel.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh setting from the checkbox state and symbolText's text. symbolLabel is not
     * read, so the two texts must be kept equal, as setNewsList and setSymbolText do.
     */
    public NewsSymbolSetting getNewsList() {
        NewsSymbolSetting newsList = new NewsSymbolSetting();
        boolean checked = enableBox.isChecked();
        newsList.setEnable(checked);
        String text = symbolText.getText().toString();
        newsList.setSymbol(text);
        return newsList;
    }

    /**
     * Pushes the setting into the checkbox and both symbol views, so the read-only text and the
     * edit-mode label show the same symbol.
     */
    public void setNewsList(NewsSymbolSetting setting) {
        boolean enable = setting.getEnable();
        enableBox.setChecked(enable);
        String symbol = setting.getSymbol();
        symbolText.setText(symbol);
        symbolLabel.setText(setting.getSymbol());
    }

    /**
     * Writes the symbol to both texts so it shows in either mode and getNewsList, which reads
     * symbolText, returns it.
     */
    public void setSymbolText(String symbol) {
        symbolText.setText(symbol);
        symbolLabel.setText(symbol);
    }
}
