/*
 * Simple adapter fixed to java.io.File through the one-argument constructor.
 */
package typeadapters;

import java.io.File;

public final class FileAdapter extends SimpleTypeAdapter {

    public FileAdapter() {
        super(File.class);
    }

}
