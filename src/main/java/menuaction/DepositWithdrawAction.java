package menuaction;

/**
 * Page-menu entry: deposit / withdraw (e-payment).
 */
public final class DepositWithdrawAction {
}
