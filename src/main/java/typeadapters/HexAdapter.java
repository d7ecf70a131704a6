package typeadapters;

public final class HexAdapter extends SimpleTypeAdapter
{

    /**
     * The handled class comes from the caller; nothing restricts it to a type.
     */
    public HexAdapter(Class<?> instanceClass)
    {
	super(instanceClass);
    }

    // hex digit table; the resulting array is not kept
    static {
	"0123456789abcdef".toCharArray();
    }

}
