// Stand-in for the shrunk Facebook SDK feature check: a_2 is its callback, handed on to the served
// FeatureManager.Callback, so e(enabled) runs when FeatureManager reports a feature's state.
package o4;

import com.facebook.internal.FeatureManager;

public final class q_2 {
    private q_2() {}

    public interface a_2 extends FeatureManager.Callback {
        void e(boolean enabled);

        @Override
        default void onCompleted(boolean enabled) {
            e(enabled);
        }
    }
}
