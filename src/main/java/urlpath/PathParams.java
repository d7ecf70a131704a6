package urlpath;

import com.brabetix.streaming.util.SessionUtils;

import java.util.HashMap;

import app.account4.AccountEquityInfo;

/**
 * The values of a DCA policy path's placeholders: {brokerId} (the user name), {accountNo} and
 * {policyNo}. Keys keep their braces so they match the template exactly.
 */
public class PathParams extends HashMap<String, String> {

    public PathParams(AccountEquityInfo account, String policyNo) {
        put("{brokerId}", SessionUtils.getUserName());
        put("{accountNo}", account.accountNo);
        put("{policyNo}", policyNo);
    }
}
