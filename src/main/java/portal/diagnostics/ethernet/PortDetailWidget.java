/*
 * Stacks three widgets in one column of a GridBagLayout panel: a header built from the status
 * sources, a clickable widget on the ethernet sources' publisher, and a table panel for the given
 * column table.
 */
package portal.diagnostics.ethernet;

import java.awt.GridBagLayout;

import javax.swing.JComponent;

import portal.publishers.ColumnTable;
import portal.ui.widgets.ClickableWidget;
import portal.ui.widgets.Widget;

import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.GridBagBuilder;

public final class PortDetailWidget
   implements Widget
{
   private ToggleablePanel panel = new ToggleablePanel( new GridBagLayout() );
   
	public PortDetailWidget( EthernetStatusSources ethernetstatussources, EthernetSources ethernetsources, ColumnTable columntable )
	{
	      PortHeaderWidget statuswidget = new PortHeaderWidget( ethernetstatussources );
	      // Row 0 takes extra width and fills its cell vertically.
	      panel.add( statuswidget.getComponent(), (new GridBagBuilder( 0, 0, (byte)0 )).expandHorizontal().fillVertical().getConstraints() );
	      ClickableWidget clickablewidget = new ClickableWidget( ethernetsources.getPublisher() );
	      // Row 1 keeps its preferred size.
	      panel.add( clickablewidget.getComponent(), (new GridBagBuilder( 0, 1, (byte)0 )).getConstraints() );
	      EthernetTablePanel ethernetTablePanel = new EthernetTablePanel( columntable, true );
	      // Row 2 fills and takes extra width.
	      panel.add( ethernetTablePanel.getComponent(), ( new GridBagBuilder( 0, 2, (byte)0 )).fillHorizontal().expandHorizontal().getConstraints() );
	}

	@Override
	public final JComponent getComponent()
	{
		// Always the same panel, built once in the constructor.
		return panel;
	}
}
