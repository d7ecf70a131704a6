/*
 * Shows a live ticker as one or two stacked ListViews (EQ above, DV below), with a draggable
 * separator between them in mode 'A'. Each DealLegVariant message is dropped unless its sequence
 * number is newer, then split by mode into a snapshot or an update PublishSubject. Streams built
 * in onCreate deliver those records to SnapshotHandler and UpdateHandler on the main thread.
 * onVisible subscribes the handlers and registers a dispatcher filter for the current mode, and
 * onInvisible drops the subscriptions. The shared isAnimating flag blocks per-row refreshes while
 * set; onCreate must run before onVisible, and onCreateView before any layout or row refresh.
 */
package com.brabetix.streaming.realtime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.alert.EventContextLoader;
import app.alert.NeutralButtonListener;

import com.brabetix.streaming.R;

import rx.schedulers.Schedulers;

import app.i18n.LocalizedNameProvider;

import rx.subjects.PublishSubject;

import events.NetworkChangeEvent;

import app.message.ResultHandler;

import jc.SnapshotHandler;
import app.alert.TradeRecord;
import jc.UpdateHandler;

import app.adapter.TickerDvAdapter;
import app.adapter.TickerEqAdapter;

import app.message.RealtimeDispatcher;

import app.session2.Session;

import com.brabetix.r2d2.message.DealLegVariant;

import rx.Observable;
import rx.Subscription;

import app.tabs.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;

import app.stream.StreamFilter;

import app.trading.ConnectionState;

import wg.ActionSource;
import wg.PassThroughOperator;

public class TickerFragment extends BaseFragment implements LocalizedNameProvider {

    /**
     * Shared ResultHandler singleton; its helper is cast to RealtimeDispatcher wherever a topic is
     * subscribed, a status is published or the network type is read, so that helper must be a
     * RealtimeDispatcher or those casts throw ClassCastException.
     */
    public final ResultHandler realtimeManager = ResultHandler.instance;

    /**
     * Created in onCreateView; the row refresh methods and the drag animators use them, so they
     * are null until the view exists and are replaced each time it is recreated.
     */
    public TickerEqAdapter eqAdapter = null;
    public TickerDvAdapter dvAdapter = null;

    /**
     * While true, updateEqRow and updateDvRow return without touching rows. onInvisible and the
     * start of a drag set it; onVisible, every animator's end and a cancelled drag clear it.
     */
    public boolean isAnimating = false;
    /**
     * Pixel height of one list row, read in onCreateView; the layout listener and the drag release
     * round the separator position to whole multiples of it.
     */
    public float rowHeight;

    /**
     * Highest sequence number forwarded on each stream; a message at or below it is dropped. Both
     * counters return to 0 in onDestroyView.
     */
    public long snapshotSeq = 0;
    public long updateSeq = 0;

    /**
     * True while the dispatcher reports ConnectionState.PUSH; read in onVisible and updated by
     * each NetworkChangeEvent.
     */
    public boolean isPushMode = false;

    // Snapshot Stream
    public final PublishSubject<TradeRecord> snapshotSubject = PublishSubject.create();
    /**
     * Built in onCreate and null before then, so onVisible must not run first.
     */
    public Observable<TradeRecord> snapshotStream = null;
    /**
     * Holds a live subscription only between onVisible and the next unsubscribeAll.
     */
    public Subscription snapshotSubscription = null;

    // Update Stream
    public final PublishSubject<TradeRecord> updateSubject = PublishSubject.create();
    public Observable<TradeRecord> updateStream = null;
    public Subscription updateSubscription = null;

    /**
     * Shared Session whose separator char picks the mode: 'E' shows only EQ, 'D' only DV, 'A' both
     * with a draggable divider. Any other value throws IllegalStateException in onVisible and in
     * the layout listener.
     */
    public Session displaySettings;

    @BindView(R.id.fm_ticker)
    View tickerWindow;
    @BindView(R.id.lv_tk_eq)
    ListView tickerEQ;
    @BindView(R.id.lv_tk_dv)
    ListView tickerDV;
    @BindView(R.id.drag_line_group)
    View separateLine;

