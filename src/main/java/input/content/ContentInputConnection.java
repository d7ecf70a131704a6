/*
 * Wraps an InputConnection so that rich content committed by a keyboard, such as an image URI, is
 * built into a content payload and offered to the listener's target view before the wrapped
 * connection sees it.
 */
package input.content;

import app.listeners.CallbackAdapter;
import app.web.ContentBuilder;
import app.web.ViewInsetsRegistry;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import widget.ContentReceiverView;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CallbackAdapter listener;

    public ContentInputConnection(InputConnection inputConnection, CallbackAdapter callbackAdapter) {
        // false makes the wrapper non-mutable, so its target connection is fixed at construction.
        super(inputConnection, false);
        this.listener = callbackAdapter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ContentInfoWrapper contentInfoWrapper;
        if (inputContentInfo == null) {
            contentInfoWrapper = null;
        } else {
            contentInfoWrapper = new ContentInfoWrapper(new ContentInfoWrapper.Impl(inputContentInfo));
        }
        // The listener's target must be a ContentReceiverView, otherwise this cast throws.
        ContentReceiverView target = (ContentReceiverView) this.listener.target;
        Bundle extras;
        // Flag 1 asks for read permission on the content URI
        if ((i & 1) != 0) {
            try {
                contentInfoWrapper.impl.info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission cannot be obtained, the commit goes to the wrapped connection
                // unchanged.
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo grantedInfo = contentInfoWrapper.impl.info;
            // The caller's bundle is copied rather than altered before the granted
            // InputContentInfo is stored under the androidx key for the receiver.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
        } else {
            extras = bundle;
        }
        InputContentInfo info = contentInfoWrapper.impl.info;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentBuilder.Builder builder;
        // Both builders get the same clip and source code 2; Android S and later use Api31Builder,
        // older versions fill the legacy builder's fields directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentBuilder.Api31Builder(clipData, 2);
        } else {
            ContentBuilder.LegacyBuilder legacyBuilder = new ContentBuilder.LegacyBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(extras);
        // A null result from receiveContent returns true at once; any other result sends the
        // original arguments on to the wrapped connection.
        return ViewInsetsRegistry.receiveContent(target, builder.build()) == null || super.commitContent(inputContentInfo, i, bundle);
    }
}
