package menuaction;

/**
 * Page-menu entry: approve a PC login (TwoFaLoginPcActivity).
 */
public final class LoginPcAction {
}
