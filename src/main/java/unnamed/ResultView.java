/*
 * Declares a view that holds a swappable TributaryDirection model and an index, can be refreshed,
 * and reports its policy and write state.
 */
package unnamed;

public interface ResultView extends wmt.common.framework.ServiceAvailability {

	public TributaryDirection getModel();

	public int getIndex();

	public void setIndex(int index);

	public void refresh();

	public void setModel(TributaryDirection model);

	public boolean isEnabled();

	public ViewPolicy getPolicy();

	public boolean isWritable();

	public boolean clear2();
}
