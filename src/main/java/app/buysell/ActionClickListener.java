/*
 * Handles clicks for two controls of the equity order form, chosen by mode. Mode 0 toggles the
 * condition section, and any other mode copies the session volume into the volume field. Fragment
 * views are read at click time, so they must be inflated before any click arrives.
 */
package app.buysell;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final BuySellEquityFragment fragment;

    public ActionClickListener(BuySellEquityFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BuySellEquityFragment fragment = this.fragment;
                // The new visibility is the opposite of the current one. A GONE layout asks to be
                // shown (true), and VISIBLE or INVISIBLE asks to be hidden.
                boolean available = fragment.conditionLayout.getVisibility() == View.GONE;
                fragment.setConditionVisible(available);
                break;
            default:
                fragment = this.fragment;
                String volumeText = fragment.sessionVolumeText.getText().toString();
                int sessionVolume = 0;
                try {
                    // Thousands separators are stripped before parsing, so "1,200" gives 1200.
                    // Empty or non-numeric text throws and leaves sessionVolume at 0.
                    sessionVolume = Integer.parseInt(volumeText.replace(",", ""));
                } catch (Exception e) {
                    // empty or wrong format
                }

                // The volume is copied only for side 1 or 2 with a positive volume. The original
                // text, commas included, is passed on rather than the parsed number.
                if ((fragment.side == 1 || fragment.side == 2) && sessionVolume > 0) {
                    fragment.setVolumeText(volumeText, true);
                }
                break;
        }
    }
}
