// Stand-in for the Facebook SDK's on-device model loader (its ML model tasks are internal to facebook-core, and
// nothing is fetched for the app): a task names its use case, version and rule file address, and is given its
// rule file and model once both are loaded.
package app.model;

import java.io.File;

public class ModelLoader {
    public static class Task {
        public String useCase;
        public int versionId;
        public String ruleUrl;
        public File ruleFile;
        public Model model;
    }
}
