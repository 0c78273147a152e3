package wmt.common.gui.utilities;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.ComponentSummary;

/*******************************************************************************
 * Shows the icons of component summaries in a horizontal row, with an HTML
 * tooltip listing each icon and its text.  The row is padded with empty
 * cells up to a minimum number of cells.
 *******************************************************************************/
public final class IconRowPanel
{
	// The row holding the icon labels.
	private final JPanel       panel         
		= new JPanel();
	
	private Dimension          cellSize;
	private int                minCells;
	private int                spacing;
	
	public IconRowPanel() { 
		panel.setLayout(
			new BoxLayout(panel,BoxLayout.LINE_AXIS));
		// Double buffering is switched off for this row panel.
		panel.setDoubleBuffered(false);
	}

	public final JComponent buildPanel(ComponentSummary[] sources, 
			Dimension cellSize, int minCells, int spacing) {
		// Clears earlier icons so the panel can be rebuilt on each call.
		panel.removeAll();

		this.cellSize = cellSize;
		this.minCells = minCells;
		this.spacing  = spacing;
		int sourceIndex = 0;
		// With no sources the tooltip is removed and the row is only padding.
		if(sources == null || sources.length <= 0) { 
			panel.setToolTipText(null);
		} else {
			HtmlBuilder builder = new HtmlBuilder();
			builder.beginHtml();
			builder.rowStart();
			builder.cellStart();
			builder.openTable(" cellSpacing=0 cellPadding=3");
			builder.beginTable();

			int sourcesLastIndex = sources.length - 1;
			for(int i=0;i < sources.length;i++) {
				// After the loop this equals sources.length, which padWithEmptyCells then counts
				// from.
				sourceIndex++;
				ComponentSummary curComp = sources[i];
				
				boolean isLastCell = (i == sourcesLastIndex);
				String text        = "";
				ComponentSummary comp = curComp;
				
				// Create a label for the icon.
				JLabel    icon = new JLabel();
				icon.setOpaque(false);
				icon.setVerticalAlignment(JLabel.CENTER);

				// A null entry still takes a cell: an empty label and an empty tooltip row.
				if(comp != null) {
					icon.setIcon(comp.getIcon());
					text = comp.getText();
				}
			
				panel.add(icon);

				// Spacers go only between icons, none after the last.
				if(! isLastCell) {
					panel.add(Box.createRigidArea(new Dimension(spacing,0)));
				}

				// Tooltip row: image, spacer and text.
				String imgSrc = "";
				if(comp != null && comp.getIcon() instanceof ImageIcon) {
					imgSrc = comp.getDescription();
					imgSrc = HtmlBuilder.imageSource(imgSrc);							
				}
				
				builder.addRow(new String[] { 
					HtmlBuilder.cell(imgSrc), 
					HtmlBuilder.spacerCell(20), HtmlBuilder.cell(text),
				});
			}
			builder.endTable();
			builder.cellEnd();
			builder.rowEnd();
			builder.endTable();
			builder.endHtml();
			panel.setToolTipText(builder.getHtml());
		}
		padWithEmptyCells(sourceIndex);
		return panel;
	}

	/*** 
	 * Adds empty cells of the cell size until the row holds minCells cells.
	 */
	private void padWithEmptyCells(int index) {
		// Fills from the count of icons up to minCells; with 2 icons and minCells 5, three empty
		// cells are added. Spacer areas are not counted.
		for(int i=index;i < minCells;i++) {
			JPanel isEmpty = new JPanel();
			isEmpty.setOpaque(false);
			isEmpty.setPreferredSize(cellSize);
			panel.add(isEmpty);
		}
	}
}
