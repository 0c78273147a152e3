/*
 * Repaints the grid panel of its ColumnLayoutPanel whenever run is called.
 */
package unnamed;

final
class RepaintOnUpdate implements Notifiable
{
	private
	ColumnLayoutPanel owner;
	
	RepaintOnUpdate(ColumnLayoutPanel owner)
	{
		this.owner = owner;
	}

	public
	void run()
	{
		this.owner.gridPanel.repaint();
	}
}
