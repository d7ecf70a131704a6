/*
 * Static singleton slot plus a raw HashMap, into which AccountInfoCallback stores parsed account
 * info by key.
 */
package app.order6;

import java.util.HashMap;

public final class AccountInfoCache
{
    public static AccountInfoCache instance;
    public final HashMap infoMap = new HashMap();
}
