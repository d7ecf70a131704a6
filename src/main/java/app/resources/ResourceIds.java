/*
 * Holds a single compile-time int resource id constant.
 */
package app.resources;

public final class ResourceIds {
    public static final int view_tree_view_model_store_owner = 2131364580;
}
