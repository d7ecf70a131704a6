package listener;

/**
 * Marks which form a submit presenter serves; the place-order tab gives its presenter the one with
 * id 17.
 */
public final class PositionSpinnerListener {
    public final int id;

    public PositionSpinnerListener(int id) {
        this.id = id;
    }
}
