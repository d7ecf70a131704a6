/*
 * Empty abstract root that makes its subclasses Serializable without adding members.
 */
package app.model3;

import java.io.Serializable;

public abstract class SerialBase implements Serializable {}
