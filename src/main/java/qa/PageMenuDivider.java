package qa;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuDividerDecoration;

/** The older page menu's name for MenuDividerDecoration: the divider drawn between the sections. */
public final class PageMenuDivider extends RecyclerView.ItemDecoration {
    public final MenuDividerDecoration decoration;

    public PageMenuDivider(Drawable divider) {
        this.decoration = new MenuDividerDecoration(divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        decoration.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        decoration.onDraw(canvas, parent, state);
    }
}
