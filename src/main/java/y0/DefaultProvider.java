package y0;

/** A default value handed to the older password validator (the dialog passes 18). */
public final class DefaultProvider {
    public final int value;

    public DefaultProvider(int value) {
        this.value = value;
    }
}
