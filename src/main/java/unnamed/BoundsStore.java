package unnamed;

/**
 * Keeps a window's bounds between runs.
 */
public interface BoundsStore
{
	RectKey loadBounds();

	void saveBounds(RectKey bounds);
}
