package app.scroll;

import app.refresh.RefreshController;

/** Stand-in: a scrolling container with a pull-to-refresh controller; nothing in the app creates one. */
public class ScrollContainer {
    public RefreshController controller;
}
