/*
 * Key wrapping any object, with null rejected by checkNotNull at construction. Equality and hash
 * both delegate to the object, while the digest is fed the object's toString bytes in CHARSET.
 */
package app.key;

import app.message.MessageUtils;

import image.pipeline.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

	public final Object object;

	public ObjectKey(Object object) {
		MessageUtils.checkNotNull(object);
		this.object = object;
	}

	@Override
	public void updateDigest(MessageDigest messageDigest) {
		messageDigest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;
			return object.equals(other.object);

		}
		return false;
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return "ObjectKey{object=" + object + '}';
	}
}
