package unnamed;

/**
 * Implemented by anything that can reload its shown state on request.
 */
public interface Refreshable2
{

	public abstract void refresh();
}
