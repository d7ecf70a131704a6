/*
 * Simple adapter fixed to java.lang.Class through the one-argument constructor.
 */
package typeadapters;

public final class ClassAdapter extends SimpleTypeAdapter {

    public ClassAdapter() {
        super(Class.class);
    }

}
