/*
 * Sorts request items into groups by service type byte, then turns each group into a form-encoded
 * POST request. Three static tables route a type to a group list: immediateTypes to primaryGroups,
 * deferredTypes to secondaryGroups and forcedTypes to urgentGroups. Types in optionalTypes are
 * accepted and dropped, and any other type throws. Each group is a map from type byte to a set of
 * items, and each group becomes one request. The URL fields start null and must be set before the
 * matching build method is called. The groups are never cleared, so calling a build method again
 * returns requests for the same groups.
 */
package app.message;

import app.status.RequestItem;

import android.util.Log;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ServiceRequestBatch {
    /**
     * Each element is a Map from a type byte to a set of RequestItem; the same holds for the other
     * three lists.
     */
    public final ArrayList primaryGroups = new ArrayList();
    public final ArrayList secondaryGroups = new ArrayList();
    public final ArrayList urgentGroups = new ArrayList();
    public final ArrayList regularGroups = new ArrayList();
    /**
     * A value of true lets one group collect any number of items of that type; false allows at
     * most one item of that type per group.
     */
    public static final HashMap immediateTypes = new HashMap();
    public static final HashMap deferredTypes = new HashMap();
    public static final HashMap forcedTypes = new HashMap();
    public static final HashMap optionalTypes = new HashMap();
    public String primaryUrl = null;
    public String secondaryUrl = null;
    public String batchUrl = null;

    static {
        immediateTypes.put((byte) 1, true);
        immediateTypes.put((byte) 2, true);
        immediateTypes.put((byte) 3, true);
        immediateTypes.put((byte) 4, true);
        immediateTypes.put((byte) 5, true);
        immediateTypes.put((byte) 10, false);
        immediateTypes.put((byte) 11, false);
        immediateTypes.put((byte) 13, false);
        immediateTypes.put((byte) 16, false);
        immediateTypes.put((byte) 18, false);
        immediateTypes.put((byte) 21, false);
        immediateTypes.put((byte) 32, false);
        immediateTypes.put((byte) 33, true);
        immediateTypes.put((byte) 31, false);
        immediateTypes.put((byte) 25, true);
        deferredTypes.put((byte) 12, false);
        // Type -1 is the only forced type and sends its items to urgentGroups.
        forcedTypes.put((byte) -1, true);
        // Type 22 is listed only so that addEntries does not treat it as invalid; its items are
        // never stored.
        optionalTypes.put((byte) 22, false);
    }

    // Puts each item into the first group that takes it, or into a new group
    public final void addEntries(byte b, Set<RequestItem<String>> set) {
        // The type is the same for every item, so each item takes the same branch; an empty set
        // returns at once, even for an invalid type.
        for (RequestItem<String> searchCriteria : set) {
            if (immediateTypes.containsKey(Byte.valueOf(b))) {
                boolean multiple = (Boolean) immediateTypes.get(Byte.valueOf(b));
                boolean added = false;
                Iterator it = this.primaryGroups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map map = (Map) it.next();
                    Set hashSet = (Set) map.get(Byte.valueOf(b));
                    // A newly created set is empty, so it always takes the item in either branch.
                    // The scan therefore stops at the first group that lacks the type. For a type
                    // that allows many items, it stops at the first group.
                    if (hashSet == null) {
                        hashSet = new HashSet();
                        map.put(Byte.valueOf(b), hashSet);
                    }
                    // For example, with type 10 (false) and three items, the first goes into a new
                    // group G1. The second finds G1's set for 10 full and goes into a new G2, and
                    // the third into G3. A later type 1 item (true) joins G1 beside its type 10
                    // item.
                    if (multiple) {
                        hashSet.add(searchCriteria);
                        added = true;
                        break;
                    } else if (hashSet.isEmpty()) {
                        hashSet.add(searchCriteria);
                        added = true;
                        break;
                    }
                }
                // No existing group accepted the item, so a new group holding only this item is
                // appended.
                if (!added) {
                    HashMap map2 = new HashMap();
                    HashSet hashSet2 = new HashSet();
                    hashSet2.add(searchCriteria);
                    map2.put(Byte.valueOf(b), hashSet2);
                    this.primaryGroups.add(map2);
                }
            } else if (deferredTypes.containsKey(Byte.valueOf(b))) {
                boolean multiple = (Boolean) deferredTypes.get(Byte.valueOf(b));
                boolean added = false;
                Iterator it2 = this.secondaryGroups.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Map map3 = (Map) it2.next();
                    Set hashSet3 = (Set) map3.get(Byte.valueOf(b));
                    if (hashSet3 == null) {
                        hashSet3 = new HashSet();
                        map3.put(Byte.valueOf(b), hashSet3);
                    }
                    if (multiple) {
                        hashSet3.add(searchCriteria);
                        added = true;
                        break;
                    } else if (hashSet3.isEmpty()) {
                        hashSet3.add(searchCriteria);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    HashMap map4 = new HashMap();
                    HashSet hashSet4 = new HashSet();
                    hashSet4.add(searchCriteria);
                    map4.put(Byte.valueOf(b), hashSet4);
                    this.secondaryGroups.add(map4);
                }
            } else if (forcedTypes.containsKey(Byte.valueOf(b))) {
                boolean multiple = (Boolean) forcedTypes.get(Byte.valueOf(b));
                boolean added = false;
                Iterator it3 = this.urgentGroups.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    Map map5 = (Map) it3.next();
                    Set hashSet5 = (Set) map5.get(Byte.valueOf(b));
                    if (hashSet5 == null) {
                        hashSet5 = new HashSet();
                        map5.put(Byte.valueOf(b), hashSet5);
                    }
                    if (multiple) {
                        hashSet5.add(searchCriteria);
                        added = true;
                        break;
                    } else if (hashSet5.isEmpty()) {
                        hashSet5.add(searchCriteria);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    HashMap map6 = new HashMap();
                    HashSet hashSet6 = new HashSet();
                    hashSet6.add(searchCriteria);
                    map6.put(Byte.valueOf(b), hashSet6);
                    this.urgentGroups.add(map6);
                }
            } else if (!optionalTypes.containsKey(Byte.valueOf(b))) {
                Log.e("h", "Invalid serviceID " + ((int) b));
                throw new IllegalStateException(androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(b, "Invalid serviceID: "));
            }
        }
    }

    /**
     * Makes one POST to primaryUrl per primary group, with the form built by
     * PullRequestBuilder.buildRequest; no groups gives an empty list.
     */
    public final ArrayList buildPrimaryRequests() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.primaryGroups.iterator();
        while (it.hasNext()) {
            FormBody.Builder formBuilder = PullRequestBuilder.buildRequest((Map) it.next());
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(this.primaryUrl);
            httpRequestBuilder.method("POST", formBuilder.build());
            arrayList.add(httpRequestBuilder.build());
        }
        return arrayList;
    }

    public final ArrayList buildSecondaryRequests() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.secondaryGroups.iterator();
        while (it.hasNext()) {
            FormBody.Builder formBuilder = PullRequestBuilder.buildRequest((Map) it.next());
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(this.secondaryUrl);
            httpRequestBuilder.method("POST", formBuilder.build());
            arrayList.add(httpRequestBuilder.build());
        }
        return arrayList;
    }

    /**
     * Urgent groups come first and have their fields added with the flag true; regular groups
     * follow with the flag false. All requests go to batchUrl.
     */
    public final ArrayList buildBatchRequests() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.urgentGroups.iterator();
        while (it.hasNext()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) it.next()).entrySet()) {
                PullRequestBuilder.addAccountFields(formBuilder, (Byte) entry.getKey(), (Set) entry.getValue(), true);
            }
            // The version field is added after every account field of the group, so it comes last
            // in the form.
            formBuilder.add("APIVersion", "13");
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(this.batchUrl);
            httpRequestBuilder.method("POST", formBuilder.build());
            arrayList.add(httpRequestBuilder.build());
        }
        Iterator it2 = this.regularGroups.iterator();
        while (it2.hasNext()) {
            FormBody.Builder formBuilder2 = new FormBody.Builder();
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) it2.next()).entrySet()) {
                PullRequestBuilder.addAccountFields(formBuilder2, (Byte) entry2.getKey(), (Set) entry2.getValue(), false);
            }
            formBuilder2.add("APIVersion", "13");
            Request.Builder httpRequestBuilder2 = new Request.Builder();
            httpRequestBuilder2.url(this.batchUrl);
            httpRequestBuilder2.method("POST", formBuilder2.build());
            arrayList.add(httpRequestBuilder2.build());
        }
        return arrayList;
    }
}
