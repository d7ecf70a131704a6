/*
 * Abstract Serializable base that fixes this class's serialVersionUID at 1.
 */
package app.serialize;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {

	private static final long serialVersionUID = 1;
}
