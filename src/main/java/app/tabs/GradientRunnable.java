/*
 * Builds a gradient background for a BounceScrollView and hands it to a Handler to be applied.
 */
package app.tabs;

import appcontext.AppContextHolder;
import app.ui.UiRunnable;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.BounceScrollView;

public final class GradientRunnable implements Runnable {
	public final BounceScrollView scrollView;
	public final int color;
	public final Handler handler;

	public GradientRunnable(BounceScrollView scrollView, int color, Handler handler2) {
		this.scrollView = scrollView;
		this.color = color;
		this.handler = handler2;
	}

	@Override
	public final void run() {
		int i = BounceScrollView.DEFAULT_SIDE;

		GradientDrawable gradientDrawable = new GradientDrawable();

		int color = AppContextHolder.getInstance().context.getResources().getColor(R.color.transparent);
		int color2 = AppContextHolder.getInstance().context.getResources().getColor(R.color.transparent);
		// The given color is the first stop and the other two are transparent, so the color fades
		// out along the gradient; type 0 is a linear gradient.
		gradientDrawable.setColors(new int[]{this.color, color, color2});
		gradientDrawable.setGradientType(0);

		gradientDrawable.setGradientCenter(0.5f, 0.1f);
		// The drawable is created on the thread running this task and then passed to the handler's
		// thread in a UiRunnable, together with the scroll view.
		handler.post(new UiRunnable(5, scrollView, gradientDrawable));
	}
}
