package n7;

import app.response.RequestParam;

/** One name/value pair of a parameter SSO exchange, under the older page menu's names. */
public class SsoParam extends RequestParam {
    public SsoParam() {
    }

    public SsoParam(String key, String value) {
        super(key, value);
    }

    public final String getKey() {
        return getName();
    }
}
