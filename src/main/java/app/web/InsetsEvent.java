package app.web;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets that an inset listener last applied, handed on to its callback.
 */
public final class InsetsEvent {
    public final WindowInsetsCompat insets;

    public InsetsEvent(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
