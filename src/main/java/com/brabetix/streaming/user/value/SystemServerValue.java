/*
 * Describes one server entry and resolves its host on each call from the client's firmware URL
 * maps. The client is taken from EventDispatcher in the constructor. It is transient, so it is
 * null after deserialization; getHost then lands in its catch and returns the cached host.
 */
package com.brabetix.streaming.user.value;

import com.brabetix.r2d2.Firmware;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import app.trading.RequestType;

import java.io.Serializable;

public class SystemServerValue implements Serializable {
  public String name;
  public String code;
  private String cachedHost;

  public String protocol;
  public String port;
  public String path;
  transient R2d2Client serviceClient = null;

  public SystemServerValue(String name, String code, String host, String protocol, String port, String path) {
    this.serviceClient = EventDispatcher.getClient();
    this.name = name;
    this.code = code;
    this.cachedHost = host;
    this.protocol = protocol;
    this.port = port;
    this.path = path;
  }

  public final String getMmServer() { return getHost(); }
  public final String getApiHost() { return getHost(); }

  // Prefers the host from the current bookmarks and caches it; falls back to the cached host.
  public final String getHost() {
    String host = this.cachedHost;
    String tmp = this.cachedHost;
    try {
      Firmware prof = this.serviceClient.getCore().getFirmware();
      if (prof == null) {
        return this.cachedHost;
      }

      // The primary flag picks which URL map to read under MM_HOST. A null firmware, a missing or
      // empty entry, or any exception leaves the cached host unchanged and returns it.
      if (prof.primary) {
        tmp = prof.primaryUrls.get(RequestType.MM_HOST);
      } else {
        tmp = prof.secondaryUrls.get(RequestType.MM_HOST);
      }
      if (tmp == null) {
        return this.cachedHost;
      }

      if (tmp.length() <= 0) {
        return host;
      }
    } catch (Exception localException) {
      return this.cachedHost;
    }
    this.cachedHost = tmp;

    return tmp;
  }
}
