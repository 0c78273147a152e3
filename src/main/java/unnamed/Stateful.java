package unnamed;

/**
 * Exposes a Lock state and a way to reset it.
 */
public interface Stateful {
	public Lock getState();
	public void reset();
}
