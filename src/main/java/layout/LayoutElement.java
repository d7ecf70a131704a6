package layout;

/**
 * An element that SenseTrackingHelper.placeAt takes; nothing reads any member of it.
 */
public class LayoutElement {
}
