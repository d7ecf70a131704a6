package v9;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog3.SubjectWatcher;
import util.subscription.SubjectHolder;

/** Each edit of an older change-password field goes into its subject (see SubjectWatcher). */
public final class PasswordTextWatcher implements TextWatcher {
    public final SubjectWatcher watcher;

    public PasswordTextWatcher(SubjectHolder subject) {
        this.watcher = new SubjectWatcher(subject);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        watcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        watcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        watcher.afterTextChanged(s);
    }
}
