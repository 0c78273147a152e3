/*
 * A Runnable that repaints the helper's component.
 */
package unnamed;

final class RepaintTask implements Runnable 
{
	private DelayedRepaintHelper view;

	RepaintTask(DelayedRepaintHelper drh)
	{
		view = drh;
	}

	public final void run()
	{
	   view.component.repaint();
	}
}
