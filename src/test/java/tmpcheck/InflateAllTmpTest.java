package tmpcheck;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// TEMPORARY (res-layouts helper): inflates every app layout, prints failures other than missing classes
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InflateAllTmpTest {
    @Test
    public void all() throws Exception {
        LayoutInflater base = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        LayoutInflater inf = base.cloneInContext(base.getContext());
        inf.setFactory2(new LayoutInflater.Factory2() {
            public android.view.View onCreateView(android.view.View parent, String name, android.content.Context ctx, android.util.AttributeSet attrs) {
                if (name.indexOf('.') < 0) return null;
                try { Class.forName(name); return null; } catch (Throwable t) { return new android.widget.FrameLayout(ctx, attrs); }
            }
            public android.view.View onCreateView(String name, android.content.Context ctx, android.util.AttributeSet attrs) { return onCreateView(null, name, ctx, attrs); }
        });
        int ok = 0, cnf = 0, bad = 0;
        StringBuilder sb = new StringBuilder();
        for (Field f : com.brabetix.streaming.R.layout.class.getFields()) {
            String n = f.getName();
            if (!new java.io.File("/work/main/src/main/res/layout/" + n + ".xml").exists()) continue;
            try { inf.inflate(f.getInt(null), null); ok++; }
            catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) { cnf++; continue; }
                bad++; sb.append(n).append(": ").append(c).append('\n');
            }
        }
        System.out.println("INFLATE ok=" + ok + " classNotFound=" + cnf + " bad=" + bad + "\n" + sb);
    }
}
