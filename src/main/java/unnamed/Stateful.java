/*
 * Object that exposes its current Transaction state and can reset it.
 */
package unnamed;

public interface Stateful {
	public Transaction getState();
	public void reset();
}
