package wmt.common.sensormodels;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to allow the use to create an ordered list of parameters, while managing the index and creation
 * of the array.
 */
public final class OffsetItemList {
	private List items;
	private int offset;

	public OffsetItemList(int offset_) {
		items = new ArrayList ();
		offset = offset_;
	}

	/**
	 * Stamps the definition with the current offset, then moves the offset past its width, so
	 * items sit end to end.
	 */
	public final void add(ParameterDefinition h) {
		h.setIndex(offset);
		items.add (h);
		advanceOffset(h.getWidth());
	}

	/**
	 * Indexes are assigned and the items appended in argument order.
	 */
	public final void addAll(ParameterDefinition... hs) {
		for (ParameterDefinition h : hs) {
			h.setIndex (offset);
			int width_ = h.getWidth ();
			advanceOffset(width_);
		}
		for (int i = 0; i < hs.length; i++) {
			items.add (hs [i]);
		}
	}

	/**
	 * Also usable alone to leave a gap before the next item.
	 */
	public final void advanceOffset(int i) {
		offset += i;
	}

	public final ParameterDefinition[] getItems() {
		return (ParameterDefinition [])items.toArray (new ParameterDefinition[items.size ()]);
	}
}
