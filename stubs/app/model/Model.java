// Stand-in for the Facebook SDK's on-device model (internal to facebook-core): it holds the named weight tensors
// read from a model file. keyMapping renames weights; the stand-in knows no renames, so the names stay.
package app.model;

import com.facebook.appevents.ml.MTensor;
import java.util.HashMap;
import java.util.Map;

public class Model {
    public static final Map<String, String> keyMapping = new HashMap<>();

    public final Map<String, MTensor> weights;

    public Model(Map<String, MTensor> weights) {
        this.weights = weights;
    }
}
