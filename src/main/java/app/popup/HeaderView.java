/*
 * A FrameLayout that exposes title, value and change text views as public fields; its constructor
 * assigns none of them, so they start null.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;

import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

public final class HeaderView extends FrameLayout
{
	public AutofitTextView titleView;
	public SmartTextView valueView;
	public SmartTextView changeView;
	
	public HeaderView(Context context)
	{
		super(context);
	}
}
