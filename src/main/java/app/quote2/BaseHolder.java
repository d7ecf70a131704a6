/*
 * Abstract common parent for this package's RecyclerView holders, adding no behavior.
 */
package app.quote2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

  public BaseHolder(View itemView) {
    super(itemView);
  }
}
