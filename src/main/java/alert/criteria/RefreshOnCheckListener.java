/*
 * Refreshes the DCA alert text and title of a NotificationSettingsFragment when a switch changes.
 */
package alert.criteria;

import android.widget.CompoundButton;

public final class RefreshOnCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
    public final NotificationSettingsFragment fragment;
    
    public RefreshOnCheckListener(NotificationSettingsFragment fragment)
    {
       this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
       NotificationSettingsFragment fragment;
       fragment = this.fragment;
       // Reads the fragment's dcaAlertSwitch rather than the button and state passed in, so
       // nothing happens while that switch is off, whichever button fired.
       if (fragment.dcaAlertSwitch.isChecked()) {
          fragment.updateDcaAlertText();
          fragment.updateTitle();
          return;
       }
    }
}
