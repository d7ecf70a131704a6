package menuaction;

/**
 * Page-menu entry: biometric login setting.
 */
public final class BiometricLoginAction {
}
