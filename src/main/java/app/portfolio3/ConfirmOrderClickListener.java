package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.util.BackgroundExecutor;

public final class ConfirmOrderClickListener implements DialogInterface.OnClickListener {
    public final InstrumentDetail request;
    public final String accountNo;
    public final String orderRef;
    public final String symbol;

    public ConfirmOrderClickListener(InstrumentDetail instrumentDetail, String str, String str2, String str3) {
        this.request = instrumentDetail;
        this.accountNo = str;
        this.orderRef = str2;
        this.symbol = str3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((PortfolioOrderFragment) BackgroundExecutor.secondaryListener).changeDvOrder(this.symbol, this.request, this.accountNo, this.orderRef, true);
    }
}
