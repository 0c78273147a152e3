/*
 * Holds two object definitions fixed at construction and returns them through getFirst and
 * getSecond.
 */
package unnamed;

import syviza.definition.ObjectDef;

final class DefinitionPair {
	private final ObjectDef first;
	private final ObjectDef second;
	
	public DefinitionPair(
			HandlerRegistry registry,
			LockType lockType,
			ObjectDef first,
			ObjectDef second) {
		this.first = first;
		this.second = second;
	}
	
	public final ObjectDef getFirst() {
		return first;
	}
	
	public final ObjectDef getSecond() {
		return second;
	}
}
