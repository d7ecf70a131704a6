/*
 * Turns taps on RecyclerView items into item-position callbacks. A GestureDetector built on the
 * given RecyclerView decides whether a touch sequence is a tap. onInterceptTouchEvent feeds it
 * only events that land on a child, and when it reports a tap the listener consumes the event and
 * passes the child's adapter position to the callback.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NotiItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final ItemClickCallback callback;
    public final GestureDetector gestureDetector;

    public NotiItemTouchListener(Context context, RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        // The anonymous listener captures recyclerView, so long presses are resolved against the
        // same list that this listener is attached to.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final void onLongPress(MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                View child = recyclerView.findChildViewUnder(x, y);
                if (child != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    if (holder != null) {
                        holder.getAdapterPosition();
                    }
                }
            }

            @Override
            public final boolean onSingleTapUp(MotionEvent event) {
                // Returning true makes gestureDetector.onTouchEvent report the tap's up event,
                // which is the only thing that triggers the callback in onInterceptTouchEvent.
                return true;
            }
        });
    }

    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        // Touches on empty space find no child and are never passed to the detector, because the
        // condition below short-circuits.
        View child = view.findChildViewUnder(event.getX(), event.getY());
        // Only a recognized tap on an item is consumed and reported
        if (child != null && gestureDetector.onTouchEvent(event)) {
            RecyclerView.ViewHolder holder = view.getChildViewHolder(child);
            // A missing holder gives -1; getAdapterPosition can also return -1
            // (RecyclerView.NO_POSITION) while the adapter is updating, so callbacks must handle a
            // negative position.
            int position = holder != null ? holder.getAdapterPosition() : -1;
            callback.onItemClick(position);
            // Returning true intercepts the gesture, so the RecyclerView does not handle this tap
            // itself.
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface ItemClickCallback {
        void onItemClick(int position);
    }
}
