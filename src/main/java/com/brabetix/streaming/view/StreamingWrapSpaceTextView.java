/*
 * Text view that, after normal measuring, narrows its width to the widest laid-out line plus
 * compound padding and keeps the measured height.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public class StreamingWrapSpaceTextView extends StreamingTextView {

	public StreamingWrapSpaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.setWillNotDraw(false);
        this.tintApplied = false;
        readAttributes(context, attrs);
	}

	// Shrinks the measured width to the widest text line plus compound padding
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Layout layout = getLayout();
		// Until a layout exists, the normal measurement stands.
		if(layout != null)
		{
			int lineCount = layout.getLineCount();
			float textLineWidth = 0;
			for (int i = 0; i < lineCount; i++) {
				if(layout.getLineWidth(i) > textLineWidth)
					textLineWidth = layout.getLineWidth(i);
			}

			int textWidth = (int)Math.ceil(textLineWidth); 
			int newLayoutWidth = textWidth + getCompoundPaddingLeft() + getCompoundPaddingRight();
			setMeasuredDimension(newLayoutWidth, getMeasuredHeight());
		}
	}
	
}
