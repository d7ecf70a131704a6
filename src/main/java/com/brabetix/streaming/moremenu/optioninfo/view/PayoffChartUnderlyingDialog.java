/*
 * Lets the user pick the underlying for the payoff chart from one "TFEX" tab listing the session
 * catalog's holding groups. onViewCreated builds that list and wires its item clicks to an
 * UnderlyingItemClickListener holding this dialog and the adapter. selectCategory pushes a chosen
 * underlying into the PayoffChartFragment reached through listener, logs the change, asks for a
 * new payoff and closes the dialog. The ViewSwitcher and its four slide animations let goBack
 * return to the previous page.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.DialogFragment;

import analytics.StatBuilderFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.marketdata2.DataItem;
import app.marketdata2.ListNameInfo;
import app.adapter.CategoryAdapter;
import format.NumberFormatter;

import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.AddClickListener;
import app.analytics.TfexActiveGroup;
import payoffchart.ChartListener;
import app.payoff.LayoutTabContentFactory;
import payoffmodel.UnderlyingSymbol;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.analytics2.ApiEvent;

@SuppressLint("NonConstantResourceId")
public class PayoffChartUnderlyingDialog extends DialogFragment {

  public interface UnderlyingListener {}

  @BindView(R.id.viewswitcher)
  ViewSwitcher viewSwitcher;

  @BindView(R.id.symbol_sel_close_button)
  Button closeButton;

  @BindView(R.id.category_next_title)
  TextView subCategoryTitle;

  @BindView(R.id.category_next_listview)
  ListView subCategoryListview;

  public TabHost tabHost;

  /**
   * Must be a ChartListener when set, since selectCategory casts it to reach the chart fragment.
   */
  public UnderlyingListener listener;
  public Animation slideOutLeft, slideInLeft;
  public Animation slideOutRight, slideInRight;

  public static final int DEFAULT_TAB_INDEX = 0;

  @Override
  public int getTheme() {
    return R.style.TransparentDialog;
  }

  /**
   * Back press and outside touches cannot dismiss the dialog, so closing is left to code such as
   * selectCategory.
   */
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.dialog_payoff_chart_underlying, container);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);

    // All four animations are loaded once here; the switcher setup below and goBack reuse them, so
    // they must exist before either runs.
    slideOutRight = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right);
    slideInLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left);
    slideOutLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left);
    slideInRight = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right);

    closeButton.setOnClickListener(
        new AddClickListener(this, 4));

    viewSwitcher.setInAnimation(slideInLeft);
    viewSwitcher.setOutAnimation(slideOutRight);

    LayoutInflater inflater = getLayoutInflater();

    tabHost = requireView().findViewById(android.R.id.tabhost);
    // A TabHost not hosted by a TabActivity needs setup before any tab can be added.
    tabHost.setup();

    // Create the shared instance on first use.
    if (NumberFormatter.instance == null) {
      NumberFormatter.instance = new NumberFormatter();
    }
    // If the session has no catalog, derivList stays empty and the tab shows no rows, not even the
    // "Futures" header.
    SubscriptionBook symbolList =
        Session.getInstance().catalog;


ArrayList<DataItem> derivList = new ArrayList<>();
    if (symbolList != null) {
      // A "Futures" header comes first, then one entry per holding group in catalog order,
      // carrying that group's name and symbol list.
      derivList.add(new DataItem("Futures"));
      for (TfexActiveGroup daily : symbolList.holdingList) {
        String name = daily.getName();
        ListNameInfo option = new ListNameInfo();
        List<String> symbol = daily.getData();
        DataItem dailyItem = new DataItem((byte) 1, name, option, true, symbol, false, false, true);
        dailyItem.replaceMain = true;
        derivList.add(dailyItem);
      }
    }
    CategoryAdapter adapter = new CategoryAdapter(requireContext(), derivList);
    LinearLayout layout =
        (LinearLayout) inflater.inflate(R.layout.activity_category_view, null);
    ListView listview = layout.findViewById(R.id.category_view_list);
    listview.setAdapter(adapter);
    listview.setOnItemClickListener(
        new UnderlyingItemClickListener(this, adapter));
    TabHost.TabSpec indicatorFragmentTab = tabHost.newTabSpec("TFEX");
    indicatorFragmentTab.setContent(new LayoutTabContentFactory(layout));
    View tabIndicator = getLayoutInflater().inflate(R.layout.tab_popup_icon, null);
    tabIndicator.setBackgroundResource(R.drawable.tab_bar_selected);
    final TextView icon_label =
        tabIndicator.findViewById(R.id.bottom_icon_label);
    icon_label.setText("TFEX");
    indicatorFragmentTab.setIndicator(tabIndicator);
    tabHost.addTab(indicatorFragmentTab);
  }

  public void selectCategory(DataItem item) {
    UnderlyingListener listener = this.listener;
    if (listener != null) {
      // Every " Futures" occurrence is dropped from the item name, for example "ABC Futures"
      // becomes "ABC".
      UnderlyingSymbol und =
          new UnderlyingSymbol(item.name.replace(" Futures", ""));
      // The fragment's underlying is set before the event is built, so the logged "underlying"
      // value is the new name.
      PayoffChartFragment fragment = ((ChartListener) listener).fragment;
      fragment.underlying = und;
      fragment.tvUnderlying.setText(und.name);
      UnderlyingSymbol underlying = fragment.underlying;
      HashMap map = new HashMap<>();
      map.put("underlying", underlying.name);
      ApiEvent event =
          StatBuilderFactory.buildSenseApi(
              "OPTIONS_INFO_CHANGE_UNDERLYING", "OPTIONS_INFORMATION-PAY_OFF_CHART", map, new ArrayList<>());
      fragment.eventLogger.recordEvent(event);
      fragment.requestPayoff();
    }
    // The dialog closes whether or not a listener was set.
    dismiss();
  }

  /**
   * Restores the slide-right transition and shows the switcher's previous page; the dialog's views
   * must be bound and its animations loaded first.
   */
  public static void goBack(PayoffChartUnderlyingDialog dialog) {
    dialog.viewSwitcher.setOutAnimation(dialog.slideOutRight);
    dialog.viewSwitcher.setInAnimation(dialog.slideInLeft);
    dialog.viewSwitcher.showPrevious();
  }
}
