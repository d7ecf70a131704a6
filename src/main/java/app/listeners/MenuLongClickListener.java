/*
 * Handles two long-press actions, chosen by kind. Kind 0, on the top menu, queues a push or pull
 * task that matches the current connection state. Other kinds, on a quote screen, open the
 * buy/sell popup for the quoted symbol.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.message.PushManager;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.quote.QuoteFragment;
import app.trading.ConnectionState;

import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.template.TopMenuFragment;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final Fragment fragment;
    public final int kind;

    public MenuLongClickListener(Fragment fragment2, int kind2) {
        this.kind = kind2;
        this.fragment = fragment2;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z;
        switch (this.kind) {
            case 0:
                TopMenuFragment topMenuFragment = (TopMenuFragment) this.fragment;
                ResultHandler resultHandler = topMenuFragment.streamingController;
                ConnectionState connectionState = topMenuFragment.connectionState;
                // Queues a Push1Task or a Pull1Task, matching the current mode, on the manager's
                // executor rather than running it here.
                if (connectionState == ConnectionState.PUSH) {
                    PushManager pushManager = ((RealtimeDispatcher) resultHandler.helper).pushPullManager;
                    pushManager.executor.execute(pushManager.new Push1Task());
                } else if (connectionState == ConnectionState.PULL) {
                    PushManager pushManager2 = ((RealtimeDispatcher) resultHandler.helper).pushPullManager;
                    pushManager2.executor.execute(pushManager2.new Pull1Task());
                } else {
                    // In any state other than PUSH or PULL nothing is queued, and returning false
                    // leaves the press unconsumed.
                    z = false;
                    return z;
                }
                z = true;
                return z;
            default:
                QuoteFragment quoteFragment = (QuoteFragment) this.fragment;
                String str = quoteFragment.quoteState.symbol;
                // A null or empty symbol opens nothing, but the press is still consumed.
                if (str != null && !str.isEmpty()) {
                    Intent intent = new Intent(quoteFragment.getActivity(), PopupBuySellActivity.class);
                    intent.putExtra("Symbol", quoteFragment.quoteState.symbol);
                    // The popup receives the symbol and fromPage 0, and the result returns to the
                    // activity under request code 0.
                    intent.putExtra("fromPage", 0);
                    quoteFragment.requireActivity().startActivityForResult(intent, 0);
                }
                return true;
        }
    }
}
