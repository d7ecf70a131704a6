/*
 * Serves two callbacks through one Object target. As an OkHttp callback, it splits a binary pull
 * response into frames and parses each into a typed message. It records sequence numbers for types
 * 3 and 4 in the scheduler's PushStats and posts each parsed message to the pullBus.
 * handleReferrer reacts to an install-referrer connection result by updating the Facebook SDK's
 * app-event preferences.
 */
package app.message;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.binary.BinaryUtil;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.brabetix.r2d2.message.AbstractMessage;
import com.brabetix.r2d2.message.TypedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One callback type with two uses: as an HTTP callback, target must be the PushScheduler given to
 * the constructor; handleReferrer needs target to be an InstallReferrerClient. A mismatched target
 * fails at the cast.
 */
public final class ReferrerCallback implements Callback
{
	public Object target;
	
	public ReferrerCallback(Object target)
	{
		this.target = target;
	}

	public ReferrerCallback()
	{
	}

	/**
	 * A failed call is dropped without notice.
	 */
	@Override
	public void onFailure(Call httpcall, IOException ioexception)
	{
	}

	@Override
	public void onResponse(Call httpcall, Response httpresponse) throws IOException
	{
		PushScheduler pushscheduler = (PushScheduler)target;
		// An unsuccessful response is closed and nothing else happens. A successful one is read
		// fully by bytes(), which also closes the body.
		if (!httpresponse.isSuccessful())
		{
			httpresponse.close();
		}
		if (httpresponse.isSuccessful())
		{
			byte abyte0[] = httpresponse.body().bytes();
			ArrayList arraylist;
			Iterator iterator;
			for (iterator = (arraylist = (ArrayList)MessageUtils.splitFrames(abyte0)).iterator(); iterator.hasNext();)
			{
				byte abyte1[] = (byte[])iterator.next();
				TypedMessage typedmessage = MessageUtils.parseMessage(abyte1);
				if (typedmessage != null)
				{
					// Types 3 and 4 are cast to AbstractMessage, and the latest sequence number is
					// stored under the message name. Modes 0 and 3 set lastSyncTime and any other
					// mode sets lastPollTime. For example, sequence 42 in mode 3 stores name -> 42
					// and sets lastSyncTime to 42.
					if ((typedmessage.getType() == 3) || (typedmessage.getType() == 4))
					{
						PushStats pushstats = pushscheduler.stats;
						AbstractMessage abstractmessage = (AbstractMessage)typedmessage;
						long l = abstractmessage.sequenceNumber;
						long l1 = l;
						String s = abstractmessage.name;
						pushstats.entries.put(s, Long.valueOf(l1));
						byte byte0 = abstractmessage.mode;
						if ((byte0 == 0) || (byte0 == 3))
						{
							pushstats.lastSyncTime = l1;
						} else
						{
							pushstats.lastPollTime = l1;
						}
					}
					// Every parsed frame is posted, not only types 3 and 4; a frame that cannot be
					// parsed is logged as hex and skipped.
					pushscheduler.context.pullBus.post(typedmessage);
				} else
				{
					Log.w("u", (new StringBuilder("Cannot parse g5 pull msg: ")).append(BinaryUtil.toHex(abyte1)).toString());
				}
			}

		}
	}
	
	/**
	 * Code 0 reads the referrer, stores it when it qualifies, and marks the referrer as updated.
	 * Code 2 only marks it as updated, and other codes change nothing. Then the client connection
	 * is ended. Throwables go to CrashShieldHandler, and once that handler flags this object the
	 * method does nothing.
	 */
	public void handleReferrer(int installReferrerResponseCode) {
		InstallReferrerClient referrerClient = (InstallReferrerClient)this.target;
		if (!CrashShieldHandler.isObjectCrashing(this)) {
			try {
				ReferrerDetails response;
				switch (installReferrerResponseCode) {
				case 0:
				try {
					response = referrerClient.getInstallReferrer();
				} catch (RemoteException e) {
					// Breaking here skips the processing below, but the client is still released
					// after the switch.
					break;
				}
				String referrer = response.a.getString("install_referrer");
				// The match is case-sensitive, so "FB" does not qualify, while "fb" anywhere in
				// the string does.
				if (referrer != null && (kotlin.text.StringsKt.contains(referrer, "fb", false) || kotlin.text.StringsKt.contains(referrer, "facebook", false))) {
					com.facebook.FacebookSdk.getApplicationContext()
							.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
							.putString("install_referrer", referrer).apply();
				}
				com.facebook.FacebookSdk.getApplicationContext()
						.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
						.putBoolean("is_referrer_updated", true).apply();
				break;
				case 2:
				com.facebook.FacebookSdk.getApplicationContext()
						.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
						.putBoolean("is_referrer_updated", true).apply();
				break;
				}
				try {
					referrerClient.endConnection();
					return;
				} catch (Exception e) {
					return;
				}
			} catch (Throwable th) {
				CrashShieldHandler.handleThrowable(th, this);
			}
		}
	}
	
}
