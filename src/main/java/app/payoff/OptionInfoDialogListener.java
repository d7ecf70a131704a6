/*
 * Handles a dialog button press by branching on an integer action code fixed at construction. Code
 * 0 saves a simulated strategy on a payoff chart fragment and records an analytics event carrying
 * the strategy id and underlying. Any other code asks a main activity to clear its session with an
 * app link. The target and payload are untyped, so each code must come with the matching objects
 * or the casts throw ClassCastException.
 */
package app.payoff;

import android.content.DialogInterface;

import analytics.StatBuilderFactory;

import app.analytics2.ApiEvent;
import app.deeplink.AppLink;
import app.model.SimulationItem;

import com.brabetix.streaming.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OptionInfoDialogListener implements DialogInterface.OnClickListener {


   public final int action;
   public final Object target;
   public final Object payload;

   public OptionInfoDialogListener(final int action, Object target, Object payload) {
      this.action = action;
      this.target = target;
      this.payload = payload;
   }


   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      int action = this.action;
      Object payload = this.payload;
      Object target = this.target;
      // The pressed button (which) is never read; only the stored code picks the branch.
      switch (action) {
         case 0:
            final SimulationItem item = (SimulationItem) payload;
            ((PayoffChartFragment) target).saveStrategy(item);

            HashMap params = new HashMap();
            params.put("strategy", item.id);
            params.put("underlying", item.underlying);

            // The event carries the id and underlying map and an empty list.
            ApiEvent event = StatBuilderFactory.buildSenseApi(
                    "OPTIONS_INFO_SAVE_SIMULATED", "OPTIONS_INFORMATION-PAY_OFF_CHART", params,
                    new ArrayList());
            ((PayoffChartFragment) target).manager.recordEvent(event);
            break;
         default:
            ((MainActivity) target).clearSession((AppLink) payload);
      }

   }
}
