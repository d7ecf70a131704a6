package tabs;

/** A page of a tab screen that the screen hands its data to. */
public interface TabPageFragment {
}
