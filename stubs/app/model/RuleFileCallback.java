// Stand-in for the Facebook SDK's rule-file step of model loading (internal to facebook-core): once a task's rule
// file is there, the task gets that file and the loaded model.
package app.model;

import com.facebook.appevents.internal.FileDownloadTask;
import java.io.File;

public class RuleFileCallback implements FileDownloadTask.Callback {
    private final ModelLoader.Task task;
    private final Model model;

    public RuleFileCallback(ModelLoader.Task task, Model model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        onFileLoaded(file);
    }

    public void onFileLoaded(File file) {
        task.ruleFile = file;
        task.model = model;
    }
}