    /**
     * Setting isAnimating first turns every later row refresh into a no-op; then both handler
     * subscriptions are dropped before the dispatcher and realtimeManager are called with this
     * fragment.
     */
    @Override
    public void onInvisible(){
        getId();

        isAnimating = true;
        unsubscribeAll();

        ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus("realtime.ticker", (byte) 4);
        realtimeManager.emitEntries(this);
    }

    @Override
    public void onVisible(){
        super.onVisible();

        isAnimating = false;
        // Dropping any old subscriptions first keeps a repeated onVisible from attaching each
        // handler twice.
        unsubscribeAll();

        // Snapshot Data Handle
        snapshotSubscription = snapshotStream.subscribe(new SnapshotHandler(this), new EventContextLoader(0));

        // Update Data Handle
        updateSubscription = updateStream.subscribe(new UpdateHandler(this), new NeutralButtonListener());

        realtimeManager.addRecord(this);

        // 'E' selects key "E", 'D' selects "D" and 'A' both, each paired with a false flag; an
        // unknown separator throws before any dispatcher subscription is made.
        StreamFilter filter;
        switch (displaySettings.separator) {
            case 'E':
                filter = StreamFilter.of(new boolean[]{false}, new String[]{"E"});
                break;
            case 'D':
                filter = StreamFilter.of(new boolean[]{false}, new String[]{"D"});
                break;
            case 'A':
                filter = StreamFilter.of(new boolean[]{false, false}, new String[]{"E", "D"});
                break;
            default:
                throw new IllegalStateException("Invalid DisplayMode: " + displaySettings.separator);
        }
        ((RealtimeDispatcher) realtimeManager.helper).subscribe("realtime.ticker", filter);

        // Read once here; later changes arrive through the NetworkChangeEvent handler.
        isPushMode = ((RealtimeDispatcher) realtimeManager.helper).clientHolder.getNetworkType() == ConnectionState.PUSH;
    }

    public final static int DEFAULT_ZERO = 0;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public String textUnselectedColors(){
        return "REALTIME-TICKERS";
    }

    @Override
    public String getDisplayName() {
        return "realtime.ticker";
    }

    @Override
    public String getType() {
        return "REALTIME_TICKER";
    }

