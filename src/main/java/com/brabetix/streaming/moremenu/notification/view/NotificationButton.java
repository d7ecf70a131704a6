/*
 * Shows up to four action buttons for one notification message and turns a tap into the matching
 * handler call. bindMessage fills buttons and dividers from the message's actions and stores each
 * ActionItem as its button's tag; onClick reads that tag back and dispatches on the item's action
 * type. Taps do nothing until the public actions field is assigned, and message keeps whatever was
 * bound last.
 */
package com.brabetix.streaming.moremenu.notification.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import app.alert2.ActionItem;

import fa.NotificationActions;

import i8.NotificationActionHandler;

import ib.ScreenerCache;

import app.deeplink.AppLink;

import app.session2.Session;

import com.brabetix.streaming.notification.data.Notification2;

public class NotificationButton implements View.OnClickListener {

    @BindView(R.id.dynamicButton1)
    public TextView dynamicButton1;
    @BindView(R.id.dynamicButton2)
    public TextView dynamicButton2;
    @BindView(R.id.dynamicButton3)
    public TextView dynamicButton3;
    @BindView(R.id.dynamicButton4)
    public TextView dynamicButton4;
    @BindView(R.id.viewLine2)
    public View viewLine2;
    @BindView(R.id.viewLine3)
    public View viewLine3;
    @BindView(R.id.viewLine4)
    public View viewLine4;

    public final View anchorView;
    public final TextView[] buttons;
    public final View[] dividers;
    public NotificationActions actions;
    public Notification2 message;

    public NotificationButton(View root, View anchorView) {
        this.anchorView = anchorView;
        ButterKnife.bind(this, root);
        // The arrays are built after ButterKnife.bind because they copy the field values at this
        // moment; built earlier they would hold nulls.
        buttons = new TextView[] {dynamicButton1, dynamicButton2, dynamicButton3, dynamicButton4};
        // dividers[k] sits before buttons[k + 1], so there is one divider fewer than buttons.
        dividers = new View[] {viewLine2, viewLine3, viewLine4};
    }

    public final void bindMessage(Notification2 msg) {
        message = msg;
        // A null message or null action list counts as zero actions and hides every button;
        // actions past the fourth are never shown because the loop covers only the four buttons.
        int itemCount = msg != null && msg.actions != null ? msg.actions.size() : 0;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(this);
            // Example with two actions: buttons 0 and 1 show with viewLine2 between them, while
            // buttons 2 and 3, viewLine3 and viewLine4 are hidden.
            if (i < itemCount) {
                ActionItem item = msg.actions.get(i);
                buttons[i].setText(item.getDisplayText());
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setTag(item);
                if (i > 0) {
                    dividers[i - 1].setVisibility(View.VISIBLE);
                }
            } else {
                buttons[i].setVisibility(View.GONE);
                // Clearing the tag makes onClick ignore a hidden button even though its old text
                // remains.
                buttons[i].setTag(null);
                if (i > 0) {
                    dividers[i - 1].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // When set, actions must be a NotificationActionHandler or the casts below throw
        // ClassCastException.
        if (actions == null) {
            return;
        }
        Object t = v.getTag();
        if (t == null) {
            return;
        }
        ActionItem item = (ActionItem) t;
        // Types match ignoring case, and a type matching no branch does nothing; "link" and
        // "sense_redirect" both reach onLink with the anchor view.
        if ("page_quote".equalsIgnoreCase(item.getActionType())) {
            ((NotificationActionHandler) actions).onQuote(message, item);
        } else if ("page_buysell".equalsIgnoreCase(item.getActionType())) {
            ((NotificationActionHandler) actions).onBuySell(message, item);
        } else if ("page_sss".equalsIgnoreCase(item.getActionType())) {
            NotificationActionHandler handler = (NotificationActionHandler) actions;
            // Tracking and the message update run before the clone, so they still happen when
            // cloning fails and no screen opens.
            NotificationActionHandler.trackClick(message, item, null);
            NotificationActionHandler.updateMessage(message);
            try {
                // The screener id goes onto a clone so the bound message keeps its own screenerId.
                Notification2 copy = (Notification2) message.clone();
                copy.screenerId = item.getScreenerId();
                // The copy becomes a stockScreener link, handed to an activity that must be a
                // MainActivity for the cast to succeed.
                AppLink page = AppLink.fromNotification(copy, AppLink.AppScreen.stockScreener);
                ((MainActivity) handler.activityHolder.getActivity()).handleIntent(page);
            } catch (CloneNotSupportedException e) {
                // no screener page when the message cannot be copied
            }
        } else if ("link".equalsIgnoreCase(item.getActionType())) {
            ((NotificationActionHandler) actions).onLink(message, item, anchorView);
        } else if ("sense_redirect".equalsIgnoreCase(item.getActionType())) {
            ((NotificationActionHandler) actions).onLink(message, item, anchorView);
        } else if ("text".equalsIgnoreCase(item.getActionType())) {
            NotificationActionHandler handler = (NotificationActionHandler) actions;
            int offset = NotificationActionHandler.getOffset(anchorView);
            // Message, anchor offset and the item's detail are all stored in the shared
            // ScreenerCache singleton before navigateTo runs, so navigation never starts with
            // older values still there.
            ScreenerCache cache = ScreenerCache.getInstance();
            cache.message = message;
            cache.offset = offset;
            ScreenerCache.getInstance().detail = item.getDetail();
            ((MainActivity) handler.activityHolder.getActivity())
                    .navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 22, false, false);
        }
    }
}
