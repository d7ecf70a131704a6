/*
 * Wraps one untyped holder object and casts it to whatever each method needs. The held object is a
 * TypedArray for resourceIdAt, a ResultHandler for posting the popup-seen request, or an
 * InstanceProvider for building the event store schema. The secondary constructors choose what is
 * held: styled attributes, a context store or a preference store. Each method works only when the
 * holder has the type it casts to; otherwise it throws ClassCastException.
 */
package app.util2

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import app.message.RealtimeDispatcher
import app.message.ResponseCallback
import app.message.ResultHandler
import app.session2.Session
import appcontext.AppContextHolder
import com.google.firebase.UniqueTag
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.PreferenceStore
import app.inject.InstanceProvider as InstanceFactory
import app.inject.InstanceProvider
import store.ContextStore

class ViewStyleHolder(@JvmField val holder: Any) : InstanceFactory {

    companion object {
        @JvmStatic
        var sharedInstance: ViewStyleHolder? = null
    }

    constructor(context: Context, attributeSet: AttributeSet?, attrs: IntArray) : this(context.obtainStyledAttributes(attributeSet, attrs))


    constructor() : this(ContextStore(AppContextHolder.getInstance().context as Context))

    constructor(activity: FragmentActivity) : this(PreferenceStore(activity, "DCA.DAO"))

    fun resourceIdAt(i: Int): Int {
        // Returns 0 when the attribute at index i has no resource.
        return (holder as TypedArray).getResourceId(i, 0);
    }

    fun markPopupSeen() {
        // Nothing is sent until the session is loaded. The URL is the https string resource, then
        // the stream handler host, then the seen-popup path.
        if (Session.getInstance().loaded) {
            val apiRequest = ClientInfoParams()
            apiRequest.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + "/popupAnnouncement/seenPopup.jsp"
            apiRequest.tag = UniqueTag.of(StringBuilder("popupAnnouncement."))
            val dispatcher = (holder as ResultHandler).helper as RealtimeDispatcher
            dispatcher.postAsync(apiRequest, ResponseCallback(apiRequest.tag, dispatcher.clientHolder.pullBus))
        }
    }

    // Builds the event store schema helper for the context supplied by the held provider.
    override fun get(): Any {
        return EventStoreSchema((holder as InstanceProvider).get() as Context, EventStoreSchema.SCHEMA_VERSION, "com.google.android.datatransport.events")
    }
}
