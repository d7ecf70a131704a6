/*
 * Shows a live quote page for one instrument symbol picked through an autocomplete search box,
 * with a header of price labels and a RecyclerView of detail sections. showQuote resets the
 * header, drops the previous feeds and either subscribes to streaming messages or schedules
 * repeating queries, depending on whether the symbol is a key of the catalog's displayNames map.
 * Each onEventMainThread handler ignores messages for other symbols, stores the data in the
 * QuoteItem shared with the QuoteAdapter, and refreshes only the section rows that show it.
 * onVisible registers this fragment with the shared ResultHandler and onInvisible unregisters it
 * and unsubscribes. Two small labels, CA and LTD, share a single popup that shows their full text.
 */
package com.brabetix.streaming.realtime.quote.view;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import androidx.emoji2.text.QuoteHelpers;
import kotlin.jvm.internal.AnalyticsAndTextHelpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.SearchKeyListener;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBidOfferViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteGotoDrxViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteInfoViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteIntradayChartViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteTickerViewHolder;

import app.i18n.OrderStateListener;

import com.brabetix.streaming.storage.StoragePrefs;

import app.message.ResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.config.NamedValue;
import app.config.ConfigEntry;

import mc.QuoteAdapter;

import app.message.PushStats;

import app.quotedata.QuoteItem;

import pc.DialogListener;
import pc.OrientationListener;
import pc.QuoteRowCallback;
import pc.QuoteRowClickCallback;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import app.session2.SubscriptionBook;

import app.alert.TradeRecord;
import app.quotemodel.PriceCellModel;
import app.quotemodel.SectionModel;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.MarketDataSnapshot;
import com.brabetix.r2d2.message.OrderBookMessage3;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ReplyMessage;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.ServerInfo;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.StreamHeaderMessage;

import app.account4.UserLoginInfo;
import app.account4.SelectionGroup;
import app.account4.AccountSelection;

import app.model4.ValueHolder;

import app.market.fracapi.IntradayChartQuery;
import app.market.fracapi.SymbolInfoQuery;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.QuoteTextFormatter;

import app.status.RequestItem;
import app.subscription.DepthSubscription;
import app.subscription.QuoteSubscription;
import app.subscription.RequestBatch;
import app.subscription.TradeSubscription;

import app.sense.action.ActionClient;

import app.event.TextEvent;

import app.data.DialogUtils;

