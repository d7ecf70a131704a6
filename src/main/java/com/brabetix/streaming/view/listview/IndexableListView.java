package com.brabetix.streaming.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with an alphabet bar along its right edge: touching a letter jumps to that section of
 * the adapter (a SectionIndexer). The bar shows while the letters are enabled and, unless
 * alwaysShowBar is set, only while the list is being touched.
 */
public class IndexableListView extends ListView {

    public boolean alwaysShowBar;
    public boolean indexAlphabetShow;
    public boolean touching;
    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float barWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        letterPaint.setColor(Color.GRAY);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTextSize(11 * density);
    }

    public void setAlwaysShowBar(boolean alwaysShowBar) {
        this.alwaysShowBar = alwaysShowBar;
        invalidate();
    }

    public void setIndexAlphabetShow(boolean show) {
        this.indexAlphabetShow = show;
        invalidate();
    }

    public Object[] sections() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            return sections != null ? sections : new Object[0];
        }
        return new Object[0];
    }

    public boolean barVisible() {
        return indexAlphabetShow && (alwaysShowBar || touching) && sections().length > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!barVisible()) {
            return;
        }
        Object[] sections = sections();
        float step = (float) getHeight() / sections.length;
        float x = getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, step * i + step / 2 + letterPaint.getTextSize() / 3, letterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = sections();
        if (indexAlphabetShow && sections.length > 0 && ev.getX() >= getWidth() - barWidth) {
            touching = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
            int section = (int) (ev.getY() / ((float) getHeight() / sections.length));
            section = Math.max(0, Math.min(sections.length - 1, section));
            ListAdapter adapter = getAdapter();
            if (adapter instanceof android.widget.HeaderViewListAdapter) {
                adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            setSelection(((SectionIndexer) adapter).getPositionForSection(section) + getHeaderViewsCount());
            invalidate();
            return true;
        }
        touching = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
        invalidate();
        return super.onTouchEvent(ev);
    }
}
