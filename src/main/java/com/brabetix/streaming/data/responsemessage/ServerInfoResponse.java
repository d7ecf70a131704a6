package com.brabetix.streaming.data.responsemessage;

/**
 * The login system's answer for one user (LoginRequests.fetchServerInfo): the hosts of the user's
 * system, or the error to show. A streaming-disabled reply carries the error "DISABLE_STREAMING"
 * and leaves the server's text in disabledMessage.
 */
public class ServerInfoResponse {
    public static String disabledMessage = "";

    public boolean hasError;
    public ErrorMessage error;
    public Servers servers;

    public static ServerInfoResponse failure(String message) {
        ServerInfoResponse response = new ServerInfoResponse();
        response.hasError = true;
        response.error = new ErrorMessage(message);
        return response;
    }

    public static class ErrorMessage {
        public final String message;

        public ErrorMessage(String message) {
            this.message = message;
        }
    }

    /**
     * itp, deriv (itpd) and mm hosts of the system; the gateway is the internal host, the RN host the
     * voip host and the app host the second binary-data host. The auth host is the login's own
     * endpoint, with no further path.
     */
    public static class Servers {
        public String itpHost;
        public String itpdHost;
        public String mmHost;
        public String internalHost;
        public String voipHost;
        public String binData2Host;
        public String authHost;
        public String authPath = "";
    }
}
