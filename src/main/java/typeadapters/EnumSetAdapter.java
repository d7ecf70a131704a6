/*
 * Adapter over Payload, built directly on TypeAdapterBase rather than SimpleTypeAdapter.
 */
package typeadapters;

import data.Payload;

public final class EnumSetAdapter extends
        TypeAdapterBase<Payload>
{

    public EnumSetAdapter()
    {
	super(Payload.class);
    }

}
