/*
 * Puts the queued ApiEvents into one ClientInfo message, serializes it into a request and posts it
 * asynchronously through the dispatcher held in config. Events leave pending only after a
 * successful response, so failed or unanswered sends keep them for a later call. The pending,
 * factory and config fields must be set before sendPending runs.
 */
package analytics;

import android.util.Log;

import app.account4.UserLoginInfo;
import app.analytics2.ApiEvent;
import app.analytics2.ClientInfo;
import app.barcode.AztecBarcodeWriter;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;

public final class StatSender {
	private static final String TAG = "LogSense";

	public ResultHandler config;
	public Session user;

	public AztecBarcodeWriter serializer;
	public ArrayList<ApiEvent> pending;
	public AlertStatFactory factory;

	/**
	 * With sendSession true, nothing is sent until a session exists and is loaded. With false, the
	 * session state is not checked.
	 */
	public final void sendPending(boolean sendSession) {
		if(pending.size() > 0){
			//check condition for send session
			if(sendSession && (user == null || !user.loaded)){
				return;
			}
			try {
				AlertStatFactory _factory = this.factory;
				String pbRoot = "";
				UserLoginInfo userInfo = Session.getInstance().connection;
				if (userInfo != null) {
					String brokerId = userInfo.brokerId;
					if (brokerId != null) {
						pbRoot = brokerId;
					}
				}
				String userRef = "";
				try {
					userRef = String.valueOf(Long.valueOf(Session.getInstance().connection.userref));
				}
				catch (Exception ignored) {
				}

				// The parsed user reference, or "" without a login or a numeric userref, is passed as the userref argument.
				ClientInfo.Builder clientInfoBuilder = _factory.createUserStat(userRef);

				// Records exactly the events added to this batch, so events queued while the
				// request is in flight stay in pending when this batch is removed.
				final ArrayList<ApiEvent> sent = new ArrayList<>();
				// Null entries are skipped and never removed. If createUserStat returned null, the
				// first addApis throws, and the whole send is logged and dropped.
				for(ApiEvent value : pending){
					if(value != null){
						clientInfoBuilder.addApis(value);
						sent.add(value);
					}
				}

				ClientInfo client = clientInfoBuilder.build();
				ApiRequest request = AztecBarcodeWriter.createProtobufRequest(client.toByteArray());

				RealtimeDispatcher dispatcher = (RealtimeDispatcher) config.helper;
				dispatcher.postAsync(request, new HttpCallback() {
					   @Override
					   public void onFailure(HttpCall call, IOException err) {
					   }
					   @Override
					   public void onResponse(HttpCall call, HttpResponse response) {
						   // drop the delivered stats from the pending list
						   if(response.successful){
							   try {
								   pending.removeAll(sent);
							   } catch (Exception e) {
								   e.printStackTrace();
							   }
						   }
					   }
				});
			}
			catch (Exception e2) {
				Log.e(TAG, "SenseAnalyticsService sendStat: error "+e2.getMessage(), e2);
			}
		}
	}
}
