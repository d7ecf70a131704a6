package com.brabetix.streaming.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh: pulling down from the top past the threshold and releasing calls
 * the RefreshListener once, and the list shows "Loading..." until onRefreshComplete is called.
 */
public class RefreshListView extends ListView {

    public interface RefreshListener {
        void onRefresh(RefreshListView listView);
    }

    /** The same listener under the name some screens use. */
    public interface OnRefreshListener extends RefreshListener {
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;

    public RefreshListener refreshListener;
    public int state = STATE_IDLE;
    public final TextView header;
    public final int threshold;
    public float startY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 60dp of pull starts a refresh.
        threshold = (int) (60 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        updateHeader(0);
    }

    /**
     * The rows' click listeners take the row's index among the adapter's items, as the screens' own
     * listeners read it: the pull-to-refresh header is not counted. Long-click listeners keep the
     * list position (theirs step over the header themselves).
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null
                : (parent, view, position, id) -> listener.onItemClick(parent, view, position - getHeaderViewsCount(), id));
    }

    /**
     * A list that refreshes shows the pull-to-refresh header above its rows; one that doesn't (the click order
     * dialog's lists) has none, and its rows' positions start at 0.
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        removeHeaderView(header);
        addHeaderView(header, null, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_REFRESHING && refreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        int pulled = (int) (ev.getY() - startY);
                        state = pulled >= threshold ? STATE_RELEASE : (pulled > 0 ? STATE_PULL : STATE_IDLE);
                        updateHeader(Math.max(0, pulled / 2));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        updateHeader(threshold / 2);
                        refreshListener.onRefresh(this);
                    } else {
                        state = STATE_IDLE;
                        updateHeader(0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Ends a refresh that the listener started, hiding the header again. */
    public void onRefreshComplete() {
        state = STATE_IDLE;
        startY = -1;
        updateHeader(0);
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void stopRefreshing() {
        onRefreshComplete();
    }

    public void updateHeader(int padding) {
        String text;
        if (state == STATE_REFRESHING) {
            text = "Loading...";
        } else if (state == STATE_RELEASE) {
            text = "Release to refresh";
        } else if (state == STATE_PULL) {
            text = "Pull to refresh";
        } else {
            text = "";
        }
        header.setText(text);
        header.setPadding(0, padding, 0, state == STATE_IDLE ? 0 : padding);
        header.setVisibility(state == STATE_IDLE ? GONE : VISIBLE);
    }
}
