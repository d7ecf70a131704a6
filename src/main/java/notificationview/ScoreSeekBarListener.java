/*
 * Forwards every seek bar progress change, whether from the user or from code, to
 * ScoreView.setScore, so progress becomes the score; touch start and stop are ignored.
 */
package notificationview;

import android.widget.SeekBar;

public final class ScoreSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ScoreView scoreView;

    public ScoreSeekBarListener(final ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        this.scoreView.setScore(progress);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

}
