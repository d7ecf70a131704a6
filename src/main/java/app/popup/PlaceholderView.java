/*
 * A FrameLayout that adds nothing beyond passing its context to the parent.
 */
package app.popup;

import android.content.Context;
import android.widget.FrameLayout;

public final class PlaceholderView extends FrameLayout
{
	public PlaceholderView(Context context)
	{
		super(context);
	}
}
