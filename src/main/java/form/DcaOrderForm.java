package form;

/**
 * The schedule of a DCA order: frequency "monthly" or "weekly", date the day of the month ("15")
 * or of the week ("wed"), duration the count of months or weeks, session "morning" or "afternoon".
 */
public class DcaOrderForm {
    private String date;
    private String frequency;
    private String duration;
    private String session;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
