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
        // Every getString/getBoolean throws on a missing key, so the first absent key leaves all
        // later fields at null or false.
        try {
            this.date = jSONObject.getString("date");
            this.filePath = jSONObject.getString("filePath");
            this.hasAttachment = jSONObject.getBoolean("hasAttach");
            this.id = jSONObject.getString("id");
            this.instrumentId = jSONObject.getString("instrumentID");
            jSONObject.getString("language");
            this.link = jSONObject.getString("link");
            this.source = jSONObject.getString("source");
            this.time = jSONObject.getString("time");
            this.title = jSONObject.getString("title");
            // Titles arrive as Thai text decoded with the wrong charset
            this.title = new String(this.title.getBytes("ISO8859-1"), "TIS-620");
            this.type = jSONObject.getString("type");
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
