package app.input;

/**
 * Stand-in: a text field's end-icon handler whose click app.ui.ClickDispatcher (case 9) forwards;
 * nothing in the app creates one.
 */
public interface InputController {
    void handleClick();
}
