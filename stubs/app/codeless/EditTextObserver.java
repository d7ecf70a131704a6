// Stand-in for the Facebook SDK's codeless EditText observer (no served package has it, and no event leaves the
// app): it keeps the text fields handed to it, so that what they hold can be read when an event is matched.
package app.codeless;

import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;

public class EditTextObserver {
    public final List<EditText> observed = new ArrayList<>();

    public void observe(EditText view) {
        if (!observed.contains(view)) observed.add(view);
    }
}
