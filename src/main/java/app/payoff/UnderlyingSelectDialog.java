/*
 * Lets the user pick the underlying for the payoff chart. onCreateView inflates the layout, checks
 * that every required child exists and keeps the switcher, close button, title and symbol list.
 * onViewCreated, which relies on those fields, loads the slide animations and builds a single tab
 * whose list comes from the session catalog's holding groups. Taps go to
 * UnderlyingItemClickListener, which either drills into a group or calls selectUnderlying, and
 * that method updates the PayoffChartFragment reached through pickerHost, records an analytics
 * event, asks for a new chart and dismisses the dialog.
 */
package app.payoff;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.DialogFragment;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.adapter.CategoryAdapter;
import analytics.StatBuilderFactory;
import app.binding.CategoryNextBinding;
import app.common.PackageNameProvider;
import app.analytics2.ApiEvent;
import format.NumberFormatter;
import app.marketdata2.DataItem;
import app.marketdata2.ListNameInfo;
import app.pagemenu.ParamSsoCallback;
import app.analytics.RecentQuoteSymbols;
import app.analytics.TfexActiveGroup;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.ui.CallbackAdapter;
import app.ui.SecondaryClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnderlyingSelectDialog extends DialogFragment {

    /**
     * List inside the next_item pane; it gets an adapter only when UnderlyingItemClickListener
     * drills into a group.
     */
    public ListView symbolList;
    public ViewSwitcher switcher;
    public TextView titleText;
    public Button closeButton;
    /**
     * Assigned in onViewCreated from the view returned by onCreateView.
     */
    public TabHost tabHost;

    /**
     * Loaded in onViewCreated; the switcher uses left-in and right-out at first, and right-in and
     * left-out after a drill-in.
     */
    public Animation slideOutRight;
    public Animation slideInLeft;
    public Animation slideOutLeft;
    public Animation slideInRight;

    /**
     * Its target must be a PayoffChartFragment; while null, selectUnderlying only dismisses.
     */
    public CallbackAdapter pickerHost;

    @Override
    public int getTheme() {
        return R.style.TransparentDialog;
    }

    public void selectUnderlying(DataItem dataItem) {
        var frag = this.pickerHost;
        if (frag != null) {
            // Every " Futures" substring is removed, so a name such as "ABC Futures" becomes "ABC"
            // and a name without it is used unchanged.
            var pkgName = dataItem.name.replace(" Futures", "");
            PackageNameProvider underlying = new PackageNameProvider(pkgName);
            PayoffChartFragment chart = (PayoffChartFragment) frag.target;
            chart.underlying = underlying;
            chart.underlyingText.setText(pkgName);
            PackageNameProvider selected = chart.underlying;
            HashMap map = new HashMap<>();
            // The event's underlying entry is read back from the provider just stored on the
            // chart, not from pkgName directly.
            map.put("underlying", (String) selected.contextProvider);
            ArrayList list = new ArrayList<>();
            ApiEvent event = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_CHANGE_UNDERLYING",
                    "OPTIONS_INFORMATION-PAY_OFF_CHART", map, list);
            chart.manager.recordEvent(event);
            // Runs after chart.underlying and its label are replaced, so anything it reads from
            // that field sees the new choice.
            chart.requestPayoffChart();
        }
        // Dismisses even when no picker host is set.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both flags are cleared so back presses and taps outside the dialog don't close it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_payoff_chart_underlying, viewGroup, false);
        // each required child is checked in turn; the first missing id is reported
        int missingId = R.id.LinearLayout01;
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.LinearLayout01) != null) {
            missingId = R.id.category_sel_tv;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.category_sel_tv) != null) {
                missingId = R.id.next_item;
                View nextItem = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.next_item);
                if (nextItem != null) {
                    // next_item is bound before the remaining ids are checked; the title and
                    // symbol list come from this binding.
                    CategoryNextBinding nextBinding = CategoryNextBinding.bind(nextItem);
                    missingId = R.id.symbol_sel_close_button;
                    Button button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.symbol_sel_close_button);
                    if (button != null) {
                        missingId = android.R.id.tabcontent;
                        if (androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.tabcontent) != null) {
                            missingId = android.R.id.tabhost;
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.tabhost) != null) {
                                missingId = android.R.id.tabs;
                                if (androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.tabs) != null) {
                                    missingId = R.id.viewswitcher;
                                    ViewSwitcher viewSwitcher = androidx.viewbinding.ViewBindings.findChildViewById(view,
                                            R.id.viewswitcher);
                                    if (viewSwitcher != null) {
                                        // The layout's root must be a LinearLayout for this cast.
                                        LinearLayout layout = (LinearLayout) view;
                                        EdgeToEdgeUtil.setupInsetsListener(layout, null);
                                        this.switcher = viewSwitcher;
                                        this.closeButton = button;
                                        this.titleText = (TextView) nextBinding.category_next_title;
                                        this.symbolList = (ListView) nextBinding.category_next_listview;
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if next_item is found but symbol_sel_close_button is not, missingId still holds
        // the close button id, so the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        this.slideOutRight = AnimationUtils.loadAnimation(this.requireContext(), R.anim.slide_out_right);
        this.slideInLeft = AnimationUtils.loadAnimation(this.requireContext(), R.anim.slide_in_left);
        this.slideOutLeft = AnimationUtils.loadAnimation(this.requireContext(), R.anim.slide_out_left);
        this.slideInRight = AnimationUtils.loadAnimation(this.requireContext(), R.anim.slide_in_right);
        this.closeButton.setOnClickListener(new SecondaryClickListener(this, 5));
        this.switcher.setInAnimation(this.slideInLeft);
        this.switcher.setOutAnimation(this.slideOutRight);

        LayoutInflater inflater = this.getLayoutInflater();

        this.tabHost = (TabHost) requireView().findViewById(android.R.id.tabhost);
        // TabHost.setup must run before any tab is added, since this host isn't inside a
        // TabActivity.
        this.tabHost.setup();

        if (NumberFormatter.instance == null) {
            NumberFormatter.instance = new NumberFormatter();
        }
        Context ctx = this.requireContext();
        SubscriptionBook catalog = Session.getInstance().catalog;

        var items = new ArrayList<DataItem>();
        // With no catalog the adapter gets an empty list. Otherwise a "Futures" entry comes first,
        // followed by one entry per holding group, so two groups give three entries.
        if (catalog != null) {
            items.add(new DataItem("Futures"));
            for (TfexActiveGroup tfexActiveGroup : catalog.holdingList) {
                String name = tfexActiveGroup.getName();
                ListNameInfo listname = new ListNameInfo();
                List<String> setlist = tfexActiveGroup.getData();
                // Each group entry carries the group's data list and a new, empty ListNameInfo.
                DataItem dataItem = new DataItem((byte) 1, name, listname, true, setlist, false, false, true);
                dataItem.replaceMain = true;
                items.add(dataItem);
            }
        }

        // The same adapter instance goes to UnderlyingItemClickListener, so a click position
        // indexes the list shown.
        var adapter = new CategoryAdapter(ctx, items);

        var binding = ParamSsoCallback.inflate(inflater);
        var layoutTFEX = (LinearLayout) binding.payload;
        // This list comes from a separately inflated binding, not from the dialog layout, and is
        // shown as the tab's content.
        ListView derivativeList = (ListView) binding.owner;
        derivativeList.setAdapter(adapter);

        derivativeList.setOnItemClickListener(new UnderlyingItemClickListener(this, adapter));

        TabHost.TabSpec tfex = this.tabHost.newTabSpec("TFEX");
        tfex.setContent(new LayoutTabContentFactory(layoutTFEX));

        RecentQuoteSymbols tfexText = RecentQuoteSymbols.inflate(this.getLayoutInflater());

        LinearLayout indicator = (LinearLayout) tfexText.recentSymbols;
        // With a single tab, its indicator is given the selected background directly.
        indicator.setBackgroundResource(R.drawable.tab_bar_selected);
        ((AutofitTextView) tfexText.store).setText("TFEX");

        tfex.setIndicator(indicator);
        // addTab comes after both setContent and setIndicator, because TabHost rejects a spec
        // lacking either.
        this.tabHost.addTab(tfex);
    }
}
