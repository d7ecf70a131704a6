/*
 * Static helpers that read session-wide state: the Session singleton's stream host config, login
 * info and data cache, plus the application object reached through AppContextHolder. None of them
 * keep state of their own.
 */
package com.brabetix.streaming.util;


import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import appcontext.AppContextHolder;
import app.session2.Session;

import com.brabetix.streaming.StreamingApplication;

import java.util.Iterator;
import java.util.Map;

public final class SessionUtils {

   /**
    * Keys are applied in the map's iteration order, and every occurrence of each key is replaced.
    * A later key can also match text produced by an earlier replacement. Example: "{a}-{b}" with
    * {a}->x and {b}->y gives "x-y".
    */
   public static String replacePlaceholders(String text, Map<String, String> replacements) {
      Iterator<Map.Entry<String, String>> iterator = replacements.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         text = text.replace(entry.getKey(), entry.getValue());
      }

      return text;
   }

   /**
    * Falls back to the application's gateway URL when there is no stream host config or its
    * brokerName is null.
    */
   public static String getSessionAccount() {
      HostConfig endpoint = Session.getInstance().streamHandler;
      String brokerName = null;
      if(endpoint != null) {
         brokerName = endpoint.brokerName;
      }

      if(brokerName != null){
         return brokerName;
      }else{
         return getAppKey();
      }
   }

   /** The API gateway host of the /api/um/v1 user-management calls (apiGatewayUrl). */
   public static String getApiHost() {
      return getAppKey();
   }

   public static String getAppKey() {
      return ((StreamingApplication) AppContextHolder.getInstance().context.getApplicationContext()).apiGatewayUrl;
   }

   /**
    * Returns null when there is no login info in the session.
    */
   public static String getUserName() {
      UserLoginInfo connection = Session.getInstance().connection;
      return connection != null?connection.brokerId:null;
   }

   /**
    * Defaults to 5 when the data cache has no feed interval.
    */
   public static int getRefreshInterval() {
      Integer interval = Session.getInstance().dataCache.getFracMarketFeedInterval();
      return interval == null?5:interval.intValue();
   }
}
