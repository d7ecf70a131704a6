package app.news;

import org.json.JSONObject;

public final class NewsItem {
    public String date;
    public String filePath;
    public boolean hasAttachment;
    public String id;
    public String instrumentId;
    public String source;
    public String time;
    public String title;
    public String type;
    public String link;

    public NewsItem(JSONObject jSONObject) {
        // A missing key leaves only its own field at null or false; the other fields are still read.
        try {
            this.date = jSONObject.optString("date", null);
            this.filePath = jSONObject.optString("filePath", null);
            this.hasAttachment = jSONObject.optBoolean("hasAttach");
            this.id = jSONObject.optString("id", null);
            this.instrumentId = jSONObject.optString("instrumentID", null);
            jSONObject.optString("language");
            this.link = jSONObject.optString("link", null);
            this.source = jSONObject.optString("source", null);
            this.time = jSONObject.optString("time", null);
            this.title = jSONObject.optString("title", null);
            this.type = jSONObject.optString("type", null);
            // Titles arrive as Thai text decoded with the wrong charset
            if (this.title != null) {
                this.title = new String(this.title.getBytes("ISO8859-1"), "TIS-620");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns source only when str is exactly "IQ"; any other value, including null, returns
     * instrumentId.
     */
    public final String getId() {
        return this.id;
    }

    /** The label the My Menu list shows for this item: the same as getSourceOrInstrumentId. */
    public final String getTitle(String newsType) {
        return getSourceOrInstrumentId(newsType);
    }

    public final String getSourceOrInstrumentId(String str) {
        if ("IQ".equals(str)) {
            return this.source;
        }
        return this.instrumentId;
    }
}
