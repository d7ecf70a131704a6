/*
 * Cache key made of a wrapped Key and an int. Two keys are equal only when both parts are equal,
 * and hashCode mixes the same two parts, so equal keys always hash alike.
 */
package app.key;

import image.pipeline.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class CompositeKey implements Key {
	public final int number;
	public final Key key;

	public CompositeKey(int number, Key key) {
		this.number = number;
		this.key = key;
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		key.updateDigest(messageDigest);
		// Integer.SIZE / Byte.SIZE is 32 / 8 = 4, so the int follows the wrapped key's bytes as
		// four big-endian bytes: 1 gives 00 00 00 01.
		messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(number).array());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof CompositeKey) {
			CompositeKey other = (CompositeKey) o;
			return number == other.number && key.equals(other.key);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Util.hashCode(key, number);
	}
}
