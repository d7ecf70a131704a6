/*
 * Displays two realtime ticker lists, equityListView and dividendListView, stacked in one frame.
 * In display mode 'A' a drag handle resizes the split between them; in 'D' or 'E' only one list is
 * shown at full height. Incoming DealLegVariant messages become TradeRecords and are pushed into
 * one of two PublishSubjects, chosen by mode and filtered by sequence number. Each subject is
 * buffered, passed through a per-record delay and delivered on the main thread to subscribers
 * created in onVisible. onCreate must run before onVisible because it builds both streams, and
 * onCreateView sizes the lists on the first layout pass.
 */
package app.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.DealLegVariant;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;

import app.adapter.TickerDvAdapter;
import app.adapter.TickerEqAdapter;
import events.NetworkChangeEvent;
import app.i18n.LocalizedNameProvider;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session.BaggageHelper;
import app.session2.Session;
import app.stream.StreamFilter;
import app.tabs.BaseFragment;
import app.trading.ConnectionState;

import rx.BackpressureOverflow;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RealtimeTickerFragment extends BaseFragment implements LocalizedNameProvider {
  public static final int DEFAULT_KIND = 0;
  
  /**
   * Shared handler instance. Its helper is cast to RealtimeDispatcher to publish or remove this
   * screen's status, and addRecord and emitEntries register and unregister the fragment.
   */
  public final ResultHandler streamManager;
  public TickerEqAdapter equityAdapter;
  public TickerDvAdapter dividendAdapter;
  public FrameLayout rootLayout;
  public FrameLayout dragLineGroup;
  public ListView equityListView;
  public ListView dividendListView;
  /**
   * Its separator field picks the display mode: 'A' shows both lists, 'D' only dividendListView,
   * 'E' only equityListView. Any other value throws in onVisible and on the first layout pass.
   */
  public Session displayModeHolder;
  /**
   * Height of one ticker row in pixels, read from resources. The initial split and every released
   * drag snap to multiples of it.
   */
  public float rowHeight;
  /**
   * Set during a drag, while a snap animation runs and while the fragment is invisible.
   * refreshEquityRow and refreshDividendRow do nothing while it is true.
   */
  public boolean dragging;
  /**
   * Highest sequence number forwarded on each stream. Messages with an equal or lower number are
   * dropped, and both counters go back to 0 in onDestroyView.
   */
  public long lastPrimarySeq;
  public long lastSecondarySeq;
  /**
   * True when the connection is in PUSH state. TickerDelayFunc then delivers records with no delay
   * instead of 166 ms.
   */
  public boolean pushMode;
  
  /**
   * onEventMainThread feeds these subjects. The Observables built from them in onCreate are
   * subscribed in onVisible and cancelled through the Subscription fields.
   */
  public final PublishSubject<TradeRecord> primaryEvents;
  public Observable<TradeRecord> primaryStream;
  public Subscription primarySubscription;
  public final PublishSubject<TradeRecord> secondaryEvents;
  public Observable<TradeRecord> secondaryStream;
  public Subscription secondarySubscription;
  
  /**
   * Moves the handle with the finger. On release it animates the handle to the top, the bottom or
   * the nearest row boundary, and resizes both lists when the animation ends.
   */
  public class DragTouchListener implements View.OnTouchListener {
    public float touchOffsetY;
    public final ObjectAnimator expandAnimator;
    public final ObjectAnimator collapseUpAnimator;
    /**
     * Measured height of the handle. Subtracting half of it keeps the handle's centre on the split
     * line.
     */
    public final int handleHeight;
    public final ObjectAnimator settleAnimator;
    
    public DragTouchListener(final int handleHeight) {
      this.handleHeight = handleHeight;
      // Target y of minus half the handle height puts its centre on the top edge. When the
      // animation finishes, only dividendListView is shown, at full height.
      this.collapseUpAnimator = ObjectAnimator.ofFloat(dragLineGroup, "y", new float[] { -handleHeight / 2.0F }).setDuration(400L);
      this.collapseUpAnimator
        .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
              final int rtOrientation = rootLayout.getHeight();
              equityListView.setVisibility(View.GONE);
              dividendListView.setVisibility(View.VISIBLE);
              equityListView.getLayoutParams().height = 0;
              dividendListView.getLayoutParams().height = rtOrientation;
              equityAdapter.notifyDataSetChanged();
              dividendAdapter.notifyDataSetChanged();
              rootLayout.requestLayout();
              dragging = false;
            }
        });
      // Although built with a target of 0, ACTION_UP resets this animator's end value to the
      // bottom edge before starting it. When it finishes, only equityListView is shown, at full
      // height.
      this.expandAnimator = ObjectAnimator.ofFloat(dragLineGroup, "y", new float[] { 0.0F }).setDuration(400L);
      this.expandAnimator
        .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
              final int rtOrientation2 = rootLayout.getHeight();
              equityListView.setVisibility(View.VISIBLE);
              dividendListView.setVisibility(View.GONE);
              equityListView.getLayoutParams().height = rtOrientation2;
              dividendListView.getLayoutParams().height = 0;
              equityAdapter.notifyDataSetChanged();
              dividendAdapter.notifyDataSetChanged();
              rootLayout.requestLayout();
              dragging = false;
            }
        });
      // Its target is set on each release to the snapped row boundary. When it finishes, both
      // lists are shown, split at the handle's centre.
      this.settleAnimator = ObjectAnimator.ofFloat(dragLineGroup, "y", new float[] { 0.0F }).setDuration(200L);
      this.settleAnimator
        .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
              final int rtOrientation3 = rootLayout.getHeight();
              equityListView.setVisibility(View.VISIBLE);
              dividendListView.setVisibility(View.VISIBLE);
              // The upper height is handle top plus half the handle, which is the centre line, and
              // the lower list gets the rest. For example, with a container of 1000, a handle of
              // 40 and a handle y of 380, the heights are 400 and 600.
              equityListView.getLayoutParams().height = DragTouchListener.this.handleHeight / 2 + (int)dragLineGroup.getY();
              dividendListView.getLayoutParams().height = rtOrientation3 - (int)dragLineGroup.getY() - DragTouchListener.this.handleHeight / 2;
              equityAdapter.notifyDataSetChanged();
              dividendAdapter.notifyDataSetChanged();
              rootLayout.requestLayout();
              dragging = false;
            }
        });
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
      // Touch positions are raw screen coordinates, so the container's top on screen (baseY) is
      // subtracted to get a y inside the container.
      final int[] coords = new int[2];
      rootLayout.getLocationOnScreen(coords);
      final int baseY = coords[1];
      final int containerHeight = rootLayout.getHeight();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          // On press, remembers the handle's y for ACTION_CANCEL. The finger's offset within the
          // handle is then used to move the handle so that its centre sits under the finger.
          dragging = true;
          final int[] viewPosArr = new int[2];
          view.getLocationOnScreen(viewPosArr);
          final int touchLocY = (int)event.getRawY() - viewPosArr[1];
          this.touchOffsetY = view.getY();
          view.setY(this.touchOffsetY + touchLocY - this.handleHeight / 2.0F);
          return true;
        }
        case MotionEvent.ACTION_MOVE: {
          // Clamps the handle's centre to the container. A finger above the top gives y of minus
          // half the handle, and one below the bottom gives the height minus half.
          if (event.getRawY() <= baseY) {
            view.setY(-this.handleHeight / 2.0F);
          }
          else if (event.getRawY() >= baseY + containerHeight) {
            view.setY(containerHeight - this.handleHeight / 2.0F);
          }
          else {
            view.setY(event.getRawY() - baseY - this.handleHeight / 2.0F);
          }
          return true;
        }
        case MotionEvent.ACTION_CANCEL: {
          // List heights do not change during a drag, so restoring the y saved on press is enough
          // to undo it.
          view.setY(this.touchOffsetY);
          dragging = false;
          return true;
        }
        case MotionEvent.ACTION_UP: {
          // Releasing within two rows of the top collapses the upper list. dragging stays true
          // until the animation ends.
          if (event.getRawY() <= rowHeight * 2.0F + baseY) {
            this.collapseUpAnimator.start();
            return true;
          }
          // Releasing within two rows of the bottom, plus the lower list's bottom padding, moves
          // the handle to the bottom edge, and only the upper list remains.
          if (event.getRawY() >= baseY + containerHeight - rowHeight * 2.0F - dividendListView.getPaddingBottom()) {
            this.expandAnimator.setFloatValues(new float[] { containerHeight - this.handleHeight / 2.0F });
            this.expandAnimator.start();
            return true;
          }
          // Snap the handle to the nearest row boundary
          final int pickedY = (int)event.getRawY() - baseY;
          // The remainder rounds pickedY to the nearest row. For example, with rowHeight 50 and
          // pickedY 130, the remainder 30 is over 25, so 20 is added to give 150. With pickedY
          // 110, the remainder is 10, so 10 is subtracted to give 100.
          final float fraction = pickedY % rowHeight;
          int translationY = (fraction > rowHeight / 2.0F) ? ((int)(rowHeight - fraction)) : ((int)(-fraction));
          translationY += pickedY;
          this.settleAnimator.setFloatValues(new float[] { translationY - this.handleHeight / 2.0F });
          this.settleAnimator.start();
          return true;
        }
      }
      return true;
    }
  }
  
  /**
   * Adapters, streams and subscriptions start null. onCreate builds the streams and onCreateView
   * builds the adapters.
   */
  public RealtimeTickerFragment() {
    super();
    this.streamManager = ResultHandler.instance;
    this.equityAdapter = null;
    this.dividendAdapter = null;
    this.dragging = false;
    this.lastPrimarySeq = 0L;
    this.lastSecondarySeq = 0L;
    this.pushMode = false;
    this.primaryEvents = PublishSubject.create();
    this.primaryStream = null;
    this.primarySubscription = null;
    this.secondaryEvents = PublishSubject.create();
    this.secondaryStream = null;
    this.secondarySubscription = null;
  }
  
  @Override
  public final String getDisplayName() {
    return "realtime.ticker";
  }
  
  @Override
  public final String getType() {
    return "REALTIME-TICKERS";
  }
  
  /**
   * Setting dragging stops single-row refreshes while hidden. Both subscriptions are cancelled,
   * this screen's status is removed from the dispatcher and the fragment is unregistered from the
   * shared handler.
   */
  @Override
  public final void onInvisible() {
    this.getId();
    dragging = true;
    this.cancelSubscriptions();
    ((RealtimeDispatcher) this.streamManager.helper).removeStatus("realtime.ticker", (byte) 4);
    this.streamManager.emitEntries(this);
  }
  
  @Override
  public final void onVisible() {
    super.onVisible();
    this.dragging = false;
    // Old subscriptions are cancelled first, so showing the fragment again does not subscribe
    // twice. primaryStream and secondaryStream must already exist from onCreate.
    this.cancelSubscriptions();
    this.primarySubscription = this.primaryStream.subscribe(new MultiListener(this), new EventContextLoader(0));
    this.secondarySubscription = this.secondaryStream.subscribe(new ActionHandler(this, 0), new NeutralButtonListener());
    this.streamManager.addRecord(this);
    final RealtimeDispatcher hub = (RealtimeDispatcher) this.streamManager.helper;
    StreamFilter filter;
    // The display mode decides which record kinds are requested: 'A' asks for both E and D, while
    // 'D' and 'E' ask for one each.
    switch (this.displayModeHolder.separator) {
      case 'A': {
        filter = StreamFilter.of(new boolean[] { false, false }, new String[] { "E", "D" });
        break;
      }
      case 'D': {
        filter = StreamFilter.of(new boolean[] { false }, new String[] { "D" });
        break;
      }
      case 'E': {
        filter = StreamFilter.of(new boolean[] { false }, new String[] { "E" });
        break;
      }
      default: {
        throw new IllegalStateException("Invalid DisplayMode: " + this.displayModeHolder.separator);
      }
    }
    hub.publishStatus("realtime.ticker", filter);
    // Sets the initial push state. Later changes arrive through the NetworkChangeEvent handler.
    this.pushMode = (hub.clientHolder.getNetworkType() == ConnectionState.PUSH);
  }
  
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // With both counters at 0, the first message with any positive sequence number is accepted
    // after the view is recreated.
    this.lastPrimarySeq = 0L;
    this.lastSecondarySeq = 0L;
  }
  
  /**
   * Unsubscribes only live subscriptions and always clears both fields, so calling it twice, or
   * before any subscribe, has no further effect.
   */
  public final void cancelSubscriptions() {
    if (this.primarySubscription != null && !this.primarySubscription.isUnsubscribed()) {
      this.primarySubscription.unsubscribe();
    }
    if (this.secondarySubscription != null && !this.secondarySubscription.isUnsubscribed()) {
      this.secondarySubscription.unsubscribe();
    }
    this.primarySubscription = null;
    this.secondarySubscription = null;
  }
  
  @Override
  public final String textUnselectedColors() {
    return "REALTIME_TICKER";
  }
  
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each subject buffers up to 8192 records. On overflow the oldest record is dropped and the
    // overflow action is called.
    final BackpressureOverflow.Strategy strategy = BackpressureOverflow.ON_OVERFLOW_DROP_OLDEST;
    final Observable<TradeRecord> buffered = this.primaryEvents.onBackpressureBuffer(8192L, new EqTickerOverflowAction(), strategy);
    final TickerDelayFunc delayFunc = new TickerDelayFunc();
    delayFunc.fragment = this;
    // concatMap waits for each delayed record before starting the next, so records keep their
    // order. Work runs on the computation scheduler and results are observed on the main thread.
    this.primaryStream = buffered.concatMap(delayFunc).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    // The secondary stream has the same buffer and schedulers, with BaggageHelper in the concatMap
    // position.
    this.secondaryStream = this.secondaryEvents.onBackpressureBuffer(8192L, new DvTickerOverflowAction(), strategy).concatMap(new BaggageHelper(this)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    this.displayModeHolder = Session.getInstance();
  }
  
  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fm_rt_ticker, container, false);
    // Each required child is checked in turn. missingId tracks the child being checked, so the
    // exception names the first view that was not found.
    int missingId = R.id.drag_button;
    if (ViewBindings.findChildViewById(rootView, R.id.drag_button) != null) {
      missingId = R.id.drag_line;
      if (ViewBindings.findChildViewById(rootView, R.id.drag_line) != null) {
        missingId = R.id.drag_line_group;
        final FrameLayout dragGroup = ViewBindings.findChildViewById(rootView, R.id.drag_line_group);
        if (dragGroup != null) {
          final FrameLayout root = (FrameLayout) rootView;
          missingId = R.id.lv_tk_dv;
          final ListView dvList = ViewBindings.findChildViewById(rootView, R.id.lv_tk_dv);
          if (dvList != null) {
            missingId = R.id.lv_tk_eq;
            final ListView eqList = ViewBindings.findChildViewById(rootView, R.id.lv_tk_eq);
            if (eqList != null) {
              this.rootLayout = root;
              this.equityListView = eqList;
              this.dividendListView = dvList;
              this.dragLineGroup = dragGroup;
              this.rowHeight = this.getResources().getDimensionPixelSize(R.dimen.ticker_row_height);
              this.equityAdapter = new TickerEqAdapter(this.getActivity(), this.rowHeight);
              this.dividendAdapter = new TickerDvAdapter(this.getActivity(), this.rowHeight);
              this.equityListView.setAdapter(this.equityAdapter);
              this.dividendListView.setAdapter(this.dividendAdapter);
              this.equityListView.setEnabled(false);
              this.dividendListView.setEnabled(false);
              // Sizing waits for a layout pass, when heights are known. The listener removes
              // itself at the end, so it runs once; while the fragment is not user-visible it
              // returns early and stays registered for the next pass.
              this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  if (!RealtimeTickerFragment.this.getUserVisibleHint()) {
                    return;
                  }
                  final int rtOrientation5 = rootLayout.getHeight();
                  // In mode 'A', this laid-out height becomes the initial split before applySplit
                  // rounds it to whole rows.
                  final int equityListViewHeight = equityListView.getHeight();
                  dragLineGroup.getHeight();
                  switch (displayModeHolder.separator) {
                    case 'A':
                      applySplit(RealtimeTickerFragment.this, rtOrientation5, equityListViewHeight);
                      dragLineGroup.setOnTouchListener(new DragTouchListener(dragLineGroup.getHeight()));
                      rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(RealtimeTickerFragment.this));
                      break;
                    case 'D':
                      equityListView.getLayoutParams().height = 0;
                      dividendListView.getLayoutParams().height = rtOrientation5;
                      equityListView.setVisibility(View.GONE);
                      dividendListView.setVisibility(View.VISIBLE);
                      dragLineGroup.setVisibility(View.GONE);
                      rootLayout.requestLayout();
                      break;
                    case 'E':
                      equityListView.getLayoutParams().height = rtOrientation5;
                      dividendListView.getLayoutParams().height = 0;
                      equityListView.setVisibility(View.VISIBLE);
                      dividendListView.setVisibility(View.GONE);
                      dragLineGroup.setVisibility(View.GONE);
                      rootLayout.requestLayout();
                      break;
                    default: {
                      throw new IllegalStateException("Invalid DisplayMode: " + displayModeHolder.separator);
                    }
                  }
                  rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
              });
              return root;
            }
          }
        }
      }
    }
    // Reached only when a required child is missing. The resource name of that ID goes into the
    // exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Shows both lists and the handle and gives them fixed heights. The split idx is rounded to the
   * nearest whole row; the upper list gets idx and the lower list the rest, with weights set to
   * zero so the heights take effect. Height left over after whole rows becomes bottom padding on
   * the lower list. For example, with height 1010, rowHeight 50 and idx 480, idx becomes 500, the
   * lists get 500 and 510, and the padding is 10.
   */
  public static void applySplit(final RealtimeTickerFragment realtimeTickerFragment, final int rtOrientation, int idx) {
    realtimeTickerFragment.equityListView.setVisibility(View.VISIBLE);
    realtimeTickerFragment.dividendListView.setVisibility(View.VISIBLE);
    realtimeTickerFragment.dragLineGroup.setVisibility(View.VISIBLE);
    final int line_h = realtimeTickerFragment.dragLineGroup.getHeight();
    final int extra_h = (int)(rtOrientation % realtimeTickerFragment.rowHeight);
    // Round the split height to a whole number of rows
    idx += ((idx % realtimeTickerFragment.rowHeight != 0.0f) ? ((idx % realtimeTickerFragment.rowHeight > realtimeTickerFragment.rowHeight / 2.0f) ? ((int)(realtimeTickerFragment.rowHeight - idx % realtimeTickerFragment.rowHeight)) : ((int)(-(idx % realtimeTickerFragment.rowHeight)))) : 0);
    ((LinearLayout.LayoutParams)realtimeTickerFragment.equityListView.getLayoutParams()).height = idx;
    ((LinearLayout.LayoutParams)realtimeTickerFragment.equityListView.getLayoutParams()).weight = 0.0f;
    realtimeTickerFragment.equityListView.setLayoutParams(realtimeTickerFragment.equityListView.getLayoutParams());
    ((LinearLayout.LayoutParams)realtimeTickerFragment.dividendListView.getLayoutParams()).height = rtOrientation - idx;
    ((LinearLayout.LayoutParams)realtimeTickerFragment.dividendListView.getLayoutParams()).weight = 0.0f;
    realtimeTickerFragment.dividendListView.setLayoutParams(realtimeTickerFragment.dividendListView.getLayoutParams());
    ((FrameLayout.LayoutParams)realtimeTickerFragment.dragLineGroup.getLayoutParams()).gravity = Gravity.TOP;
    ((FrameLayout.LayoutParams)realtimeTickerFragment.dragLineGroup.getLayoutParams()).topMargin = 0;
    realtimeTickerFragment.dragLineGroup.setLayoutParams(realtimeTickerFragment.dragLineGroup.getLayoutParams());
    // The handle is pinned to the top and translated so its centre
    // lies on the split line.
    realtimeTickerFragment.dragLineGroup.setTranslationY(idx - line_h / 2.0F);
    realtimeTickerFragment.dividendListView.setPadding(0, 0, 0, extra_h);
    realtimeTickerFragment.rootLayout.requestLayout();
  }
  
  /**
   * Messages are dropped while the fragment is not user-visible. Modes 0 and 3 go to the primary
   * stream and all other modes to the secondary one. A message is forwarded only if its sequence
   * number is above the last one forwarded on that stream; after 7, a repeated 7 or a 6 is
   * ignored.
   */
  public void onEventMainThread(final DealLegVariant msg) {
    if (!this.getUserVisibleHint()) {
      return;
    }
    final TradeRecord[] records = TradeRecord.fromMessage(msg);
    if (msg.mode == 0 || msg.mode == 3) {
      if (this.lastPrimarySeq < msg.sequenceNumber) {
        for (final TradeRecord record : records) {
          this.primaryEvents.onNext(record);
        }
        this.lastPrimarySeq = msg.sequenceNumber;
      }
    }
    else if (this.lastSecondarySeq < msg.sequenceNumber) {
      for (final TradeRecord record : records) {
        this.secondaryEvents.onNext(record);
      }
      this.lastSecondarySeq = msg.sequenceNumber;
    }
  }
  
  /**
   * Rebinds one row in place by handing its existing child view back to the adapter, with no full
   * notifyDataSetChanged. The child index is relative to the first visible row, and rows outside
   * the visible range are skipped.
   */
  public final void refreshEquityRow(final int index) {
    if (this.dragging) {
      return;
    }
    final int firstVisibleIdx = this.equityListView.getFirstVisiblePosition();
    final int lastVisibleIdx = this.equityListView.getLastVisiblePosition();
    if (index >= firstVisibleIdx && index <= lastVisibleIdx) {
      final View convertView = this.equityListView.getChildAt(index - firstVisibleIdx);
      this.equityAdapter.getView(index, convertView, this.equityListView);
    }
  }
  
  public final void refreshDividendRow(final int index) {
    if (this.dragging) {
      return;
    }
    final int firstVisibleIdx = this.dividendListView.getFirstVisiblePosition();
    final int lastVisibleIdx = this.dividendListView.getLastVisiblePosition();
    if (index >= firstVisibleIdx && index <= lastVisibleIdx) {
      final View convertView = this.dividendListView.getChildAt(index - firstVisibleIdx);
      this.dividendAdapter.getView(index, convertView, this.dividendListView);
    }
  }
  
  /**
   * Keeps pushMode up to date, which switches TickerDelayFunc between no delay and 166 ms per
   * record.
   */
  public void onEventMainThread(final NetworkChangeEvent connMsg) {
    this.pushMode = (connMsg.state == ConnectionState.PUSH);
  }
}
