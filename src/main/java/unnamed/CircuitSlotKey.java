/*
 * Immutable key that names a circuit by shelf, slot, Category and index, with value equality,
 * hashing and ordering. The constructor checks each int with Preconditions.requireInRange against
 * 0 and rejects a null category. equals and hashCode use all four fields, and toString prints them
 * as localized, labelled text.
 */
package unnamed;

public final class CircuitSlotKey implements Comparable {
	private final int shelf;
	private final int slot;
	private final Category circuit;
	private final int index;

	public CircuitSlotKey(int shelf, int slot,Category circuit,int index) {
		Preconditions.requireInRange(shelf, 0);
		Preconditions.requireInRange(slot, 0);
		Preconditions.requireNonNull(circuit);
		Preconditions.requireInRange(index, 0);
		this.shelf = shelf;
		this.slot = slot;
		this.circuit = circuit;
		this.index = index;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final int getShelf() {
		return shelf;
	}
	
	public final int getSlot() {
		return slot;
	}
	
	public final Category getCircuit() {
		return circuit;
	}

	public final String toString() {
		StringBuffer buf;
		(buf = new StringBuffer()).append(index);
		// Each number is followed by its label from AttributeKeys, resolved with no arguments; for
		// example, index 2, shelf 1 and slot 3 give "2 <index label>, 1 <shelf label>, 3 <slot
		// label>, " followed by the lowercased category text.
		buf.append(" " + AttributeKeys.indexLabel.resolve(false, new String[0]) + ", ");
		buf.append(shelf);
		buf.append(" " + AttributeKeys.shelfLabel.resolve(false, new String[0]) + ", ");
		buf.append(slot);
		buf.append(" " + AttributeKeys.slotLabel.resolve(false, new String[0]) + ", ");
		buf.append(circuit.toString().toLowerCase());
		return buf.toString();
	}

	public final boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof CircuitSlotKey))
			return false;
		CircuitSlotKey test;
		if ((test = (CircuitSlotKey) other).slot != this.slot)
			return false;
		if (test.index != this.index)
			return false;
		if (test.shelf != this.shelf)
			return false;
		if (!(this.circuit.equals(test.circuit)))
			return false;
		return true;
	}

	public final int hashCode() {
		int result;
		// This is a base-29 polynomial hash seeded with 29 plus shelf; for example, shelf 1 and
		// slot 2 give 30*29+2 = 872 before the category hash and the index are folded in.
		result = (29 + shelf)*29+slot;
		result = result * 29 + circuit.hashCode();
		result = result * 29 + index;
		return result;

	}

	/**
	 * Orders by shelf, then slot, then category name; the index is ignored, so keys differing only
	 * in index compare as 0 though not equal. A non-CircuitSlotKey argument gives -1.
	 */
	public final int compareTo(final Object obj) {
		if (!(obj instanceof CircuitSlotKey))
			return -1;
		CircuitSlotKey dest;
		int rel;
		// The sign of the plain difference decides the order; for example, shelf 2 against shelf 5
		// gives -3, so slot and name are compared only on a tie.
		if ((rel = this.shelf - (dest=(CircuitSlotKey) obj).shelf) == 0)
			rel = this.slot - dest.slot;
		if (rel==0)
			rel = this.circuit.getName().compareTo
			(dest.circuit.getName());
		return rel;

	}

}
