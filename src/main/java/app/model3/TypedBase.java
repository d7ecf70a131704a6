/*
 * Empty generic abstract class carrying only a type parameter.
 */
package app.model3;

public abstract class TypedBase<T> {}
