// Stand-in for the shrunk Facebook SDK app settings: the fields the app reads, taken from the served
// FetchedAppSettings. p is the protected-mode standard parameter list.
package o4;

import com.facebook.internal.FetchedAppSettings;

import org.json.JSONArray;

public final class s_2 {
    public final JSONArray p;
    /** The sensitive-parameter list; the served FetchedAppSettings has no such setting, so it stays null. */
    public JSONArray s;

    public s_2(FetchedAppSettings settings) {
        this.p = settings.getProtectedModeStandardParamsSetting();
    }
}