@SuppressLint("NonConstantResourceId")
public class QuoteFragment
  extends app.tabs.BaseFragment
  implements app.i18n.LocalizedNameProvider, OrderStateListener, QuoteIntradayChartViewHolder.Listener, QuoteGotoDrxViewHolder.GotoDrxCallback
{
  /**
   * Unused in the code shown here.
   */
  public static final int DEFAULT_ZERO = 0;
  public MainActivity mainActivity;
  /**
   * Set when the big chart activity is started and cleared when its result for request code 7005
   * arrives, so a second landscape rotation does not open it again.
   */
  public boolean bigChartOpened;
  /**
   * True while the fragment is shown; isTrackingEnabled returns it and showQuote forwards it to
   * the activity.
   */
  public boolean ready;
  @BindView(R.id.text_last_price)
  TextView lastPrice;
  @BindView(R.id.text_percent_change)
  TextView percentChange;
  @BindView(R.id.recycler_quote_detail)
  RecyclerView quoteDetail;
  @BindView(R.id.quote_ltd)
  TextView ltd;
  @BindView(R.id.quote_ca)
  TextView ca;
  @BindView(R.id.image_favorite)
  ImageView imgFavorite;
  @BindView(R.id.img_quote_info)
  ImageView imgQuoteInfo;
  @BindView(R.id.act_search_input)
  AutoCompleteTextView searchInput;
  /**
   * Backed by the symbols list itself, so the dropdown shows exactly the symbols that showQuote
   * accepts.
   */
  public ArrayAdapter<String> searchAdapter;
  @BindView(R.id.image_search_button)
  ImageView searchButton;
  @BindView(R.id.pb_search_loading)
  ProgressBar searchLoading;
  @BindView(R.id.text_full_name)
  AppCompatTextView fullName;
  @BindView(R.id.text_symbol)
  TextView symbol;
  @BindView(R.id.quote_ts)
  TextView ts;
  public QuoteTextFormatter quoteDataView;
  @BindView(R.id.image_more)
  ImageView imgMore;
  public OrientationListener orientationListener;
  public Session appSession;
  public ActionClient quoteSubscriber;
  public AlertStatFactory requestFactory;
  /**
   * Sorted copy of the catalog's keyList, rebuilt by setupSearch; showQuote rejects any resolved
   * name not in it.
   */
  public ArrayList symbols;
  public SubscriptionBook symbolList;
  public final ResultHandler streamingService = ResultHandler.instance;
  public QuoteAdapter quoteAdapter;
  public QuoteItem currentQuote;
  /**
   * One popup shared by the CA and LTD labels; at most one of caPopupShown and ltdPopupShown is
   * true at a time.
   */
  public PopupWindow popupWindow;
  public boolean caPopupShown;
  public boolean ltdPopupShown;
  /**
   * Popup text for the CA label, built from the quote's levels in the ResponseMessage handler; an
   * empty string keeps the label hidden.
   */
  public String caText;
  /**
   * Popup text for the LTD label; it is filled only when the quote record's flags equal 1.
   */
  public String ltdText;

  public QuoteFragment()
  {
    popupWindow = null;
    caPopupShown = false;
    ltdPopupShown = false;
    caText = null;
    ltdText = null;
  }

  /**
   * Handles the main info message for the current symbol. It builds the section list once, pushes
   * the info into the header formatter and both adapter formatters, marks the price cell settled
   * for status 1 or 2, and rebinds the info and bid/offer holders in place instead of notifying
   * the adapter.
   */
  public void onEventMainThread(SessionMessage info)
  {
    if (currentQuote.symbol.equals(info.sessionId))
    {
      QuoteAdapter adapter = quoteAdapter;
      String infoSymbol = info.sessionId;
      byte type = info.status;
      QuoteItem quote = adapter.quote;
      // The row layout is built once, on the first info received for the symbol
      if (quote.sectionsDirty)
      {
        // The separator character decides the layout only for status 3: a 'D' gives a list with
        // section 2 alone.
        boolean dayMode = Session.getInstance().separator == 'D';
        // Checked before the switch, so this symbol gets its own layout whatever its status,
        // except -1, which is tested first.
        boolean isSet50 = ".SET50".equalsIgnoreCase(infoSymbol);
        ArrayList list;
        if (type == -1)
        {
          list = new ArrayList();
          list.add(new ValueHolder(1));
          list.add(new ValueHolder(2));
          list.add(new ValueHolder(3));
          list.add(new ValueHolder(102));
        } else if (isSet50)
        {
          list = new ArrayList();
          list.add(new ValueHolder(1));
          list.add(new ValueHolder(2));
          list.add(new ValueHolder("Volume By Date", 6));
          list.add(new ValueHolder(6));
        } else
        {
          // Each titled ValueHolder precedes the untitled entry with the same number. For example,
          // status 0 yields twelve entries, with titled entries before sections 4, 5, 7 and 6; an
          // unknown status yields an empty list and no rows.
          switch (type)
          {
          case 0:
            list = new ArrayList();
            list.add(new ValueHolder(1));
            list.add(new ValueHolder(103));
            list.add(new ValueHolder(2));
            list.add(new ValueHolder(3));
            list.add(new ValueHolder("Ticker", 4));
            list.add(new ValueHolder(4));
            list.add(new ValueHolder("Volume By Price", 5));
            list.add(new ValueHolder(5));
            list.add(new ValueHolder("%Buy / %Sell", 7));
            list.add(new ValueHolder(7));
            list.add(new ValueHolder("Volume By Date", 6));
            list.add(new ValueHolder(6));
            break;
          case 1:
          case 2:
            list = QuoteHelpers.derivativeSections();
            break;
          case 3:
            if (dayMode)
            {
              list = new ArrayList();
              list.add(new ValueHolder(2));
            } else
            {
              list = new ArrayList();
              list.add(new ValueHolder(1));
              list.add(new ValueHolder(2));
              list.add(new ValueHolder("Volume By Date", 6));
              list.add(new ValueHolder(6));
            }
            break;
          default:
            list = new ArrayList();
            break;
          }
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // Cleared only after setItems, so the next info message for the same symbol keeps the
        // existing rows and their holders.
        quote.sectionsDirty = false;
      }
      quoteDataView.update(info);
      quoteDataView.applyPrecision();
      searchLoading.setVisibility(View.GONE);
      QuoteAdapter adapter1 = quoteAdapter;
      QuoteTextFormatter primary = adapter1.primarySubmitter;
      primary.update(info);
      primary.applyPrecision();
      QuoteTextFormatter secondary = adapter1.secondarySubmitter;
      secondary.update(info);
      secondary.applyPrecision();
      QuoteItem snapshot = adapter1.quote;
      snapshot.message = info;
      byte infoType = info.status;
      PriceCellModel flags = snapshot.priceCell;
      // Only statuses 1 and 2 count as settled, the same two that select the derivative section
      // list above.
      flags.settled = infoType == 1 || infoType == 2;
      flags.visible = true;
      snapshot.version = System.currentTimeMillis();
      ArrayList items = adapter1.items;
      // A holder is bound only if its section is in the current layout; indexOfSection returns -1
      // otherwise, so a status-3 day-mode list skips both rebinds.
      if (QuoteHelpers.indexOfSection(1, items) != -1)
      {
        QuoteInfoViewHolder infoHolder = adapter1.infoViewHolder;
        if (infoHolder != null) {
          infoHolder.bind(snapshot);
        }
      }
      if (QuoteHelpers.indexOfSection(3, items) != -1)
      {
        QuoteBidOfferViewHolder bidOfferHolder = adapter1.bidOfferViewHolder;
        if (bidOfferHolder != null) {
          bidOfferHolder.bindItem(snapshot);
        }
      }
      quoteDataView.clearHighlight();
      quoteDataView.applyPending();
      quoteDataView.showTradeDescription((com.brabetix.streaming.view.StreamingTextView) fullName);
      // The info and more buttons are shown only for status 0 or -1, the two statuses whose
      // layouts include section 1 and, for 0, section 3.
      if (info.status != 0 && info.status != -1) {
        imgQuoteInfo.setVisibility(View.GONE);
      } else {
        imgQuoteInfo.setVisibility(View.VISIBLE);
      }
      quoteDataView.showSymbol((com.brabetix.streaming.view.StreamingTextView) symbol);
      quoteDataView.showLowPrice(lastPrice);
      quoteDataView.showChangeFormatted(percentChange, "%s (%s)");
      if (info.status != 0 && info.status != -1) {
        imgMore.setVisibility(View.GONE);
      } else {
        imgMore.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Handles the detail response: it shows the market text from the subscription book, builds the
   * CA and LTD popup texts and re-lays out the symbol label. The labels are set INVISIBLE rather
   * than VISIBLE when they have text; fitSymbolText later turns every INVISIBLE label VISIBLE once
   * the symbol size is settled.
   */
  public void onEventMainThread(ResponseMessage detail)
  {
    if (currentQuote.symbol.equals(detail.symbol))
    {
      AccountSelection status = symbolList.findStateItem(currentQuote.symbol);
      if (status != null && status.hasMarket())
      {
        ts.setVisibility(View.VISIBLE);
        ts.setText(status.market);
      } else
      {
        ts.setVisibility(View.GONE);
        ts.setText("");
      }
      QuoteRecord action = detail.quote;
      if (action != null)
      {
        caText = "";
        List<ServerInfo> actionItems = action.levels;
        if (actionItems != null)
        {
          // The first level starts the text and each later one adds a newline first; a non-empty
          // level name is added after a comma. Three levels therefore give three lines.
          int i = 0;
          for (ServerInfo item : actionItems)
          {
            String note;
            if (!item.name.isEmpty()) {
              note = ", " + item.name;
            } else {
              note = "";
            }
            if (i == 0) {
              caText = androidx.activity.UiText.finish(new StringBuilder().append(caText).append(item.host).append(" : "), item.port, note);
            } else {
              caText = androidx.activity.UiText.finish(new StringBuilder().append(caText).append("\n").append(item.host).append(" : "), item.port, note);
            }
            i++;
          }
        }
        if (caText.length() > 0) {
          ca.setVisibility(View.INVISIBLE);
        } else {
          ca.setVisibility(View.GONE);
        }
        ltdText = "";
        QuoteRecord action1 = detail.quote;
        // The LTD text is set only when flags is 1; any other value leaves it empty, and the label
        // stays GONE.
        if (action1 != null && action1.flags == 1) {
          ltdText = "LTD: " + detail.quote.market + " " + detail.quote.status;
        }
        if (ltdText.length() > 0) {
          ltd.setVisibility(View.INVISIBLE);
        } else {
          ltd.setVisibility(View.GONE);
        }
        // Resets the symbol to the largest font and a weight-1 width so the later fitting step
        // measures against the full row width.
        symbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_xxxxbig));
        symbol.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        new Handler(Looper.getMainLooper()).post(new androidx.activity.SubscribeOrFitTask(this, 14));
      }
    }
  }

  /**
   * Appends trade ticks to the section model and rebinds the ticker holder in place when section 4
   * is shown. The timestamp changes even when the event is skipped as already applied.
   */
  public void onEventMainThread(ReplyMessage event)
  {
    if (currentQuote.symbol.equals(event.name))
    {
      QuoteAdapter adapter = quoteAdapter;
      QuoteItem quote = adapter.quote;
      SectionModel buffer = quote.sectionModel;
      TradeRecord[] entries = TradeRecord.fromMessage(event);
      // Ring buffer of the last ten ticks, skipping events already applied
      if (buffer.lastSequence < event.sequenceNumber)
      {
        for (TradeRecord entry : entries)
        {
          buffer.hasData = true;
          // The cursor is advanced before writing, so it always points at the newest tick. For
          // example, with cursor 8 and two entries, they land in slots 9 and 0.
          if (++buffer.cursor > 9) {
            buffer.cursor = 0;
          }
          buffer.items.set(buffer.cursor, entry);
        }
        buffer.lastSequence = event.sequenceNumber;
      }
      quote.timestamp = System.currentTimeMillis();
      if (QuoteHelpers.indexOfSection(4, adapter.items) != -1)
      {
        QuoteTickerViewHolder tickerHolder = adapter.tickerViewHolder;
        if (tickerHolder != null) {
          tickerHolder.bind(quote);
        }
      }
    }
  }

  /**
   * Stores the intraday chart and refreshes only section 2. Unlike the other handlers, this one
   * matches the symbol without regard to case.
   */
  public void onEventMainThread(IntradayChart data)
  {
    if (data != null && currentQuote.symbol.equalsIgnoreCase(data.instrumentId))
    {
      QuoteAdapter adapter = quoteAdapter;
      QuoteItem quote = adapter.quote;
      quote.singleChartData = data;
      quote.chartVersion = System.currentTimeMillis();
      int position = QuoteHelpers.indexOfSection(2, adapter.items);
      if (position != -1) {
        adapter.notifyItemChanged(position);
      }
    }
  }

  public void onEventMainThread(OrderBookMessage3 data)
  {
    // An order book with no levels is ignored, so the previous volume-by-price data stays on
    // screen.
    if (data != null && currentQuote.symbol.equals(data.symbol))
    {
      ArrayList dataItems = data.levels;
      if (dataItems != null && dataItems.size() > 0)
      {
        QuoteAdapter adapter = quoteAdapter;
        QuoteItem quote = adapter.quote;
        quote.volumeByPrice = data;
        quote.depthVersion = System.currentTimeMillis();
        int position = QuoteHelpers.indexOfSection(5, adapter.items);
        if (position != -1) {
          adapter.notifyItemChanged(position);
        }
      }
    }
  }

  /**
   * Stores the market snapshot for section 7 and notifies only that row if it is present.
   */
  public void onEventMainThread(MarketDataSnapshot data)
  {
    if (data != null && currentQuote.symbol.equals(data.symbol))
    {
      QuoteAdapter adapter = quoteAdapter;
      QuoteItem quote = adapter.quote;
      quote.marketSnapshot = data;
      quote.marketTimestamp = System.currentTimeMillis();
      int position = QuoteHelpers.indexOfSection(7, adapter.items);
      if (position != -1) {
        adapter.notifyItemChanged(position);
      }
    }
  }

  public void onEventMainThread(StreamHeaderMessage data)
  {
    // Byte status 21 is published here on every header message and is also one of the codes sent
    // by unsubscribeQuote.
    if (currentQuote.symbol.equals(data.symbol))
    {
      ((app.message.RealtimeDispatcher) streamingService.helper).publishByteStatus("realtime.quote", (byte) 21);
      QuoteAdapter adapter = quoteAdapter;
      QuoteItem quote = adapter.quote;
      quote.streamHeader = data;
      PriceCellModel flags = quote.priceCell;
      ArrayList dataItems = data.entries;
      // The available flag is only set here and never cleared here, so a later empty header leaves
      // it true.
      if (dataItems != null && dataItems.size() > 0) {
        flags.available = true;
      }
      quote.priceTimestamp = System.currentTimeMillis();
      if (quote.volumeByDateRowCount() > 0)
      {
        // The range starts at the last section row (the volume-by-date table, whose no-data text
        // follows the loaded flag) and spans it and the volume-by-date rows after it.
        int position = adapter.rowCount - 1;
        int count = quote.volumeByDateRowCount() + 1;
        adapter.notifyItemRangeChanged(position, count, null);
      }
    }
  }

  /**
   * Opens the symbol carried by the event from the top of the list, without marking it as a fresh
   * search the way searchSymbol does.
   */
  public void onEventMainThread(TextEvent event)
  {
    String selected = event.value;
    quoteDetail.scrollToPosition(0);
    showQuote(selected, false);
  }

  /**
   * Key handler for the search box. Any key other than Enter refreshes and shows the dropdown and
   * returns false, so the key is still processed by the view. Enter is consumed: the text is
   * trimmed and uppercased, and if it is not an exact symbol but suggestions exist, the first
   * suggestion replaces it before the search runs. For example, typing "ab" gives "AB"; if "AB" is
   * not in symbols, the first filtered entry is searched instead.
   */
  public static boolean onSearchKey(QuoteFragment quotefragment, KeyEvent keyevent)
  {
    if (keyevent.getKeyCode() != KeyEvent.KEYCODE_ENTER)
    {
      quotefragment.searchAdapter.notifyDataSetChanged();
      quotefragment.searchInput.showDropDown();
    } else
    {
      String s = quotefragment.searchInput.getText().toString().trim().toUpperCase();
      if (!quotefragment.symbols.contains(s) && quotefragment.searchInput.getAdapter().getCount() > 0)
      {
        quotefragment.hideKeyboard(quotefragment.searchInput);
        String s1 = (String)quotefragment.searchInput.getAdapter().getItem(0);
        quotefragment.searchInput.setText(s1);
      }
      quotefragment.searchSymbol(quotefragment.searchInput);
      return true;
    }
    return false;
  }

  /**
   * Shrinks the symbol text to fit the width left after padding and the left and right compound
   * drawables, with a floor of five scaled pixels. For example, with a scaledDensity of 3 the
   * floor is 15px. Text that already fits keeps its size. Text that fits only at the floor gets a
   * size from the linear search between the floor and the current size in steps of 1. Otherwise
   * the floor is used.
   */
  public static void fitSymbolText(QuoteFragment quotefragment)
  {
    TextView textview = quotefragment.symbol;
    float f2 = textview.getContext().getResources().getDisplayMetrics().scaledDensity;
    TextPaint textpaint = new TextPaint();
    float f1 = textview.getTextSize();
    float fixFontSize = f2 * 5F;
    Drawable drawable = textview.getCompoundDrawables()[0];
    Drawable drawable1 = textview.getCompoundDrawables()[2];
    int i = 0;
    int i1 = 0;
    if (drawable != null)
    {
      i = drawable.getIntrinsicWidth();
      i = textview.getCompoundDrawablePadding() + i;
    }
    if (drawable1 != null)
    {
      i1 = drawable1.getIntrinsicWidth();
      i1 = textview.getCompoundDrawablePadding() + i1;
    }
    // Indexes 0 and 2 of getCompoundDrawables are the left and right drawables, and each drawable
    // that is present also costs the drawable padding.
    int available = textview.getWidth() - textview.getPaddingLeft() - textview.getPaddingRight() - (i + i1);
    // Without a measurable width the minimum size is used
    if (available > 0)
    {
      CharSequence text = textview.getText();
      TransformationMethod transformationmethod = textview.getTransformationMethod();
      if (transformationmethod != null) {
        text = transformationmethod.getTransformation(text, textview);
      }
      DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
      textpaint.set(textview.getPaint());
      textpaint.setTextSize(f1);
      float width = available;
      if (textpaint.measureText(text, 0, text.length()) > width)
      {
        textpaint.setTextSize(fixFontSize);
        if (textpaint.measureText(text, 0, text.length()) < width) {
          f1 = app.text.AutoSizeTextHelper.searchTextSizeLinear(text, textpaint, width, fixFontSize, f1, 1.0F, displaymetrics);
        } else {
          f1 = fixFontSize;
        }
      }
      // Keeps the larger of the computed size and the floor; when no width is measurable, the
      // floor stays in effect.
      if (!(f1 < fixFontSize)) {
        fixFontSize = f1;
      }
    }
    // Switches the label back from the weight-1 width set in the ResponseMessage handler to wrap
    // content, so the fitted text takes only its own width.
    quotefragment.symbol.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    quotefragment.symbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, fixFontSize);
    // Reveals the CA and LTD labels only now, after fitting, because they sit in the same row as
    // the symbol.
    if (quotefragment.ca.getVisibility() == View.INVISIBLE) {
      quotefragment.ca.setVisibility(View.VISIBLE);
    }
    if (quotefragment.ltd.getVisibility() == View.INVISIBLE) {
      quotefragment.ltd.setVisibility(View.VISIBLE);
    }
  }

  public static void searchFromInput(QuoteFragment quotefragment)
  {
    quotefragment.searchSymbol(quotefragment.searchInput);
  }

  @Override
  public final String getType()
  {
    return "REALTIME-QUOTE";
  }

  /**
   * Tears down the page when it is hidden: it stops scrolling, drops recycled rows, resets the
   * quote and ends every feed. It also undoes the registrations that onVisible made with the
   * ResultHandler and disables orientation tracking if it was enabled.
   */
  @Override
  public final void onInvisible()
  {
    getId();
    quoteDetail.stopScroll();
    quoteDetail.getRecycledViewPool().clear();
    quoteAdapter.notifyDataSetChanged();
    ready = false;
    hideKeyboard(searchInput);
    searchInput.dismissDropDown();
    currentQuote.loadFor("");
    unsubscribeQuote();
    ResultHandler appcontext = streamingService;
    appcontext.removeDelivery(this);
    appcontext.emitEntries(this);
    if (orientationListener.canDetectOrientation()) {
      orientationListener.disable();
    }
  }

  /**
   * ready is set before super.onVisible runs. The search list is rebuilt so symbols added to the
   * catalog since creation become searchable. A pending symbol in the session, such as one stored
   * by openBigChart, is reopened; otherwise the favorite button stays hidden because no quote is
   * loaded.
   */
  @Override
  public final void onVisible()
  {
    ready = true;
    super.onVisible();
    setupSearch();
    Object obj = streamingService;
    ((ResultHandler) (obj)).addDelivery(this);
    ((ResultHandler) (obj)).addRecord(this);
    obj = Session.getInstance();
    String s = ((Session) (obj)).pendingCode;
    boolean flag;
    if (s != null && s.length() > 0) {
      flag = true;
    } else {
      flag = false;
    }
    if (flag)
    {
      obj = ((Session) (obj)).pendingCode;
      quoteDetail.scrollToPosition(0);
      showQuote(((String) (obj)), false);
    } else
    {
      imgFavorite.setVisibility(View.GONE);
    }
    if (orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
  }

  @Override
  public final String textUnselectedColors()
  {
    return "REALTIME_QUOTE";
  }

  @Override
  public final boolean isTrackingEnabled()
  {
    return ready;
  }

  /**
   * Toggles the CA popup. A second tap only dismisses it. Opening it while the LTD popup is up
   * dismisses that one and clears its flag, because both share popupWindow. The popup is placed at
   * the label's right edge, raised by the label's height so its top lines up with the label.
   */
  @OnClick(2131297954)
  public void clickCA()
  {
    if (caPopupShown)
    {
      PopupWindow popupwindow = popupWindow;
      if (popupwindow != null) {
        popupwindow.dismiss();
      }
      caPopupShown = false;
      return;
    }
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
    ltdPopupShown = false;
    if (popupWindow == null)
    {
      View view = View.inflate(getContext(), R.layout.rt_watch_item_popup, null);
      popupWindow = new PopupWindow(view, -2, -2, false);
      popupWindow.setClippingEnabled(false);
      popupWindow.setOutsideTouchable(true);
    }
    if (popupWindow != null)
    {
      ((TextView)popupWindow.getContentView().findViewById(R.id.symbol_popup)).setText(caText);
      PopupWindow popupwindow1 = popupWindow;
      TextView textview = ca;
      popupwindow1.showAsDropDown(textview, textview.getWidth(), -ca.getHeight());
    }
    caPopupShown = true;
  }

  /**
   * Mirror of clickCA for the LTD label: it shares the popup and clears caPopupShown when it
   * opens.
   */
  @OnClick(2131297957)
  public void clickLTD()
  {
    if (ltdPopupShown)
    {
      PopupWindow popupwindow = popupWindow;
      if (popupwindow != null) {
        popupwindow.dismiss();
      }
      ltdPopupShown = false;
      return;
    }
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
    caPopupShown = false;
    if (popupWindow == null)
    {
      View view = View.inflate(getContext(), R.layout.rt_watch_item_popup, null);
      popupWindow = new PopupWindow(view, -2, -2, false);
      popupWindow.setClippingEnabled(false);
      popupWindow.setOutsideTouchable(true);
    }
    if (popupWindow != null)
    {
      ((TextView)popupWindow.getContentView().findViewById(R.id.symbol_popup)).setText(ltdText);
      PopupWindow popupwindow1 = popupWindow;
      TextView textview = ltd;
      popupwindow1.showAsDropDown(textview, textview.getWidth(), -ltd.getHeight());
    }
    ltdPopupShown = true;
  }

  /**
   * Scans the session's stock list groups in order and stops at the first group whose items
   * contain the symbol; one match anywhere selects the active icon.
   */
  public final void updateFavoriteIcon(String s)
  {
    List<SelectionGroup> list = Session.getInstance().stockList;
    boolean found = false;
    int i = 0;
    while (i < list.size())
    {
      if (list.get(i).items.contains(s))
      {
        found = true;
        break;
      }
      i++;
    }
    if (found) {
      imgFavorite.setImageResource(R.drawable.ic_favorite_active_selector);
    } else {
      imgFavorite.setImageResource(R.drawable.ic_favorite_normal_selector);
    }
  }

  public final void logScreenView(String s)
  {
    AnalyticsAndTextHelpers.logEvent(requireContext(), s);
  }

  /**
   * Sends a tracking event tagged with the screen type, with an empty parameter map and list.
   */
  public final void sendTrackingEvent(String s)
  {
    HashMap hashmap = new HashMap();
    ArrayList arraylist = new ArrayList();
    app.analytics2.ApiEvent analyticsevent = StatBuilderFactory.buildSenseApi(s, "REALTIME-QUOTE", hashmap, arraylist);
    quoteSubscriber.recordEvent(analyticsevent);
  }

  /**
   * Opens the big chart only for symbols that are not catalog displayNames keys and only when
   * attached to an activity. The symbol is stored as the session's pending code so onVisible
   * reloads it after return. Request code 7005 is the one onActivityResult uses to clear
   * bigChartOpened.
   */
  public final void openBigChart(String s)
  {
    SubscriptionBook symbollist = Session.getInstance().catalog;
    if ((getActivity() != null) && !symbollist.displayNames.containsKey(s))
    {
      logScreenView("QUOTE_HISTORICAL");
      sendTrackingEvent("QUOTE_HISTORICAL");
      appSession.pendingCode = s;
      Intent intent = new Intent(getActivity(), RealtimeBigChartActivity.class);
      intent.putExtra("symbol", s);
      intent.putExtra("page", "QUOTE");
      startActivityForResult(intent, 7005);
      bigChartOpened = true;
    }
  }

  public final void openWebsite(String s)
  {
    Intent localIntent = new Intent(requireActivity(), TemplateCustomActivity.class);
    ConfigEntry webviewdata = new ConfigEntry(s);
    webviewdata.value = new NamedValue("OTHER");
    localIntent.putExtra("webviewData", webviewdata);
    // These flags bring an existing instance of the web activity to the front instead of stacking
    // a new one.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    requireActivity().startActivityForResult(localIntent, 3);
  }

  /**
   * Switches the page to a new symbol. The input is first resolved to a display name, and an
   * unknown name only shows a not-found dialog. Old feeds are ended before the quote, the
   * formatters and the labels are reset, so messages for the previous symbol are no longer
   * applied.
   */
  public final void showQuote(String s, boolean flag)
  {
    searchInput.clearFocus();
    s = symbolList.findDisplayName(s);
    if (s == null || !symbols.contains(s))
    {
      DialogUtils.showOk(getActivity(), null, getString(R.string.quote_symbol_not_found), null);
      return;
    }
    searchLoading.setVisibility(View.VISIBLE);
    imgFavorite.setVisibility(View.VISIBLE);
    imgMore.setVisibility(View.GONE);
    imgQuoteInfo.setVisibility(View.INVISIBLE);
    unsubscribeQuote();
    PopupWindow popupwindow = popupWindow;
    if (popupwindow != null) {
      popupwindow.dismiss();
    }
    caPopupShown = false;
    ltdPopupShown = false;
    ts.setVisibility(View.GONE);
    ca.setVisibility(View.GONE);
    ltd.setVisibility(View.GONE);
    caText = "";
    currentQuote.loadFor(s);
    quoteDataView.reset(s);
    quoteAdapter.primarySubmitter.reset(s);
    quoteAdapter.secondarySubmitter.reset(s);
    TextView textview = symbol;
    String s1 = s;
    // Only this one symbol is shown in lowercase; every other symbol is displayed as resolved.
    if (".MAI".equals(s)) {
      s1 = ".mai";
    }
    textview.setText(s1);
    fullName.setText("");
    lastPrice.setText("");
    percentChange.setText("");
    // The flag parameter is used only here; the variable is then reused to hold whether the symbol
    // takes the polling path.
    RecentQuoteSymbols.getInstance().selectSymbol(s, flag);
    flag = symbolList.displayNames.containsKey(s);
    ResultHandler appcontext = streamingService;
    // Symbols that are displayNames keys get two repeating queries instead of subscriptions:
    // symbol info at the session's refresh interval and the intraday chart at the chart feed
    // interval, which falls back to 60 when the cache has none.
    if (flag)
    {
      String s2 = "https://" + Session.getInstance().dataCache.getFracGwHost();
      String s3 = SessionUtils.getUserName();
      String[] symbolArray = new String[] {
        s
      };
      int i = SessionUtils.getRefreshInterval();
      Integer integer = Session.getInstance().dataCache.getFracChartFeedInterval();
      int j;
      if (integer != null) {
        j = integer.intValue();
      } else {
        j = 60;
      }
      SymbolInfoQuery quoteRequest = new SymbolInfoQuery(i, s2, s3, symbolArray);
      ((app.message.RealtimeDispatcher)appcontext.helper).scheduleRepeat("realtime.quote", quoteRequest);
      IntradayChartQuery intradayRequest = new IntradayChartQuery(j, s2, s3, symbolArray);
      ((app.message.RealtimeDispatcher)appcontext.helper).scheduleRepeat("realtime.quote", intradayRequest);
    } else
    {
      String[] symbolArray = new String[] {
        s
      };
      // The streaming path subscribes to info, depth and trade feeds for the single symbol; the
      // later unsubscribeQuote call ends them together.
      QuoteSubscription infoRequest = QuoteSubscription.create(new String[] {
          s
        }, new String[] {
          "I"
        });
      ((app.message.RealtimeDispatcher)appcontext.helper).subscribe("realtime.quote", infoRequest);
      DepthSubscription symbolRequest = DepthSubscription.create(new String[] {
          s
        });
      ((app.message.RealtimeDispatcher)appcontext.helper).subscribe("realtime.quote", symbolRequest);
      TradeSubscription optionRequest = TradeSubscription.create(new int[] {
          0
        }, symbolArray, new String[] {
          ""
        });
      ((app.message.RealtimeDispatcher)appcontext.helper).subscribe("realtime.quote", optionRequest);
      // Symbols starting with a dot get no batch request, and for others any earlier PushStats
      // entry is removed before the new batch subscription.
      if (!s.startsWith("."))
      {
        RequestBatch batch = new RequestBatch();
        String first = symbolArray[0];
        HashSet batchEntries = batch.parameters;
        String[] entrySymbols = new String[] {
          first
        };
        batchEntries.add(new RequestItem<>(entrySymbols));
        PushStats.INSTANCE.entries.remove(s);
        ((app.message.RealtimeDispatcher)appcontext.helper).subscribe("realtime.quote", batch);
      }
      // A further task for this symbol runs 150 ms later on the handler of the calling thread.
      new Handler().postDelayed(new androidx.fragment.app.SubscribeOrRefusalTask(this, s, symbolArray, 1), 150L);
    }
    hideKeyboard(searchInput);
    mainActivity.onEventMainThread(new app.event.BooleanEvent(ready));
    // Rebuilds every row for the new symbol and re-creates the ticker holder's adapter, because
    // existing holders still hold data from the previous quote.
    quoteAdapter.notifyDataSetChanged();
    QuoteTickerViewHolder tickerHolder = quoteAdapter.tickerViewHolder;
    if (tickerHolder != null) {
      tickerHolder.setupAdapter();
    }
    updateFavoriteIcon(currentQuote.symbol);
  }

  /**
   * Rebuilds the searchable list from the catalog keys, sorted without regard to case, and
   * installs a new adapter over it.
   */
  public final void setupSearch()
  {
    this.symbolList = appSession.catalog;
    symbols = new ArrayList();
    symbols.addAll(symbolList.keyList);
    Collections.sort(symbols, String.CASE_INSENSITIVE_ORDER);
    searchAdapter = new ArrayAdapter(getActivity(), R.layout.autocomplete_item, symbols);
    searchInput.setAdapter(searchAdapter);
  }

  /**
   * Searching the symbol already shown does nothing but clear the box; otherwise the list scrolls
   * to the top and the quote is loaded as a fresh search.
   */
  public final void searchSymbol(AutoCompleteTextView autocompletetextview)
  {
    hideKeyboard(autocompletetextview);
    String s = autocompletetextview.getText().toString().trim().toUpperCase();
    if (!currentQuote.symbol.equals(symbolList.findDisplayName(s)))
    {
      quoteDetail.scrollToPosition(0);
      showQuote(s, true);
    }
    autocompletetextview.setText("");
    autocompletetextview.clearFocus();
  }

  /**
   * Publishes a fixed series of byte status codes and two push codes on the "realtime.quote"
   * channel; showQuote and onInvisible both call it before a new symbol or on hide.
   */
  public final void unsubscribeQuote()
  {
    ResultHandler appcontext = streamingService;
    app.message.RealtimeDispatcher httpclient = ((app.message.RealtimeDispatcher)appcontext.helper);
    httpclient.publishByteStatus("realtime.quote", (byte) 1);
    httpclient.publishByteStatus("realtime.quote", (byte) 16);
    httpclient.publishByteStatus("realtime.quote", (byte) 32);
    httpclient.publishByteStatus("realtime.quote", (byte) 3);
    httpclient.publishByteStatus("realtime.quote", (byte) 10);
    httpclient.publishByteStatus("realtime.quote", (byte) 11);
    httpclient.publishByteStatus("realtime.quote", (byte) 21);
    httpclient.publishByteStatus("realtime.quote", (byte) 2);
    httpclient.pushByte("realtime.quote", (byte) 1);
    httpclient.pushByte("realtime.quote", (byte) 32);
  }

  @Override
  public final void onActivityResult(int i, int j, Intent intent)
  {
    super.onActivityResult(i, j, intent);
    if (i == 7005) {
      bigChartOpened = false;
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    boolean landscape;
    // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
    if (configuration.orientation == 2) {
      landscape = true;
    } else {
      landscape = false;
    }
    boolean flag;
    if ((getUserVisibleHint()) && (isParentVisible())) {
      flag = true;
    } else {
      flag = false;
    }
    // Rotating to landscape opens the big chart only while this page is visible and no chart is
    // already open.
    if (landscape && flag && (!bigChartOpened)) {
      openBigChart(currentQuote.symbol);
    }
  }

  /**
   * ButterKnife.bind must run before any bound view is used. currentQuote must exist before the
   * adapter, which holds the same QuoteItem that the event handlers update. The orientation
   * listener is created only once, so a recreated view reuses it.
   */
  @Override
  public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
  {
    super.onCreateView(layoutinflater, viewgroup, bundle);
    View view = layoutinflater.inflate(R.layout.fm_rt_quote, viewgroup, false);
    appSession = Session.getInstance();
    quoteDataView = new QuoteTextFormatter(null);
    quoteSubscriber = ActionClient.getInstance();
    requestFactory = ActionClient.getInstance().connector;
    ButterKnife.bind(this, view);
    mainActivity = (MainActivity)getActivity();
    ready = true;
    bigChartOpened = false;
    if (orientationListener == null)
    {
      Context context = getActivity().getApplicationContext();
      orientationListener = new OrientationListener(this, context);
    }
    setupSearch();
    // A threshold of 1 shows suggestions after the first typed character.
    searchInput.setThreshold(1);
    searchInput.setOnClickListener(new QuoteClickListener(this, 1));
    searchInput.setOnItemClickListener(new com.brabetix.streaming.buysell.SymbolItemClickListener(this, 6));
    searchInput.setOnKeyListener(new SearchKeyListener(this, 2));
    searchInput.setKeepScreenOn(false);
    searchButton.setOnClickListener(new QuoteClickListener(this, 0));
    UserLoginInfo brokerinfo = appSession.connection;
    String brokerId = brokerinfo.brokerId;
    String userId = brokerinfo.sttUsername;
    // Section row types hidden by this user at this broker are loaded from storage and handed to
    // the adapter.
    ArrayList list = StoragePrefs.loadQuoteHideSectionRowTypes(requireContext(), userId, brokerId);
    currentQuote = new QuoteItem();
    quoteAdapter = new QuoteAdapter(currentQuote, list);
    quoteAdapter.intradayChartListener = this;
    quoteAdapter.gotoDrxCallback = this;
    quoteAdapter.rowCallback = new QuoteRowCallback(this);
    quoteAdapter.rowClickCallback = new QuoteRowClickCallback(this);
    quoteAdapter.moreInfoListener = new t3.MoreInfoDataListener(this, 18);
    getContext();
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    quoteDetail.setLayoutManager(manager);
    quoteDetail.setAdapter(quoteAdapter);
    return view;
  }

  /**
   * Long press opens the buy/sell popup for the current symbol and is always consumed, even when
   * no symbol is loaded.
   */
  @OnLongClick(2131298391)
  public boolean openShortcut()
  {
    String s = currentQuote.symbol;
    if ((s != null) && (s.length() > 0))
    {
      Intent intent = new Intent(getActivity(), PopupBuySellActivity.class);
      intent.putExtra("Symbol", currentQuote.symbol);
      intent.putExtra("fromPage", 0);
      requireActivity().startActivityForResult(intent, 0);
    }
    return true;
  }

  /**
   * Builds the stock info address on the stream host, choosing one of two paths by the same
   * displayNames test that showQuote uses to pick polling.
   */
  @OnClick(2131297314)
  public void openStockInfo()
  {
    Session session = appSession;
    String s = "https://" + session.streamHandler.getHost();
    String current = currentQuote.symbol;
    String url;
    if (session.catalog.displayNames.containsKey(current)) {
      url = String.format("%s/example-website-redirect/drx/stock-info/%s", new Object[] { s, current });
    } else {
      url = String.format("%s/example-website-redirect/equities/stock-info/%s", new Object[] { s, current });
    }
    openWebsite(url);
  }

  @Override
  public final String getDisplayName()
  {
    return "realtime.quote";
  }

  /**
   * Opens the favorite dialog with the current symbol under the key FAVORITE_DATA and a listener
   * on this fragment.
   */
  @OnClick(2131297293)
  public void showFavorite()
  {
    String s = currentQuote.symbol;
    FavoriteDialog favoritedialog = new FavoriteDialog();
    Bundle bundle = new Bundle();
    bundle.putString("FAVORITE_DATA", s);
    favoritedialog.setArguments(bundle);
    favoritedialog.listener = new DialogListener(this);
    favoritedialog.show(getParentFragmentManager(), "FavoriteDialog");
  }

  /**
   * Opens the more-info dialog the same way, with the symbol under the key MORE_INFO_DATA.
   */
  @OnClick(2131297300)
  public void showMoreInfo()
  {
    String s = currentQuote.symbol;
    MoreInfoDialog moreinfodialog = new MoreInfoDialog();
    Bundle bundle = new Bundle();
    bundle.putString("MORE_INFO_DATA", s);
    moreinfodialog.setArguments(bundle);
    moreinfodialog.listener = new DialogListener(this);
    moreinfodialog.show(getParentFragmentManager(), "MoreInfoDialog");
  }
}
