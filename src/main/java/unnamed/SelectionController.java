package unnamed;

/**
 * A controller for range selection.
 */
public class SelectionController {

	/**
	 * Selects the given range, clamped to the owner's bounds.
	 * 
	 * @param start
	 *            range start
	 * @param end
	 *            range end
	 */
	public void selectRange(final int start, final int end) {
		// clamp both values to the bounds
		int start2 = Math.max(start, owner.bounds.getEndIndex());
		// Both values are raised to at least the bounds end, so an empty result is widened by one.
		int end2 = Math.max(end, owner.bounds.getEndIndex());

		if (start2 == end2) {
			end2 = Math.max(end2 + 1, 1); // keep the range non-empty
		}

		// The start stays below the range length and the end at most the length, so the range fits
		// inside the owner.
		start2 = Math.min(start2, owner.getRangeLength() - 1);
		end2 = Math.min(end2, owner.getRangeLength());

		// The pending-sync flag is cleared before firing, so listeners see it already off.
		owner.syncPending = false;
		getSink().fireChanged(new Interval(start2, end2));
	}

	/*
	 * receives the selected ranges
	 */
	private final Range sink;

	public Range getSink() {
		return sink;
	}
	
	final ViewComponent owner;

	/**
	 * Selects the full range again and marks the owner as pending sync.
	 */
	public void notifyChanged() {

		// The flag is set before firing, so listeners reacting to the full range see the sync as
		// pending.
		owner.syncPending = true;
		sink.fireChanged(owner.getFullRange());
	}
	
	public SelectionController(ViewComponent owner, Range range) {
		
		this.owner = owner;
		
		this.sink = range;
	}
}
