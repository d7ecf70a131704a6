/*
 * Holds the title text and arrow icon of a collapsible section header, plus its expanded flag and
 * an optional listener that the click handler uses to edit the section list.
 */
package app.quote2;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.brabetix.streaming.view.StreamingTextView;

import app.quote.SearchCallbackB;

/** View holder for a section header that can be expanded or collapsed. */
public final class ToggleSectionViewHolder extends BaseHolder {
    
    public final StreamingTextView titleView;
    public final AppCompatImageView arrowImage;
    /**
     * Starts true, so the first click collapses the section.
     */
    public boolean expanded = true;
    
    /**
     * May be null; in that case a click only flips the flag and the arrow.
     */
    public final ToggleListener listener;

    public interface ToggleListener {}

    public ToggleSectionViewHolder(io.sentry.android.replay.capture.j binding, SearchCallbackB listener) {
        super((RelativeLayout) binding.d);

        this.listener = listener;
        this.titleView = (StreamingTextView) binding.f;
        this.arrowImage = (AppCompatImageView) binding.e;
    }
}
