/*
 * Applies to a Pair whose first element is a cell when the cell's groupColumn is true, or when the
 * second element is the default port definition and flagColumn is true.
 */
package unnamed;

final class HighlightFilter implements Applicability {

	HighlightFilter(ToolbarPanel panel) {
	}

	@Override
	public boolean applies(Object input) {
		Pair s = (Pair) input;
		if ((Boolean) ((portal.publishers.Cell) s._x)
				   .get(
						 ReportFactory.groupColumn)) {
			return true;
		} else if (RadioRecordPublisherFactory.defaultPortDefinition
				   .equals(s._y)
				   && ((Boolean) ((portal.publishers.Cell) s._x).get(
											   ReportFactory.flagColumn))) {
			return true;
		}
		return false;
	}
}
