/*
 * Draws a horizontal divider drawable beneath each menu row of a RecyclerView. getItemOffsets
 * reserves a strip as tall as the drawable under every row except the adapter's last. onDraw then
 * paints the drawable into the bottom of each laid-out child's decorated bounds, except the last
 * child on screen.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final Rect tempBounds = new Rect();

    public MenuDividerDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    // The last item gets no offset, so no divider is placed below it.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Drawable drawable = this.divider;
        // With no drawable, no space is reserved, and onDraw draws nothing.
        if (drawable == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // A view without a holder gets position -1, which equals the last index only when the
        // adapter is empty, so such a view normally receives the full offset.
        int position = holder != null ? holder.getAdapterPosition() : -1;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && position == adapter.getItemCount() - 1) {
            rect.set(0, 0, 0, 0);
        } else {
            // The offset equals the divider's height, leaving exactly the strip that onDraw paints
            // into.
            rect.set(0, 0, 0, drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.divider == null) {
            return;
        }
        int left;
        int right;
        int i = 0;
        // When the list clips to its padding, dividers span only the padded width and are clipped
        // to the padded area, so they never draw under the padding.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int paddingTop = recyclerView.getPaddingTop();
            int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(left, paddingTop, right, height);
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }
        int childCount = recyclerView.getChildCount();
        // Stopping at childCount - 1 skips the last attached child, so with three children on
        // screen only two dividers are drawn.
        while (i < childCount - 1) {
            View childAt = recyclerView.getChildAt(i);
            Rect rect = this.tempBounds;
            recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
            // Adding the child's translation keeps the divider moving with the row during item
            // animations; for example, bottom 200, translation 10 and height 2 give bounds from
            // 208 to 210.
            int dividerBottom = rect.bottom + Math.round(childAt.getTranslationY());
            Drawable drawable = this.divider;
            drawable.setBounds(left, dividerBottom - drawable.getIntrinsicHeight(), right, dividerBottom);
            drawable.draw(canvas);
            i++;
        }
    }
}
