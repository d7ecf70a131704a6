/*
 * Parses a trimmed, pipe-separated login reply. A first field of "T" means success with token,
 * session id and expiry; anything else is a failure carrying the second field as its message. Any
 * parse error yields null.
 */
package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

public final class LoginResult {
   public boolean success;
   public String errorMessage;
   public String token;
   public String sessionId;
   public int expiresIn;

   public static LoginResult parse(String text) {
      LoginResult result = new LoginResult();

      try {
         String trimmed = text.trim();
         String[] parts = trimmed.split(Pattern.quote("|"));
         // For example, "F|Bad password" gives success false and errorMessage "Bad password".
         if ("T".equals(parts[0])) {
            result.success = true;
            result.token = parts[1];
            result.sessionId = parts[2];
            // A reply with too few fields, or a non-numeric expiry, throws and is turned into null
            // below.
            result.expiresIn = Integer.parseInt(parts[3]);
         } else {
            result.success = false;
            result.errorMessage = parts[1];
         }

         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
