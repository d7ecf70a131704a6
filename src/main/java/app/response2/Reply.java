/*
 * Plain holder for a success flag, a text message and an immutable Details block. It also keeps
 * one lastError string that is shared at class level.
 */
package app.response2;

public final class Reply {
    public boolean success;
    public Message2 message;
    public Details details;
    /**
     * Static, so one value is shared by all Reply instances. It starts empty, and any code can
     * overwrite it.
     */
    public static String lastError = "";
    public static final class Details {
        public final String code;
        public final String title;
        public final String status;
        /**
         * final only fixes the reference. The list passed to the constructor is stored as given,
         * so whoever holds it can still change its contents.
         */
        public final java.util.List<String> items;
        public final String date;
        public final String time;
        public final String note;

        public Details(String code, String title, String status, java.util.List<String> items, String date, String time, String note) {
            this.code = code;
            this.title = title;
            this.status = status;
            this.items = items;
            this.date = date;
            this.time = time;
            this.note = note;
        }
    }

    /**
     * This Message2 is static, unlike the inner classes of the same name in the other response
     * types, so new Reply.Message2(text) needs no Reply.
     */
    public static final class Message2 {
        public String text;
        public Message2(String text) {
            this.text = text;
        }
    }
}
