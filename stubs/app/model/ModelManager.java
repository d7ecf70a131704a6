// Stand-in for the Facebook SDK's model manager (internal to facebook-core): the folder that model and rule files
// are kept in, handed on to the SDK's own.
package app.model;

import java.io.File;

public class ModelManager {
    public static File getModelDirectory() {
        return com.facebook.appevents.ml.Utils.getMlDir();
    }
}
