package ce;

/**
 * The day list of an open date picker, redrawn when the selectable range changes.
 */
public interface PickerController {
    void refresh();
}