    /**
     * Each subject is lifted through an ActionSource wrapping its handler and then a
     * PassThroughOperator, and its results are observed on the Android main thread so the handlers
     * can touch views. Because these are PublishSubjects, records pushed while nothing is
     * subscribed are not replayed later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        snapshotStream = snapshotSubject
                .lift(new ActionSource<>(new SnapshotHandler(this)))
                .lift(new PassThroughOperator<>())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        updateStream = updateSubject
                .lift(new ActionSource<>(new UpdateHandler(this)))
                .lift(new PassThroughOperator<>())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        // Cached here; onVisible and the layout listener read its separator.
        displaySettings = Session.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_rt_ticker, container, false);
        // BindViews fields.
        unbinder = ButterKnife.bind(this, view);

        // Height of one row.
        rowHeight = getResources().getDimensionPixelSize(R.dimen.ticker_row_height);

        eqAdapter = new TickerEqAdapter(getActivity(), rowHeight);
        dvAdapter = new TickerDvAdapter(getActivity(), rowHeight);

        tickerEQ.setAdapter(eqAdapter);
        tickerDV.setAdapter(dvAdapter);

        tickerEQ.setEnabled(false);
        tickerDV.setEnabled(false);

        // Runs after layout, when real heights are known. It acts and removes itself only while
        // getUserVisibleHint() is true; otherwise it stays registered and tries again on the next
        // layout pass.
        tickerWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Check if this fragments is currently running.
                if(getUserVisibleHint()) {
                    int windowHeight = tickerWindow.getHeight();
                    int eqHeight = tickerEQ.getHeight();
                    int separatorHeight = separateLine.getHeight();

                    switch (displaySettings.separator) {
                        case 'A':
                            // Leftover below the last whole row of the window, e.g. 500 % 48 = 20
                            // px; it becomes DV's bottom padding below.
                            int remainPadding = (int) (windowHeight % rowHeight);
                            // Rounds the EQ height to the nearest whole row. With rowHeight 48, an
                            // eqHeight of 130 leaves 34, more than half a row, so it grows by 14
                            // to 144; 100 leaves 4, so it shrinks to 96. DV takes whatever height
                            // remains.
                            float needPadding = eqHeight % rowHeight;
                            if (needPadding != 0) {
                                if (needPadding > (rowHeight / 2)) {
                                    needPadding = (rowHeight - needPadding);
                                } else {
                                    needPadding = -needPadding;
                                }

                                // enlarge EQ window to prevent half-row, and reduce DV view.
                                eqHeight += (int) needPadding;
                                tickerEQ.getLayoutParams().height = eqHeight;
                                tickerDV.getLayoutParams().height = windowHeight - eqHeight;
                            }

                            // Centres the separator on the EQ/DV boundary; integer division rounds
                            // an odd line height down.
                            separateLine.setY(eqHeight - (separatorHeight / 2));

                            // Balance DV window to prevent half-row.
                            tickerDV.setPadding(0, DEFAULT_ZERO, DEFAULT_ZERO, remainPadding);
                            tickerWindow.requestLayout();

                            int[] windowPosition = new int[2];
                            tickerWindow.getLocationOnScreen(windowPosition);

                            // The window's top is taken in screen coordinates because onTouch
                            // compares raw screen Y values against it.
                            View.OnTouchListener touchListener = new SeparatorDragListener(windowPosition[1], tickerWindow.getHeight(), separateLine.getHeight());
                            separateLine.setOnTouchListener(touchListener);
                            break;

                        case 'E':
                            // The single-list modes give the whole height to one list, hide the
                            // other list and the separator, and attach no drag listener.
                            tickerEQ.getLayoutParams().height = windowHeight;
                            tickerDV.getLayoutParams().height = DEFAULT_ZERO;
                            tickerEQ.setVisibility(View.VISIBLE);
                            tickerDV.setVisibility(View.GONE);
                            separateLine.setVisibility(View.GONE);
                            tickerWindow.requestLayout();

                            break;

                        case 'D':
                            tickerEQ.getLayoutParams().height = DEFAULT_ZERO;
                            tickerDV.getLayoutParams().height = windowHeight;
                            tickerEQ.setVisibility(View.GONE);
                            tickerDV.setVisibility(View.VISIBLE);
                            separateLine.setVisibility(View.GONE);
                            tickerWindow.requestLayout();

                            break;
                        default:
                            throw new IllegalStateException("Invalid DisplayMode: " + displaySettings.separator);
                    }

                    // Fn. must be called to be cleared.
                    tickerWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        return view;
    }

    /**
     * The window geometry is fixed when the listener is built, so a later resize is not reflected.
     * On release it starts one of three animators (collapse to the top, collapse to the bottom, or
     * snap to a row), and each one sets the final list heights and clears isAnimating when it
     * ends.
     */
    public final class SeparatorDragListener implements View.OnTouchListener {

        /**
         * Screen Y of the window top, compared with MotionEvent.getRawY().
         */
        public final int windowTop;
        public final int windowHeight;
        public final int lineHeight;
        public final ObjectAnimator expandDvAnimator;
        public final ObjectAnimator expandEqAnimator;
        public final ObjectAnimator centerLineAnimator;

        /**
         * Separator Y saved at ACTION_DOWN and restored on ACTION_CANCEL.
         */
        public float touchStartY;

