/*
 * Serves three roles, picked by the constructor: an HTTP callback that updates menu badges, a
 * Glide encoder that writes drawable bitmaps, and a front end for the realtime client. The helper
 * and state fields hold different objects in each role. With the String constructor, state is an
 * HttpClientHolder and helper is a RealtimeDispatcher built on that same holder, which the bus,
 * emit and rebuild methods use. With the fragment constructor, helper is a PageMenuFragment and
 * state is a list of NavItem for onResponse. For encode, helper must be a BitmapEncoder and state
 * a BitmapPool. Each method casts these fields to its own role's types, so calling it on an
 * instance built for another role throws ClassCastException.
 */
package app.message;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.model2.NavItem;
import app.model2.NewsItem;
import app.pagemenu.PageMenuFragment;
import app.status.ByteStatusValue;
import app.ui.DispatchRunnable;
import util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.protobuf.TwoFaRequests;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import net.alvanex.HttpLogInterceptor;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements okhttp3.Callback, ResourceEncoder {
    public final Object helper;
    public final Object state;
    public static ResultHandler instance;
    /** The message of a form check's error (kind 6), whose field is held in state. */
    public Object value;

    public ResultHandler(Object state, Object helper) {
        this.state = state;
        this.helper = helper;
    }

    /**
     * The kind argument is not stored and helper stays null, so this instance carries only state
     * and value.
     */
    public ResultHandler(int kind, Object state, Object value) {
        this.state = state;
        this.helper = null;
        this.value = value;
    }

    /**
     * The holder and the dispatcher share one HttpClientHolder, so the bus registrations below and
     * rebuildClient act on the same client state the dispatcher uses.
     */
    public ResultHandler(String userAgent) {
        HttpClientHolder httpClientHolder = new HttpClientHolder(userAgent);
        this.state = httpClientHolder;
        this.helper = new RealtimeDispatcher(httpClientHolder);
    }

    /**
     * Sets up the onResponse role: the fragment supplies the activity, and the list of NavItem is
     * walked to update each child's source.
     */
    public ResultHandler(PageMenuFragment pageMenuFragment, List list) {
        this.helper = pageMenuFragment;
        this.state = list;
    }

    /**
     * Registers the provider on the holder's pull bus; emitEntries undoes this registration.
     */
    public void addRecord(LocalizedNameProvider localizedNameProvider) {
        ((HttpClientHolder) this.state).pullBus.register(localizedNameProvider);
    }

    public void addDelivery(OrderStateListener orderStateListener) {
        ((HttpClientHolder) this.state).pushBus.register(orderStateListener);
    }

    /**
     * Unregisters the provider, then publishes one ServiceEntry on the dispatcher's statusSubject
     * for each type byte held under the provider's display name in listenerMap. For example, if
     * the keys for that name are 1 and 4, two entries go out with that topic, types 1 and 4, each
     * with a ByteStatusValue of the same byte. If the name has no map, only the unregister
     * happens.
     */
    public void emitEntries(LocalizedNameProvider localizedNameProvider) {
        ((HttpClientHolder) this.state).pullBus.unregister(localizedNameProvider);
        RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher) this.helper;
        String displayName = localizedNameProvider.getDisplayName();
        Map map = (Map) realtimeDispatcher.listenerMap.get(displayName);
        if (map != null) {
            for (Byte b : (Set<Byte>) map.keySet()) {
                ServiceEntry serviceEntry = new ServiceEntry();
                serviceEntry.topic = displayName;
                serviceEntry.type = b.byteValue();
                serviceEntry.payload = new ByteStatusValue(b.byteValue());
                realtimeDispatcher.statusSubject.onNext(serviceEntry);
            }
        }
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // The resource must hold a BitmapDrawable; its Bitmap is wrapped again as a BitmapResource
        // backed by the pool in state, so the ordinary BitmapEncoder can write it to the file.
        Resource resource = (Resource) obj;
        BitmapEncoder bitmapEncoder = (BitmapEncoder) this.helper;
        Bitmap bitmap = ((BitmapDrawable) resource.get()).getBitmap();
        BitmapPool frameSource = (BitmapPool) this.state;
        return bitmapEncoder.encode(new BitmapResource(bitmap, frameSource), file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Tells Glide that this encoder writes the transformed resource rather than the source
        // data.
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * Network failures are dropped: no retry happens and the menu is left unchanged.
     */
    @Override
    public void onFailure(Call httpCall, IOException e) {
    }

    @Override
    public void onResponse(Call httpCall, Response response) throws IOException {
        // Only a successful response has its body read; any other response is closed in the else
        // branch.
        if (response.isSuccessful()) {
            // The whole body is read into memory and decoded with the platform default charset.
            String string = new String(response.body().bytes());
            PageMenuFragment pageMenuFragment = (PageMenuFragment) this.helper;
            List list = (List) this.state;
            try {
                // The counter is reset to TwoFaRequests.lastParsedUnseen before parsing. It then counts items for which
                // TwoFaRequests.hasUnseenBadge returned true.
                TwoFaRequests.unseenMenuItems = TwoFaRequests.lastParsedUnseen;
                // The body must be a JSON object keyed by item symbol; a parse error goes to the
                // catch below and returns before any item is touched.
                JSONObject json = new JSONObject(string);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Iterator it2 = ((NavItem) it.next()).children.iterator();
                    while (it2.hasNext()) {
                        NewsItem newsItem = (NewsItem) it2.next();
                        String str = newsItem.symbol;
                        // Items with no symbol or an empty symbol, and pinned items, are skipped
                        // and keep their current source.
                        if (str != null && !str.isEmpty() && !newsItem.pinned) {
                            String str2 = newsItem.symbol;
                            String value = null;
                            try {
                                // A missing key makes getString throw; swallowing it leaves value
                                // null, so that item is simply not updated.
                                value = json.getString(str2);
                            } catch (JSONException unused) {
                            }
                            if (value != null) {
                                newsItem.source = value;
                                // The counter rises only for items that hasUnseenBadge reports as
                                // unseen. If the result is negative it is clamped to 0. For
                                // example, a start of -3 becomes -2 after one item and is then set
                                // to 0.
                                if (TwoFaRequests.hasUnseenBadge(pageMenuFragment.getActivity(), newsItem) && ++TwoFaRequests.unseenMenuItems < 0) {
                                    TwoFaRequests.unseenMenuItems = 0;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the walk ends the method with no UI update. Items updated before
                // the failure keep their new source, and the counter keeps its partial count.
                return;
            }
            // The UI runnable with code 5 is posted only for a positive count, so a count of zero
            // or below changes nothing on screen.
            if (TwoFaRequests.unseenMenuItems > 0) {
                pageMenuFragment.getActivity().runOnUiThread(new DispatchRunnable(pageMenuFragment, 5));
            }
        } else {
            // Closing the unread response releases its connection.
            response.close();
        }
    }

    /**
     * Reverses addDelivery by removing the listener from the push bus.
     */
    public void removeDelivery(OrderStateListener orderStateListener) {
        ((HttpClientHolder) this.state).pushBus.unregister(orderStateListener);
    }

    /**
     * Builds a new OkHttpClient from the system trust manager, the given certificate pinner and
     * the holder's user agent, then stores it as the holder's plainClient. The cookie jar wraps
     * the holder's own cookieManager, so cookies carry over across rebuilds. Calls already made on
     * the old client keep using it.
     */
    public void rebuildClient(CertificatePinner apiConfig) {
        HttpClientHolder httpClientHolder = (HttpClientHolder) this.state;
        X509TrustManager systemTrustManager = AppUtils.getSystemTrustManager();
        TlsSocketFactory socketFactory = AppUtils.createSocketFactory(systemTrustManager);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(socketFactory, systemTrustManager);
        builder.certificatePinner(apiConfig);
        builder.cookieJar(new JavaNetCookieJar(httpClientHolder.cookieManager));
        builder.addInterceptor(new HttpLogInterceptor(httpClientHolder.userAgent));
        // timeouts in seconds
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each get 60 seconds.
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        httpClientHolder.plainClient = builder.build();
    }
}
