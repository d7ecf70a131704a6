/*
 * Forwards the incoming link to MainActivity and then finishes. A link whose path starts with
 * "/streaming-twofa/" is rewritten first. Every occurrence of its scheme and host is replaced with
 * the app's own scheme and the host "2fa-login". Any other link, or a null one, is passed on
 * unchanged.
 */
package com.brabetix.streaming;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brabetix.streaming.util.EdgeToEdgeUtil;

/** Forwards incoming links to {@link MainActivity}, rewriting two-factor login links to the app's own scheme. */
public class AppLinkActivity extends Activity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EdgeToEdgeUtil.enableEdgeToEdge(this);

    var uri = getIntent().getData();
    if (uri != null) {
      var path = uri.getPath();
      var host = uri.getHost();
      var scheme = uri.getScheme();

      if (path != null && path.startsWith("/streaming-twofa/")) {
        var originalScheme = scheme + "://" + host;
        var rewriteScheme = getString(R.string.uri_scheme) + "://2fa-login";

        var newUriStr = uri.toString().replace(originalScheme, rewriteScheme);
        newUriStr += newUriStr.contains("?") ? "&" : "?";
        newUriStr += "random=" + Math.random();

        uri = Uri.parse(newUriStr);
      }
    }

    var newIntent = new Intent(this, MainActivity.class);
    newIntent.setData(uri);
    finish();
    startActivity(newIntent);
  }
}
