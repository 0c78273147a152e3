/*
 * Marker subtype of IllegalArgumentException that adds no fields or methods.
 */
package unnamed;

public final class ArgumentException extends IllegalArgumentException {
	
}
