// Stand-in for the shrunk Facebook SDK access-token holder, handed on to the served AccessToken: b_2.b() gives the
// current token (null when logged out).
package com.facebook;

public final class a_2 {
    private a_2() {}

    public static final class b_2 {
        private b_2() {}

        public static AccessToken b() {
            return AccessToken.getCurrentAccessToken();
        }
    }
}
