/*
 * Shows up to four action buttons for a notification message and turns a tap on one into a call on
 * a listener. The constructor binds four button TextViews and three divider views from the root
 * view and stores them in arrays in display order. bindActions fills one button per action, tags
 * it with its NotiAction and shows the divider in front of every visible button after the first.
 * onClick reads that tag back and picks a listener method by the action's type, so nothing happens
 * until actionListener has been assigned.
 */
package com.brabetix.streaming.mymenu.notification.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.notification.model.NotiAction;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

public class NotificationButton implements View.OnClickListener {

    /**
     * The four action slots in display order; viewLine2 to viewLine4 are the dividers in front of
     * slots two to four.
     */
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

    /**
     * rootView is where the bound views are looked up; containerView is only handed to the link,
     * sense_redirect and text callbacks.
     */
    private View rootView;
    private View containerView;

    private TextView[] actionButtons;
    /**
     * dividerLines[i - 1] sits in front of actionButtons[i], so three dividers serve four buttons.
     */
    private View[] dividerLines;

    private StreamingNotifyMessage notification;
    /**
     * Assigned from outside, for example by SenseStandard.setButtonListener; while it is null
     * every click is ignored.
     */
    public NotificationActionListener actionListener;


    public NotificationButton(View rootView, View containerView) {
        this.containerView = containerView;
        this.rootView = rootView;
        // Binding must come first, because the arrays below copy the field values as they are at
        // this moment and would otherwise hold nulls.
        ButterKnife.bind(this, this.rootView);

        this.actionButtons = new TextView[4];
        this.actionButtons[0] = dynamicButton1;
        this.actionButtons[1] = dynamicButton2;
        this.actionButtons[2] = dynamicButton3;
        this.actionButtons[3] = dynamicButton4;

        this.dividerLines = new View[3];
        this.dividerLines[0] = viewLine2;
        this.dividerLines[1] = viewLine3;
        this.dividerLines[2] = viewLine4;
    }


    /**
     * Yields 0 for a null message or a null action list, so bindActions then hides every button
     * and divider.
     */
    private static int countActions(StreamingNotifyMessage message) {
        if (message == null) {
            return 0;
        }
        if (message.actions == null) {
            return 0;
        }
        return message.actions.size();
    }


    /**
     * Example: two actions show buttons 0 and 1 and divider 0, and hide buttons 2 and 3 with
     * dividers 1 and 2; any action past the fourth is ignored.
     */
    public final void bindActions(StreamingNotifyMessage message) {
        this.notification = message;
        int actionCount = countActions(message);
        for (int i = 0; i < 4; i++) {

            this.actionButtons[i].setOnClickListener(this);

            if (i < actionCount) {
                NotiAction action = message.actions.get(i);
                this.actionButtons[i].setText(action.getDisplay_text());
                this.actionButtons[i].setVisibility(View.VISIBLE);
                this.actionButtons[i].setTag(action);

                if (i > 0) {
                    this.dividerLines[i - 1].setVisibility(View.VISIBLE);
                }
            } else {
                this.actionButtons[i].setVisibility(View.GONE);
                // Clearing the tag on a hidden slot makes onClick ignore it, so an action from an
                // earlier bind cannot fire.
                this.actionButtons[i].setTag(null);

                if (i > 0) {
                    this.dividerLines[i - 1].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            return;
        }

        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        NotiAction action = (NotiAction) tag;
        // Types are matched ignoring case, and a type that matches none of these six branches does
        // nothing.
        if ("page_quote".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onPageQuote(notification, action);
        } else if ("page_buysell".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onPageBuySell(notification, action);
        } else if ("page_sss".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onPageSss(notification, action);
        } else if ("link".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onLink(notification, action, containerView);
        } else if ("sense_redirect".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onSenseRedirect(notification, action, containerView);
        } else if ("text".equalsIgnoreCase(action.getAction_type())) {
            actionListener.onText(notification, action, containerView);
        }
    }
}
