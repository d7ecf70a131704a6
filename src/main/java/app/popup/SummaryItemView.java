/*
 * A FrameLayout with public title and value text views and a Listener reference stored by
 * setListener. Listener declares no methods, and this class never calls it.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;

import com.brabetix.streaming.view.text.AutofitTextView;

@SuppressWarnings("BooleanParameter")
public final class SummaryItemView extends FrameLayout
{
	public AutofitTextView titleView;
	
	public AutofitTextView valueView;
	public Listener listener;
	
	public SummaryItemView(final Context context)
	{
		super(context);
	}
	
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}
	
	public interface Listener
	{
	}
}
