/*
 * Index-based lookup: hasEntry tests an index, and entryAt returns the ValueChangeListener2 held
 * there.
 */
package unnamed;

public interface IndexedAccess {
	
	boolean hasEntry(int index);
	ValueChangeListener2 entryAt(int index);

}
