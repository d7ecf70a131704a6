/*
 * Holds one shared pair of AppLink slots: a current link and a pending link. archiveCurrent
 * decides whether the current link is kept as pending before it is cleared. A link is kept when
 * its source is noti, thirdPartyApp or brokerApp, when its screen is dcaPlaceOrder or
 * technicalChart, or when hasIvAndParams is true. clear empties both slots.
 */
package app.menu2;

import app.deeplink.AppLink;

public final class AccessMainActivityHolder
{
    /**
     * Created on the first getInstance call and reused after that; being public, it can also be
     * replaced directly.
     */
    public static AccessMainActivityHolder instance;

    public AppLink current;
    public AppLink pending;

    public AccessMainActivityHolder() {
        this.current = null;
        this.pending = null;
    }

    public static AccessMainActivityHolder getInstance() {
        if (instance == null) {
            instance = new AccessMainActivityHolder();
        }
        return instance;
    }

    public final boolean hasCurrent()
    {
        return current != null;
    }

    /**
     * An internal link to technicalChart is kept as pending. An internal link to buy whose
     * hasIvAndParams is false is dropped.
     */
    public final void archiveCurrent()
    {
        if (current != null)
        {
            AppLink.LinkSource source = current.source;
            if (source == AppLink.LinkSource.noti
                    || source == AppLink.LinkSource.thirdPartyApp
                    || source == AppLink.LinkSource.brokerApp )
            {
                pending = current;
            }
            else
            {
                AppLink.AppScreen screen = current.screen;
                if (screen == AppLink.AppScreen.dcaPlaceOrder
                        || screen == AppLink.AppScreen.technicalChart
                        || current.hasIvAndParams())
                {
                    pending = current;
                }
            }
        }
        // Runs on every path, so hasCurrent is false afterwards; pending keeps its earlier value
        // whenever the current link is not chosen.
        current = null;
    }

    public final void clear()
    {
        current = null;
        pending = null;
    }

    @Override
    public final String toString()
    {
        // Only the current slot is shown; pending never appears in the text.
        if (current != null)
        {
            return current.toString();
        }
        return "AccessMainActivityData{null}";
    }
}
