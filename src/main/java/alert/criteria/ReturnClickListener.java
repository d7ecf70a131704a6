/*
 * Dialog button handler that, for any button, tells the fragment reached through host.holder to
 * show page 0.
 */
package alert.criteria;

import android.content.DialogInterface;

public final class ReturnClickListener implements DialogInterface.OnClickListener {
	public final MessageWebViewClient host;

	public ReturnClickListener(final MessageWebViewClient host) {
		this.host = host;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		host.holder.fragment.showPage(0);
	}
}
