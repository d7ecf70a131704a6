/*
 * Insets consumer for MainActivity: on each InsetsEvent it shows the trading view when inset type
 * 8 is not visible and hides it when that type is visible.
 */
package app.menu2;

import app.web.InsetsEvent;

import com.brabetix.streaming.MainActivity;

import androidx.core.util.Consumer;

public final class MainActivityVisibilityCallback implements Consumer
{
    public final MainActivity activity;

    public MainActivityVisibilityCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event)
    {
        InsetsEvent insetsEvent = (InsetsEvent) event;
        boolean keyboardHidden = !insetsEvent.insets.isVisible(8);
        activity.setTradingVisible(keyboardHidden);
    }
}
