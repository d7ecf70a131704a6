/*
 * Posts one FavouriteListRequest to the server's setting endpoint as a form field, using the
 * shared HTTP client and blocking until the response arrives; an IOException is only logged.
 */
package app.order6;

import com.google.gson.Gson;

import java.io.IOException;

import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.session2.Session;
import app.trading.dto.FavouriteListRequest;
import okhttp3.FormBody;
import okhttp3.Request;

public final class SettingSubmitter {
	public static void submitSetting(FavouriteListRequest request) {
		Gson gson = new Gson();
		// The JSON is wrapped in brackets, so the setting field carries a one-element array such
		// as [{...}].
		StringBuilder builder = new StringBuilder("[");
		builder.append(gson.toJson(request));
		builder.append("]");

		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("setting", builder.toString());

		FormBody formBody = formBuilder.build();
		ResultHandler msgRunnable = ResultHandler.instance;
		// Host and path both come from the Session singleton, and the scheme is always https.
		String format = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.getSettingUrl();

		Request.Builder builder2 = new Request.Builder();
		builder2.url(format);
		builder2.method("POST", formBody);

		Request httpRequest = builder2.build();
		try {
			((HttpClientHolder) msgRunnable.state).currentClient()
					.newCall(httpRequest)
					.execute()
					.body()
					.string();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
