package xa;

import android.widget.SeekBar;

import com.brabetix.streaming.moremenu.sense.view.SenseFeedbackRatingFace;

/**
 * Forwards every progress change of the older feedback card's seek bar to its score.
 */
public final class ScoreChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SenseFeedbackRatingFace view;

    public ScoreChangeListener(SenseFeedbackRatingFace view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.setScore(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
