/*
 * Fills two static lookup tables once, during class initialization, each keyed by Class.getName().
 * _ADAPTERS maps a type name to a TypedBase adapter instance, and ADAPTERS maps a type name to an
 * adapter class. Primitive and boxed forms are registered separately because their names differ:
 * int.class.getName() gives "int", Integer.class.getName() gives "java.lang.Integer". Lookups must
 * use that same getName form, and a later put under an existing name replaces the earlier entry.
 */
package app.serialize;

import androidx.datastore.preferences.protobuf.g_2;

import app.model3.TypedBase;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import typeadapters.AtomicBooleanAdapter;
import typeadapters.AtomicIntegerAdapter;
import typeadapters.AtomicLongAdapter;
import typeadapters.CalendarAdapter;
import typeadapters.ClassAdapter;
import typeadapters.DateAdapter;
import typeadapters.DoubleAdapter;
import typeadapters.EnumSetAdapter;
import typeadapters.FileAdapter;
import typeadapters.FloatAdapter;
import typeadapters.HexAdapter;
import typeadapters.IntegerAdapter;
import typeadapters.LongAdapter;
import typeadapters.NumberAdapter;
import typeadapters.NumberIntAdapter;
import typeadapters.NumberTypeAdapter;
import typeadapters.ObjectAdapter;
import typeadapters.ShortAdapter;
import typeadapters.StringBufferAdapter;
import typeadapters.UUIDAdapter;

import data.Payload;

public abstract class TypeAdapterRegistry extends g_2 implements Serializable {

	public static final Map<String, Class<?>> ADAPTERS;
	public static final Map<String, TypedBase> _ADAPTERS;

	static {
		ADAPTERS = new HashMap<String, Class<?>>();
		_ADAPTERS = new HashMap<String, TypedBase>();

		// Some entries share one INSTANCE across several names, while others get their own adapter
		// built with the Class it serves, such as the separate IntegerAdapter for Integer and for
		// int.
		_ADAPTERS.put(String.class.getName(), new UUIDAdapter(String.class));
		_ADAPTERS.put(StringBuffer.class.getName(), NumberTypeAdapter.INSTANCE);
		_ADAPTERS.put(StringBuilder.class.getName(), NumberTypeAdapter.INSTANCE);
		_ADAPTERS.put(
			Character.class.getName(),
			NumberTypeAdapter.INSTANCE
		);
		_ADAPTERS.put(char.class.getName(), NumberTypeAdapter.INSTANCE);
		_ADAPTERS.put(Integer.class.getName(), new IntegerAdapter(Integer.class));
		_ADAPTERS.put(int.class.getName(), new IntegerAdapter(int.class));
		_ADAPTERS.put(Long.class.getName(), new LongAdapter(Long.class));
		_ADAPTERS.put(long.class.getName(), new LongAdapter(long.class));
		_ADAPTERS.put(Byte.class.getName(), NumberIntAdapter.INSTANCE);
		_ADAPTERS.put(byte.class.getName(), NumberIntAdapter.INSTANCE);
		_ADAPTERS.put(Short.class.getName(), ShortAdapter.INSTANCE);
		_ADAPTERS.put(short.class.getName(), ShortAdapter.INSTANCE);
		_ADAPTERS.put(Double.class.getName(), new DoubleAdapter(Double.class));
		_ADAPTERS.put(double.class.getName(), new DoubleAdapter(double.class));
		_ADAPTERS.put(Float.class.getName(), FloatAdapter.INSTANCE);
		_ADAPTERS.put(float.class.getName(), FloatAdapter.INSTANCE);
		_ADAPTERS.put(
			boolean.class.getName(),
			new StringBufferAdapter(boolean.class)
		);
		_ADAPTERS.put(
			Boolean.class.getName(),
			new StringBufferAdapter(Boolean.class)
		);
		_ADAPTERS.put(
			BigInteger.class.getName(),
			new NumberAdapter(BigInteger.class)
		);
		_ADAPTERS.put(
			BigDecimal.class.getName(), new NumberAdapter(BigDecimal.class)
		);
		_ADAPTERS.put(Calendar.class.getName(), CalendarAdapter.INSTANCE);
		_ADAPTERS.put(Date.class.getName(), DateAdapter.INSTANCE);

		// A mixed table: each value is either an adapter instance or an adapter class, and the
		// loop below sorts them into the two maps.
		Map<Class<?>, Object> directTypes = new HashMap<Class<?>, Object>();
		directTypes.put(URL.class, new NumberTypeAdapter(URL.class, 0));
		directTypes.put(URI.class, new NumberTypeAdapter(URI.class, 0));
		directTypes.put(Currency.class, new NumberTypeAdapter(Currency.class, 0));
		directTypes.put(UUID.class, new HexAdapter(UUID.class));
		directTypes.put(Pattern.class, new NumberTypeAdapter(Pattern.class, 0));
		directTypes.put(Locale.class, new NumberTypeAdapter(Locale.class, 0));
		directTypes.put(AtomicBoolean.class, AtomicBooleanAdapter.class);
		directTypes.put(AtomicInteger.class, AtomicIntegerAdapter.class);
		directTypes.put(AtomicLong.class, AtomicLongAdapter.class);
		directTypes.put(File.class, FileAdapter.class);
		directTypes.put(Class.class, ClassAdapter.class);
		directTypes.put(Void.class, ObjectAdapter.INSTANCE);
		directTypes.put(void.class, ObjectAdapter.INSTANCE);

		// Instances are registered directly, adapter classes by type name
		for (Map.Entry<Class<?>, Object> entry : directTypes.entrySet()) {
			Object adapter = entry.getValue();
			// A value that is neither a TypedBase nor a Class fails the cast with
			// ClassCastException, which aborts class initialization. All keys here are distinct,
			// so HashMap's iteration order does not change the result.
			if (adapter instanceof TypedBase) {
				_ADAPTERS.put(entry.getKey().getName(), (TypedBase) adapter);
			} else {
				ADAPTERS.put(entry.getKey().getName(), (Class<?>) adapter);
			}
		}

		// Payload is added after the loop, as a class entry in ADAPTERS.
		ADAPTERS.put(Payload.class.getName(), EnumSetAdapter.class);
	}

	public TypeAdapterRegistry() {
		// The superclass constructor receives 0. The two maps are static, so every instance shares
		// them.
		super(0);
	}

}
