// Stand-in for the RootBeer library's package and binary checks under the name RootChecker calls
// them by: b(packages) tells whether any of the packages is installed, a(binary) whether the
// binary is in one of the su search paths (q8.a_2.a()).
package q8;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public final class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public boolean b(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : packages) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean a(String binary) {
        for (String path : a_2.a()) {
            if (new File(path, binary).exists()) {
                return true;
            }
        }
        return false;
    }
}
