package q9;

/** The confirmation step of a DCA cancel. */
public class ConfirmPresenter {

    public interface View {
        /** True while the picked plans may not be changed. */
        boolean isSelectionLocked();
    }
}
