/*
 * Network callback for a derivative order-info request made for one positions panel. Both outcomes
 * first drop the request's tag from the fragment's pendingTags and then post the follow-up work to
 * the main looper, where Android allows views to be changed. On a response, response.x chooses
 * which task parses the body.
 */
package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.alert.ActionRunnable;
import app.orderview.SelectablePositionsPanel;
import com.brabetix.streaming.util.ApiRequest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

public final class DerivativeInfoCallback2 implements e_2 {

	public final PortfolioOrderFragment fragment;
	public final ApiRequest progress;
	public final SelectablePositionsPanel holder;
	public final DerivativesAccountInfo request;

	public DerivativeInfoCallback2(PortfolioOrderFragment fragment, ApiRequest progress,
			SelectablePositionsPanel holder, DerivativesAccountInfo request) {
		this.fragment = fragment;
		this.progress = progress;
		this.holder = holder;
		this.request = request;
	}

	@Override
	public void onFailure(d_2 call, IOException e) {
		// Remove tag
		fragment.pendingTags.remove(progress.tag);
		// Failure does not touch the panel here; the holder goes to ActionRunnable, which runs on
		// the main thread.
		new Handler(Looper.getMainLooper()).post(new ActionRunnable(6, DerivativeInfoCallback2.this, holder));
	}

	@Override
	public void onResponse(d_2 call, d0_2 response) {
		// Remove tag
		fragment.pendingTags.remove(progress.tag);

		{// Parse response
			// The body bytes are read on the callback thread before posting, so the main-thread
			// task only parses bytes already in memory.
			final byte[] body = response.o.f();
			// When response.x is true, DerivativeInfoTask parses the body. Otherwise DerivInfoTask
			// gets the same request, bytes and holder.
			if (response.x) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new DerivativeInfoTask(this, request, body, holder));
			} else {
				new Handler(Looper.getMainLooper()).post(new DerivInfoTask(this, request, body, holder));
			}
		}
	}

}
