package app.order6;

import com.google.gson.Gson;

import java.io.IOException;

import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.session2.Session;
import app.trading.dto.FavouriteListRequest;
import ki.q_2;
import ki.z_2;

public final class SettingSubmitter {
	/**
	 * Sends one request as a one-element JSON array in the "setting" form field, e.g. [{...}].
	 */
	public static void submitSetting(FavouriteListRequest request) {
		Gson gson = new Gson();
		StringBuilder builder = new StringBuilder("[");
		builder.append(gson.toJson(request));
		builder.append("]");

		q_2.a_2 formBuilder = new q_2.a_2();
		formBuilder.a("setting", builder.toString());

		q_2 formBody = formBuilder.b();
		ResultHandler msgRunnable = ResultHandler.instance;
		// Host and query are read from the current session at call time.
		String format = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.buildQuery();

		z_2.a_2 builder2 = new z_2.a_2();
		builder2.e(format);
		builder2.c("POST", formBody);

		z_2 httpRequest = new z_2(builder2);
		// An IOException is only logged, so the caller is not told whether the setting was saved.
		try {
			((HttpClientHolder) msgRunnable.state).currentClient()
					.a(httpRequest)
					.k()
					.o
					.l();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
