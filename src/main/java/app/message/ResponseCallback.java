package app.message;

import android.content.res.Resources;

import app.api.ApiResponse;
import ki.d0_2;
import ki.d_2;
import ki.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * What target holds depends on the constructor. The HTTP callbacks need the bh.c_2 one, and b()
 * needs the Resources one. Any other combination fails at the cast.
 */
public final class ResponseCallback
	implements e_2, l3.b_2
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
	public void onFailure(d_2 httpcall, IOException ioexception)
	{
		ApiResponse apiresponse = new ApiResponse();
		// A status of -1 marks a transport failure, and the body carries the exception message in
		// the platform default charset.
		apiresponse.statusCode = -1;
		apiresponse.body = ioexception.getMessage().getBytes();
		((bh.c_2)target).e(apiresponse);
	}

	@Override
	public void onResponse(d_2 httpcall, d0_2 httpresponse)
	{
		ApiResponse apiresponse = new ApiResponse();
		apiresponse.statusCode = httpresponse.l;
		apiresponse.body = httpresponse.o.f();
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
