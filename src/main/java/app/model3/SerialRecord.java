/*
 * Exception subtype of DataException that only forwards a SourceHandle to its parent constructor.
 */
package app.model3;

import app.error.DataException;

public final class SerialRecord extends DataException {
	private static final long serialVersionUID = -1;
	public SerialRecord(SourceHandle p) {
		super(p);
	}
}
