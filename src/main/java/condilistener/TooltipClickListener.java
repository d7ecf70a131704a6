package condilistener;

import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosPlaceOrderFragment;

/**
 * Shows the tooltip of the equity conditional order form's stop order (kind 0, by its chosen
 * trigger condition; nothing while none is chosen) or bracket order (kind 1).
 */
public final class TooltipClickListener implements CondiSeosPlaceOrderFragment.StopOrderTooltipListener,
        CondiSeosPlaceOrderFragment.BracketTooltipListener {
    public final CondiSeosPlaceOrderFragment fragment;
    public final int kind;

    public TooltipClickListener(CondiSeosPlaceOrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final void show() {
        if (kind == 1) {
            fragment.showTooltipDialog("Bracket Order", "Bracket Order",
                    "Bracket Order เป็นการตั้งเงื่อนไขเพื่อส่งคำสั่งซื้อหรือขายเข้าตลาดอัตโนมัติได้ทั้งขาขึ้น และขาลง โดยเมื่อหุ้นมีราคาล่าสุด (Last Price) มีค่ามากกว่าหรือเท่ากับราคาเงื่อนไขกรอบบน (Upper Price) หรือมีค่าน้อยกว่าหรือเท่ากับราคาเงื่อนไขกรอบล่าง (Lower Price) ด้านใดด้านหนึ่งก่อน โดยราคาที่จะส่งคำสั่งเข้าตลาดสามารถกำหนดได้เป็น MP-MTL หรือ Limit Price โดย Limit Price จะสามารถกำหนดราคาได้ไม่เกิน +-5% จากราคาเงื่อนไข");
            return;
        }
        String condition = fragment.orderController.order.stopTrigger.condition;
        if ("Last Price >= Trigger Price".equals(condition)) {
            fragment.showTooltipDialog("Stop Order", condition,
                    "Stop Order \u0e41\u0e1a\u0e1a >= (\u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a) \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02 (Trigger Price) \u0e42\u0e14\u0e22\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19 MP-MTL \u0e2b\u0e23\u0e37\u0e2d Limit Price \u0e42\u0e14\u0e22 Limit Price \u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e23\u0e32\u0e04\u0e32\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e40\u0e01\u0e34\u0e19 +-5% \u0e08\u0e32\u0e01\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02");
        } else if ("Last Price <= Trigger Price".equals(condition)) {
            fragment.showTooltipDialog("Stop Order", condition,
                    "Stop Order \u0e41\u0e1a\u0e1a <= (\u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a) \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e2b\u0e23\u0e37\u0e2d\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e19\u0e49\u0e2d\u0e22\u0e01\u0e27\u0e48\u0e32\u0e2b\u0e23\u0e37\u0e2d\u0e40\u0e17\u0e48\u0e32\u0e01\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02 (Trigger Price) \u0e42\u0e14\u0e22\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19 MP-MTL \u0e2b\u0e23\u0e37\u0e2d Limit Price \u0e42\u0e14\u0e22 Limit Price \u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e23\u0e32\u0e04\u0e32\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e40\u0e01\u0e34\u0e19 +-5% \u0e08\u0e32\u0e01\u0e23\u0e32\u0e04\u0e32\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02");
        }
    }
}
