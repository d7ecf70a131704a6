/*
 * A click listener whose type picks its behaviour. Type 0 treats the owner as a BrokerAdapter and
 * reports the item as the selected broker. Any other type treats the owner as a
 * SecuritySettingsPage and, when settings are present, logs a SECURITY event and opens
 * TemplateCustomActivity on the account-deletion URL.
 */
package renmevio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.JoinText
import app.analytics.AppSettings
import app.config.ConfigEntry
import app.config.NamedValue
import app.session2.Session
import app.settings.SecuritySettingsPage
import com.brabetix.streaming.customize.TemplateCustomActivity
import kotlin.jvm.internal.AnalyticsAndTextHelpers

internal class SettingsClickListener(
    val type: Int,
    val owner: Any?,
    val item: Any?) : View.OnClickListener{

    override fun onClick(view: View) {
        when (type) {
            // If the owner or item has the wrong type, the cast throws ClassCastException.
            0 -> (owner as BrokerAdapter).listener.onBrokerSelected(item as BrokerItem)
            else -> {
                val fragment = owner as SecuritySettingsPage
                val settings = item as AppSettings?
                if (settings != null) {
                    // The URL is the session's stream host joined with the settings path; the !!
                    // throws when there is no session.
                    val url = JoinText.concat(Session.getInstance()!!.streamHandler.host, settings.getDeleteUserUrl())
                    val webviewData = ConfigEntry(url)
                    webviewData.value = NamedValue("SETTINGS-DELETE_ACCOUNT")
                    val bundle = Bundle()
                    bundle.putString("menu", "DELETE_ACCOUNT")
                    AnalyticsAndTextHelpers.logEvent(fragment.activity, "SECURITY", bundle)
                    val intent = Intent(fragment.activity, TemplateCustomActivity::class.java)
                    intent.putExtra("webviewData", webviewData)
                    intent.flags = 557842432
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
