package app.quote2;

import android.view.View;

/** Holder without bound data. */
public final class EmptyHolder extends BaseHolder {

  /**
   * Holds the given view with nothing to bind.
   */
  public EmptyHolder(View itemView) {
    super(itemView);
  }
}
