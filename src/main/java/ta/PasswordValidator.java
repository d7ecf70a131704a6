package ta;

import java.util.ArrayList;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.password.PasswordApi;

import ba.PasswordPolicy;

import com.brabetix.streaming.moremenu.model.ValidationResult;
import com.google.protobuf.TwoFaRequests;

import o6.NetworkClient;
import y0.DefaultProvider;

/**
 * The older change-password dialog's view of PasswordApi: the sender the policy request goes
 * through, the policy's initial rule list and the special characters a password may need.
 */
public final class PasswordValidator {
    public static final String SPECIAL_CHARACTERS = " !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    public final PasswordApi api;
    public final AppContext appContext;
    public final DefaultProvider defaults;

    public PasswordValidator(ResultHandler handler, DefaultProvider defaults) {
        this.api = new PasswordApi(handler, new TwoFaRequests());
        this.appContext = new AppContext(new NetworkClient((RealtimeDispatcher) handler.helper));
        this.defaults = defaults;
    }

    /** The policy's rules before anything is typed (see PasswordApi.buildItems). */
    public static ArrayList<ValidationResult> createRules(PasswordPolicy policy) {
        return PasswordApi.buildItems(policy.policy);
    }

    public static final class AppContext {
        public final NetworkClient networkClient;

        public AppContext(NetworkClient networkClient) {
            this.networkClient = networkClient;
        }
    }

    public interface PasswordPolicyCallback {
        void onPolicyLoaded(PasswordPolicy passwordPolicy);

        void onError(String message);
    }
}
