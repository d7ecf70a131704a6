package screenerstate;

/**
 * The screener the middle-version detail screen shows: its id, title and whether the user follows
 * it.
 */
public class ScreenerDetailState {
    public String id;
    public String title;
    public boolean following;
}
