// Stand-in for the Facebook SDK's web dialog (facebook-common is not served, and no dialog is shown): only the
// listener that a finished dialog hands its result bundle or error to.
package app.util;

import android.os.Bundle;
import com.facebook.FacebookException;

public class ResultDialog {
    public interface OnResultListener {
        void onBundleResult(Bundle data, FacebookException error);
    }
}
