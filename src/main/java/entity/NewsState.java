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
        // A missing key leaves only its own field unset; the other fields are still read.
        try {
            date = json.optString("date", null);
            filePath = json.optString("filePath", null);
            hasClip = json.optBoolean("hasAttach");
            pdfEnabled = hasClip;
            id = json.optString("id", null);
            instrumentId = json.optString("instrumentID", null);
            source = json.optString("source", null);
            time = json.optString("time", null);
            // Titles arrive as Thai text decoded with the wrong charset
            headline = json.has("title") ? new String(json.getString("title").getBytes("ISO8859-1"), "TIS-620") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** IQ news is labelled by its source, every other type by its instrument. */
    public final String getSymbol(String newsType) {
        return "IQ".equals(newsType) ? source : instrumentId;
    }
}