        public SeparatorDragListener(int windowTop, int windowHeight, int lineHeight) {
            this.windowTop = windowTop;
            this.windowHeight = windowHeight;
            this.lineHeight = lineHeight;

            // Slides the separator's centre to y 0 over 400 ms; when it ends, DV fills the window
            // and EQ is hidden.
            expandDvAnimator = ObjectAnimator.ofFloat(separateLine, "y", -(lineHeight / 2)).setDuration(400);
            expandDvAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    tickerEQ.setVisibility(View.GONE);
                    tickerDV.setVisibility(View.VISIBLE);
                    tickerEQ.getLayoutParams().height = DEFAULT_ZERO;
                    tickerDV.getLayoutParams().height = SeparatorDragListener.this.windowHeight;
                    // Both lists are refreshed whole because single-row refreshes were skipped
                    // while isAnimating was set.
                    eqAdapter.notifyDataSetChanged();
                    dvAdapter.notifyDataSetChanged();
                    tickerWindow.requestLayout();
                    isAnimating = false;
                }
            });

            // Slides the separator's centre to the window bottom; when it ends, EQ fills the
            // window and DV is hidden.
            expandEqAnimator = ObjectAnimator.ofFloat(separateLine, "y", windowHeight - (lineHeight / 2)).setDuration(400);
            expandEqAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tickerEQ.setVisibility(View.VISIBLE);
                    tickerDV.setVisibility(View.GONE);
                    tickerEQ.getLayoutParams().height = SeparatorDragListener.this.windowHeight;
                    tickerDV.getLayoutParams().height = DEFAULT_ZERO;
                    eqAdapter.notifyDataSetChanged();
                    dvAdapter.notifyDataSetChanged();
                    tickerWindow.requestLayout();
                    isAnimating = false;
                }
            });

            // The target 0 is a placeholder that onTouch replaces before each start. At the end EQ
            // runs down to the separator's centre and DV takes the rest: y 120 with lineHeight 16
            // gives EQ 128.
            centerLineAnimator = ObjectAnimator.ofFloat(separateLine, "y", 0).setDuration(200);
            centerLineAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tickerEQ.setVisibility(View.VISIBLE);
                    tickerDV.setVisibility(View.VISIBLE);

                    tickerEQ.getLayoutParams().height = (int) separateLine.getY() + (SeparatorDragListener.this.lineHeight / 2);
                    tickerDV.getLayoutParams().height = SeparatorDragListener.this.windowHeight - (int) separateLine.getY() - (SeparatorDragListener.this.lineHeight / 2);

                    eqAdapter.notifyDataSetChanged();
                    dvAdapter.notifyDataSetChanged();

                    tickerWindow.requestLayout();

                    isAnimating = false;
                }
            });
        }

        /**
         * Every action returns true so the separator keeps receiving the rest of the gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Pauses row refreshes until an animator ends or the gesture is cancelled.
                    isAnimating = true;

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    // Distance from the separator's screen top to the finger; the next line moves
                    // the separator so its centre sits under the finger.
                    int dragOffset = (int) event.getRawY() - location[1];

                    touchStartY = v.getY();
                    v.setY(touchStartY + dragOffset - (lineHeight / 2));

                    return true;

                case MotionEvent.ACTION_MOVE:

                    // Clamps to the window: above its top the separator's centre sits at y 0,
                    // below its bottom at windowHeight, and in between it follows the finger.
                    if (event.getRawY() <= windowTop) {
                        v.setY(-(lineHeight / 2));
                    } else if (event.getRawY() >= windowTop + windowHeight) {
                        v.setY(windowHeight - (lineHeight / 2));
                    } else {
                        v.setY(event.getRawY() - windowTop - (lineHeight / 2));
                    }

                    return true;

                case MotionEvent.ACTION_UP:

                    // Releasing within two rows of the top (windowTop 200, rowHeight 48: rawY up
                    // to 296) hides EQ, and releasing within two rows plus DV's bottom padding of
                    // the bottom hides DV; anywhere else snaps to a row.
                    if (event.getRawY() <= windowTop + (rowHeight * 2.0f)) {
                        expandDvAnimator.start();
                    } else if (event.getRawY() >= windowTop + windowHeight - (rowHeight * 2.0f) - tickerDV.getPaddingBottom()) {
                        expandEqAnimator.start();
                    } else {
                        int dragPosition = (int) event.getRawY() - windowTop;

                        // Rounds to the nearest row boundary measured from the window top: a
                        // dragPosition of 130 with rowHeight 48 leaves 34 and adds 14 to reach
                        // 144, while 100 leaves 4 and subtracts 4 to reach 96.
                        float centerY = dragPosition % rowHeight;
                        if (centerY != 0) {
                            if (centerY > (rowHeight / 2)) {
                                centerY = (int) (rowHeight - centerY);
                            } else {
                                centerY = (int) (- centerY);
                            }
                        }

                        // The end value puts the separator's centre on that boundary.
                        centerLineAnimator.setFloatValues(dragPosition + centerY - (lineHeight / 2));
                        centerLineAnimator.start();
                    }

                    return true;

                case MotionEvent.ACTION_CANCEL:
                    // restore prev position and set flag
                    v.setY(touchStartY);
                    isAnimating = false;

                    return true;

                default:
                    // do nothing
            }

            return true;
        }
    }

    /**
     * Redraws one EQ row in place by giving its current child view back to the adapter as
     * convertView, rather than refreshing the whole list. It does nothing while isAnimating is set
     * or when the row is off screen.
     */
    public void updateEqRow(int position){
        if (isAnimating){
            // Do nothing
            return;
        }

        int visibleFirst = tickerEQ.getFirstVisiblePosition();
        int visibleLast = tickerEQ.getLastVisiblePosition();

        // Inside of screen.
        if (position >= visibleFirst && position <= visibleLast) {
            // Children are indexed from the first visible row, so with first visible 10, position
            // 12 is child 2.
            View view = tickerEQ.getChildAt(position - visibleFirst);
            eqAdapter.getView(position, view, tickerEQ);
        }
    }

    /**
     * Same as updateEqRow, applied to the DV list.
     */
    public void updateDvRow(int position){
        if (isAnimating){
            // Do nothing
            return;
        }

        int visibleFirst = tickerDV.getFirstVisiblePosition();
        int visibleLast = tickerDV.getLastVisiblePosition();

        // Inside of screen.
        if (position >= visibleFirst && position <= visibleLast) {
            View view = tickerDV.getChildAt(position - visibleFirst);
            dvAdapter.getView(position, view, tickerDV);
        }
    }

    /**
     * Can be called when nothing is subscribed; nulling both fields leaves them ready for
     * onVisible to fill.
     */
    public void unsubscribeAll(){
        if (snapshotSubscription != null &&  ! snapshotSubscription.isUnsubscribed()) {
            snapshotSubscription.unsubscribe();
        }

        if (updateSubscription != null &&  ! updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }

        snapshotSubscription = null;
        updateSubscription = null;

    }

    /**
     * After unbinding the views, both sequence counters are reset so that, once the view is
     * recreated, any message with a sequence above 0 is accepted again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        snapshotSeq = 0;
        updateSeq = 0;
    }

    /**
     * Handles incoming ticker data.
     *
     * @param event {@link TickerEvent}
     */
    public void onEventMainThread(DealLegVariant event){

        // Messages arriving while the fragment is not the visible page are discarded, and their
        // sequence numbers are not recorded.
        if (this.getUserVisibleHint()) {

            TradeRecord [] data = TradeRecord.fromMessage(event);
            // Types 0 and 3 go to the snapshot stream, all others to the update stream.
            if (event.mode == 0 || event.mode == 3) {

                // Only newer messages pass: with snapshotSeq 5, sequence 5 is dropped and 7 is
                // forwarded and stored. The counter moves once per message, not once per record.
                if(snapshotSeq < event.sequenceNumber){
                    for (TradeRecord d:data) {
                        snapshotSubject.onNext(d);
                    }

                    snapshotSeq = event.sequenceNumber;
                }

            } else {

                // The update stream keeps its own counter, so snapshot and update sequences are
                // checked independently.
                if(updateSeq < event.sequenceNumber){
                    for (TradeRecord d:data) {
                        updateSubject.onNext(d);
                    }

                    updateSeq = event.sequenceNumber;
                }
            }
        }
    }

    public void onEventMainThread(NetworkChangeEvent event) {
        isPushMode = (event.state == ConnectionState.PUSH);
    }

}
