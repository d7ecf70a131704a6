package entity;

import org.json.JSONObject;

/**
 * One row of the news list reply; the detail page adds the attachment path it reads from the
 * news XML.
 */
public final class NewsState {
    public String date;
    public String filePath;
    public boolean hasClip;
    public String id;
    public String instrumentId;
    public String source;
    public String time;
    public String headline;
    public String pdfPath;
    public boolean pdfEnabled;

    public NewsState(JSONObject json) {
        // Every getString/getBoolean throws on a missing key, so the first absent key leaves the
        // later fields unset.
        try {
            date = json.getString("date");
            filePath = json.getString("filePath");
            hasClip = json.getBoolean("hasAttach");
            pdfEnabled = hasClip;
            id = json.getString("id");
            instrumentId = json.getString("instrumentID");
            source = json.getString("source");
            time = json.getString("time");
            // Titles arrive as Thai text decoded with the wrong charset
            headline = new String(json.getString("title").getBytes("ISO8859-1"), "TIS-620");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** IQ news is labelled by its source, every other type by its instrument. */
    public final String getSymbol(String newsType) {
        return "IQ".equals(newsType) ? source : instrumentId;
    }
}
