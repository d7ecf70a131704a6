package navigation;

import app.nav.FragmentHost;
import app.twofa.BaseTwoFaFragment;

/**
 * What the older PC-login screens ask of the activity that hosts them: the PC-login host
 * (FragmentHost) under the names these screens call it by.
 */
public interface QrLoginNavigator extends FragmentHost {

    default void back() {
        goBack();
    }

    default void navigateBack() {
        goBack();
    }

    default void onBack() {
        goBack();
    }

    default void close() {
        goBack();
    }

    default void onClose() {
        goBack();
    }

    default void openFragment(BaseTwoFaFragment fragment) {
        navigateToPage(fragment);
    }

    default void navigateTo(BaseTwoFaFragment fragment) {
        navigateToPage(fragment);
    }

    default void pushFragment(BaseTwoFaFragment fragment) {
        navigateToPage(fragment);
    }
}
