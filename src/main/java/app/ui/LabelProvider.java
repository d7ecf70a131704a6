package app.ui;

/**
 * An item that a picker list shows by its label.
 */
public interface LabelProvider {
    String getDisplayLabel();
}
