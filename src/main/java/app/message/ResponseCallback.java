package app.message;

import android.content.res.Resources;

import app.api.ApiResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * What target holds depends on the constructor. The HTTP callbacks need the bh.c_2 one, and b()
 * needs the Resources one. Any other combination fails at the cast.
 */
public final class ResponseCallback
	implements Callback, l3.b_2
{
	public final Object target;

	public ResponseCallback(List list)
	{
		if (list == null)
			list = new ArrayList(0);
		target = new ArrayList(list);
	}

	/**
	 * The string argument is not used.
	 */
	public ResponseCallback(String s, bh.c_2 eventbus)
	{
		target = eventbus;
	}
	
	public ResponseCallback()
	{
		this.target = new LinkedHashSet();
	}

	public ResponseCallback(Resources resources)
	{
		target = resources;
	}

	@Override
	public void onFailure(Call httpcall, IOException ioexception)
	{
		ApiResponse apiresponse = new ApiResponse();
		// A status of -1 marks a transport failure, and the body carries the exception message in
		// the platform default charset.
		apiresponse.statusCode = -1;
		apiresponse.body = ioexception.getMessage().getBytes();
		((bh.c_2)target).e(apiresponse);
	}

	@Override
	public void onResponse(Call httpcall, Response httpresponse) throws IOException
	{
		ApiResponse apiresponse = new ApiResponse();
		apiresponse.statusCode = httpresponse.code();
		apiresponse.body = httpresponse.body().bytes();
		((bh.c_2)target).e(apiresponse);
	}
	
	@Override
	public z2.t_2 b(z2.t_2 resource, x2.h_2 options) {
		Resources resources = (Resources)this.target;
		// A null resource yields null rather than a wrapper.
		if (resource != null) {
			return new g3.u_2(resources, resource);
		}
		return null;
	}
}
