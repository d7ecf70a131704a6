/*
 * Fits two callback interfaces onto one field. OkHttp results become ApiResponse objects posted to
 * an EventBus, and the Glide transcoder wraps a Bitmap resource as a lazily created BitmapDrawable
 * using the stored Resources.
 */
package app.message;

import android.content.res.Resources;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.api.ApiResponse;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * What target holds depends on the constructor. The HTTP callbacks need the EventBus one, and b()
 * needs the Resources one. Any other combination fails at the cast.
 */
public final class ResponseCallback
	implements Callback, ResourceTranscoder<Bitmap, BitmapDrawable>
{
	public final Object target;

	/**
	 * Stores a copy of the list, or an empty one when it is null, so later changes to the caller's
	 * list do not show here.
	 */
	public ResponseCallback(List list)
	{
		if (list == null)
			list = new ArrayList(0);
		target = new ArrayList(list);
	}

	public ResponseCallback(String s, EventBus eventbus)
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
		// A failure is posted with status -1 and the exception message as bytes, empty when the
		// message is null, so subscribers get one type for both outcomes.
		ApiResponse apiresponse = new ApiResponse();
		apiresponse.statusCode = -1;
		apiresponse.body = (ioexception.getMessage() != null ? ioexception.getMessage() : "").getBytes();
		((EventBus)target).post(apiresponse);
	}

	@Override
	public void onResponse(Call httpcall, Response httpresponse) throws IOException
	{
		// The whole body is read into memory, and any status code, errors included, is posted as
		// it is.
		ApiResponse apiresponse = new ApiResponse();
		apiresponse.statusCode = httpresponse.code();
		apiresponse.body = httpresponse.body().bytes();
		((EventBus)target).post(apiresponse);
	}
	
	@Override
	public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
		Resources resources = (Resources)this.target;
		// A null input yields null rather than a resource.
		if (resource != null) {
			return LazyBitmapDrawableResource.obtain(resources, resource);
		}
		return null;
	}
}
