/*
 * Turns the outcome of a user check into flags and a single status. ofHttpError builds the case
 * where the request itself failed. parse splits a pipe-separated body: field 0 says whether the
 * session is valid, field 1 whether the dispatcher is reachable, and field 2 gives the mode, while
 * optional fields 3 and 4 hold two dispatch hosts. getStatus ranks these flags into one
 * UserCheckStatus.
 */
package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

public final class UserCheck {
    public boolean httpSuccess;
    public boolean sessionSuccess;
    public boolean canConnectToDispatcher;
    public String mode;
    public String errorMessage;
    public String dispatchHost;
    public String dispatchHostUpdate;

    public static UserCheck ofHttpError(final String errorMessage) {
        UserCheck userCheck = new UserCheck();
        userCheck.httpSuccess = false;
        userCheck.errorMessage = errorMessage;
        userCheck.sessionSuccess = false;
        userCheck.canConnectToDispatcher = false;
        userCheck.mode = "";
        return userCheck;
    }

    public static UserCheck parse(final String body) {
        UserCheck userCheck = new UserCheck();
        userCheck.httpSuccess = true;
        userCheck.errorMessage = "";

        try {
            // Pattern.quote is needed because | is regex alternation; for example "T|T|A" splits
            // into T, T and A. A null body throws and returns null.
            String[] result = body.trim().split(Pattern.quote("|"));

            // Any first field other than exactly T, including an empty body, counts as session
            // failure, and both dispatch hosts stay null.
            if (!"T".equals(result[0])) {
                userCheck.sessionSuccess = false;
                userCheck.canConnectToDispatcher = false;
                userCheck.mode = "";
            } else {
                userCheck.sessionSuccess = true;
                // A body of just "T" has no second field, so result[1] throws and parse returns
                // null. "T|F" reaches the unavailable branch, but "T|T" with no mode throws on
                // result[2] and also returns null.
                if ("T".equals(result[1])) {
                    userCheck.canConnectToDispatcher = true;
                    userCheck.mode = result[2];
                } else {
                    userCheck.canConnectToDispatcher = false;
                    userCheck.mode = "";
                }

                // split drops trailing empty fields, so "T|T|A||" has length 3 and sets neither
                // host.
                if (result.length > 3) {
                    userCheck.dispatchHost = result[3];
                }

                if (result.length > 4) {
                    userCheck.dispatchHostUpdate = result[4];
                }
            }

            return userCheck;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The order of checks matters: two non-empty hosts yield DISPATCH_HOST_UPDATE even when field
     * 1 was T, and availability is checked only after that.
     */
    public UserCheckStatus getStatus() {
        if (!httpSuccess) {
            return UserCheckStatus.HTTP_ERROR;
        }
        if (!sessionSuccess) {
            return UserCheckStatus.SESSION_EXPIRE;
        }
        if (dispatchHost != null && !dispatchHost.isEmpty() && dispatchHostUpdate != null && !dispatchHostUpdate.isEmpty()) {
            return UserCheckStatus.DISPATCH_HOST_UPDATE;
        }
        if (canConnectToDispatcher) {
            return UserCheckStatus.DISPATCH_AVAILABLE;
        }
        return UserCheckStatus.DISPATCH_UNAVAILABLE;
    }

    @Override
    public String toString() {
        return "UserCheck{" + "httpSuccess=" + httpSuccess + ", sessionSuccess=" + sessionSuccess + ", canConnectToDispatcher=" + canConnectToDispatcher + ", mode='"
                + mode + '\'' + ", errorMessage='" + errorMessage + '\'' + '}';
    }

    public enum UserCheckStatus {
        HTTP_ERROR, SESSION_EXPIRE, DISPATCH_AVAILABLE, DISPATCH_UNAVAILABLE, DISPATCH_HOST_UPDATE
    }
}
