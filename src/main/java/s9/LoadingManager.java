package s9;

import android.content.Context;

import app.ui2.ProgressDialogHelper;

/** The progress dialog shown while a DCA request runs (the app's one progress dialog). */
public final class LoadingManager {
    private static final LoadingManager instance = new LoadingManager();

    public static LoadingManager getInstance() {
        return instance;
    }

    public void show(Context context, String title) {
        ProgressDialogHelper.getInstance().show(context, title);
    }

    public void hide() {
        ProgressDialogHelper.getInstance().dismiss();
    }
}
