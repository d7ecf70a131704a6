/*
 * A FrameLayout that exposes a top-menu layout, a title view and a value view as public fields;
 * the constructor leaves all three null for other code to set.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class TopMenuView extends FrameLayout
{
	public StreamingTopMenuLinearLayout menuView;
	public StreamingTextView titleView;
	public AutofitTextView valueView;
	
	public TopMenuView(Context context)
	{
		super(context);
	}
}
