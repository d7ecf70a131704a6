package callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.brabetix.streaming.login.DetailDialogFragment;

/**
 * Hands the messaging token on. kind 0 is the listener of the token task: a successful result goes
 * to target, another TokenCallback. kind 9 shows the token in target, a DetailDialogFragment.
 */
public final class TokenCallback implements OnCompleteListener<String> {
    public final Object target;
    public final int kind;

    public TokenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (kind == 0 && task.isSuccessful()) {
            ((TokenCallback) target).accept(task.getResult());
        }
    }

    public void accept(String token) {
        if (kind == 9) {
            DetailDialogFragment.setTokenText((DetailDialogFragment) target, token);
        }
    }
}
