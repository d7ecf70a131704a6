/*
 * View holder for a single quote button: the constructor casts the binding's payload to the root
 * RelativeLayout and its owner to the button, and keeps the fragment that QuoteWebLinkTask later
 * casts back to QuoteFragment.
 */
package app.quote2;

import android.widget.RelativeLayout;

import app.binding.OptionsLoadCallback;
import app.quote.QuoteFragment;

import com.brabetix.streaming.view.text.StreamingButton;

public final class QuoteButtonHolder extends BaseHolder {

  public final QuoteListener callback;
  public final StreamingButton button;

  public QuoteButtonHolder(
      OptionsLoadCallback binding, QuoteFragment fragment) {
    super((RelativeLayout) binding.payload);
    this.callback = fragment;
    this.button = (StreamingButton) binding.owner;
  }

  /** @see QuoteFragment — the main quote screen. */
  public interface QuoteListener {}
}
