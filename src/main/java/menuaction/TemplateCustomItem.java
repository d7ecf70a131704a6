package menuaction;

/**
 * Page-menu entry that opens a customize (template) web page in TemplateCustomActivity.
 */
public final class TemplateCustomItem {
    public String url;
    public int sortOrder;
    public boolean enabled;
    public String label;
    public boolean selected;
}
