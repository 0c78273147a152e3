package unnamed;

/**
 * Defines the expected behavior for objects supporting activation and deactivation.
 * 
 */
public interface Activatable extends ManagedObject 
{
	/**
	 * Activates or deactivates the implementor.
	 * 
	 * @param active true iff activated
	 */
	public void setActive(boolean active);
}
