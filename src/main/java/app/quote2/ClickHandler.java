/*
 * A single click listener used by several screens: the kind chosen at construction decides how
 * target and payload are cast and what the click does. Kind 0 forwards a quick-buy symbol to the
 * main activity, 1 switches a big-chart screen to its historical view, 2 opens a URL in a browser,
 * and any other kind toggles a criteria item's editing flag.
 */
package app.quote2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapter2.CriteriaAdapter;
import app.quote.QuoteFragment;
import app.quote.SearchCallbackA;
import app.session2.Session;

import com.brabetix.streaming.moremenu.PopupAnnouncementImageActivity;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

import app.quotedata.QuoteItem;

public final class ClickHandler implements View.OnClickListener {

  /** Discriminator for which kind of click target this instance represents. */
  public final int kind;

  /** Primary click target — the activity, view holder, adapter, etc. */
  public final Object target;

  /** Secondary data — the data object associated with this click. */
  public final Object payload;

  public ClickHandler(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onClick(View view) {
    final int callbackId = this.kind;
    Object payload = this.payload;
    Object target = this.target;
    // Target and payload must match the kind, or the casts in that branch throw
    // ClassCastException.
    switch (callbackId) {
      case 0:
      {
        // Quick buy button click — forward the symbol to the quote screen.
        TradeButtonsHolder holder = (TradeButtonsHolder) target;
        QuoteItem item = (QuoteItem) payload;
        TradeButtonsHolder.TradeListener listener = holder.callback;
        if (listener != null) {
          String symbol = item.symbol;
          SearchCallbackA callback = (SearchCallbackA) listener;
          QuoteFragment fragment = callback.fragment;
          fragment.showToast("QUOTE_BUY");
          fragment.sendQuoteRequest("QUOTE_BUY");
          Intent data = new Intent();
          data.putExtra("order", 0);
          data.putExtra("Symbol", symbol);
          // Calling onActivityResult directly with request code 0 and result code -1, the value of
          // Activity.RESULT_OK, makes the main activity handle the symbol as if a screen had
          // returned it with order 0.
          int requestCode = 0;
          int resultCode = -1;
          fragment.getMainActivity().onActivityResult(requestCode, resultCode, data);
        }
        break;
      }

      case 1:
      {
        RealtimeBigChartActivity activity = (RealtimeBigChartActivity) target;
        Session session = (Session) payload;
        // viewIndex is set first, so the same value 1 goes to selectPeriodButton and is stored as
        // the session's sessionIndex.
        activity.viewIndex = 1;
        activity.showHistoricalView();
        activity.selectPeriodButton(activity.viewIndex);
        session.sessionIndex = activity.viewIndex;
        break;
      }

      case 2:
      {
        PopupAnnouncementImageActivity game = (PopupAnnouncementImageActivity) target;
        String urlString = (String) payload;
        int unusedFlag = PopupAnnouncementImageActivity.UNUSED_FLAG;
        // A null or empty URL does nothing; any other string is parsed and handed to an
        // ACTION_VIEW intent.
        boolean hasUrl = urlString != null && !urlString.isEmpty();
        if (hasUrl) {
          // Open URL in external browser
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
          game.startActivity(intent);
        }
        break;
      }

      default:
      {
        // Toggle the item's flag and refresh the adapter.
        CriteriaAdapter adapter = (CriteriaAdapter) target;
        CriteriaAdapter.CriteriaItem g = (CriteriaAdapter.CriteriaItem) payload;
        // notifyDataSetChanged rebinds every row, so the flipped flag is redrawn.
        g.editing = !g.editing;
        adapter.notifyDataSetChanged();
        break;
      }
    }
  }
}
