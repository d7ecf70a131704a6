/*
 * Wraps a chart summary layout. bind looks up seven child views by ID in a fixed order and, once
 * all seven are found, builds a binding tagged variant 0 that holds the root, the list, the close
 * text and two icons. The first ID that is not found is turned into its resource name and thrown
 * as a NullPointerException. The fields stay mutable and loosely typed, so the no-argument form
 * can be filled in later by its caller.
 */
package app.binding;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;

import androidx.viewbinding.ViewBinding;

public final class ChartSummaryBinding implements ViewBinding {
  /**
   * This is 0 when built by bind, 2 from the no-argument form, and otherwise whatever the caller
   * passes; getRoot returns the same field in every case.
   */
  public final int variant;

  public Object rootView;

  /**
   * Any View fits here, since View implements KeyEvent.Callback.
   */
  public KeyEvent.Callback chartList;

  public Object close;

  public Object iconPie;

  public Object iconTotal;

  // The no-argument form leaves the fields to be set by the caller.
  public ChartSummaryBinding() {
    // All view fields stay null until the caller assigns them, so getRoot returns null until
    // rootView is set.
    variant = 2;
  }

  public ChartSummaryBinding(RelativeLayout rootView, View chartList, StreamingTextView close,
      View iconPie, View iconTotal, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.chartList = chartList;
    this.close = close;
    this.iconPie = iconPie;
    this.iconTotal = iconTotal;
  }

  @Override
  public View getRoot() {
    // The cast fails with a ClassCastException if a caller stored something other than a
    // RelativeLayout in rootView; a null rootView passes through as null.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  public static ChartSummaryBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID it was looking for, so the
    // exception below names the first missing view.
    missingId: {
      id = R.id.chart_list;
      ListView chartList = ViewBindings.findChildViewById(rootView, R.id.chart_list);
      if (chartList == null) {
        break missingId;
      }

      id = R.id.close;
      StreamingTextView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon_bar;
      // icon_bar, title and total must exist for the bind to succeed, but they are not passed to
      // the constructor.
      StreamingImageView iconBar = ViewBindings.findChildViewById(rootView, R.id.icon_bar);
      if (iconBar == null) {
        break missingId;
      }

      id = R.id.icon_pie;
      StreamingImageView iconPie = ViewBindings.findChildViewById(rootView, R.id.icon_pie);
      if (iconPie == null) {
        break missingId;
      }

      id = R.id.icon_total;
      StreamingImageView iconTotal = ViewBindings.findChildViewById(rootView, R.id.icon_total);
      if (iconTotal == null) {
        break missingId;
      }

      id = R.id.title;
      StreamingTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      StreamingTextView total = ViewBindings.findChildViewById(rootView, R.id.total);
      if (total == null) {
        break missingId;
      }

      return new ChartSummaryBinding((RelativeLayout) rootView, chartList, close, iconPie,
          iconTotal, 0);
    }
    // getResourceName returns the full "package:type/entry" name of the ID, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
