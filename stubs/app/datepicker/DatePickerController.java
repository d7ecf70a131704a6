package app.datepicker;

import picker.DateDialog;

/**
 * Stand-in: what a shown picker.DateDialog redraws when its limits change; view and pageView both
 * put the dialog's current limits on its picker.
 */
public class DatePickerController {
    public final Page view;
    public final Page pageView;

    public DatePickerController(DateDialog dialog) {
        this.view = new Page(dialog);
        this.pageView = this.view;
    }

    public static class Page {
        private final DateDialog dialog;

        Page(DateDialog dialog) {
            this.dialog = dialog;
        }

        public void refresh() {
            dialog.applyLimits();
        }
    }
}
