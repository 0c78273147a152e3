/*
 * Merges two values into one, given a ProtectionType.
 */
package unnamed;

public interface Combiner {
	public Object combine(wmt.common.framework.ProtectionType type, Object left, Object right);
}
