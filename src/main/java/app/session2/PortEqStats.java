/*
 * Lazily created shared holder for portEq snapshots and per-key usage counts. recordUsage counts a
 * key and sets dirty, but only while the session's sense config enables tracking and the key is
 * non-empty. getInstance calls reset once, so both count maps exist before first use.
 * broadcastPortEq sends the snapshots as a list to the stat collector service when portEqReady is
 * set.
 */
package app.session2;

import android.content.Context;
import android.content.Intent;

import app.portfolio3.HoldingsSnapshot;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

final public class PortEqStats {
    public static PortEqStats instance;
    public HashMap<String, HoldingsSnapshot> portEqByKey;
    public String lastAccount = "";
    public boolean portEqReady = false;
    public boolean dirty = false;
    public HashMap<String, Integer> pendingCounts;
    public HashMap<String, Integer> usageCounts;

    public static PortEqStats getInstance() {
        if (instance == null) {
            PortEqStats stats = new PortEqStats();
            stats.reset();
            instance = stats;
        }
        return instance;
    }

    public final void recordUsage(String key) {

        // Boolean.TRUE.equals treats a null enable flag as off, so nothing is counted unless
        // tracking is explicitly enabled.
        if (!Boolean.TRUE.equals(Session.getInstance().dataCache.getSenseConfig().getEnableTrack())) return;
        if ("".equals(key)) return;
        Integer count = usageCounts.get(key);
        // A new key starts at 1 and each later call adds one, so three calls for one key leave 3.
        if (count == null) {
            count = 1;
        } else {
            count++;
        }
        usageCounts.put(key, count);
        dirty = true;
        Arrays.toString(usageCounts.keySet().toArray())
        ;
    }

    public final void reset() {
        // Each map is created only when null and is then cleared, so reset serves both first setup
        // and later wipes.
        if (pendingCounts == null)
            pendingCounts = new HashMap<String, Integer>();
        pendingCounts.clear();
        if (usageCounts == null)
            usageCounts = new HashMap<String, Integer>();
        usageCounts.clear();
        dirty = false;
    }

    public final void broadcastPortEq(Context homeSurface) {
        if (portEqReady) {
            Intent action = new Intent();
            action.setAction("com.brabetix.streaming.service.background.action.UPDATE_PORT_EQ");
            ArrayList<HoldingsSnapshot> holdings = null;
            PortEqStats stats = PortEqStats.getInstance();
            // Reads the shared instance rather than this object; holdings stays null, and is put
            // in the intent as null, when that flag is false.
            if (stats.portEqReady) {
                holdings = new ArrayList<>();
                // Order follows HashMap iteration and is unspecified.
                for (String key : stats.portEqByKey.keySet())
                    holdings.add(stats.portEqByKey.get(key));
            }
            action.putExtra("portEQ", holdings);
            SenseStatCollectorIntentService.enqueueWork(homeSurface, action);
        }
    }
}
