/*
 * A table column that draws its cells with one icon-and-label renderer and supplies no editor.
 * When it is given a registry of levels, it sizes the renderer to fit the widest entry.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

public final class ColumnRendererEditor extends AbstractTableColumn {

	private final IconLabelCellRenderer renderer = new IconLabelCellRenderer(this);

	public ColumnRendererEditor(String column, Attribute attribute) {
		super(column, attribute, false);
	}

	public ColumnRendererEditor( String column, Attribute attribute, EnumRegistry levels )
	{
		super(column, attribute, false );
		int maxWidth = 0;
		Dimension maxSize = null;

		final EncodedEnumeration[] items = levels.getEntries();

		for ( int itemIdx = 0; itemIdx < items.length; ++itemIdx )
		{
			final EncodedEnumeration item = items[ itemIdx ];
			renderer.setText( item.getName() );
			renderer.setIcon( item.getIcon() );

			final Dimension curSize;
			int curWidth;
			// Each entry is measured by loading its name and icon into the shared renderer. Only
			// the width is compared, so the kept size is the whole preferred size of the widest
			// entry, height included.
			if ( ( curWidth = ( curSize = renderer.getPreferredSize() ).width ) > maxWidth ) {
				maxWidth = curWidth;
				maxSize = curSize;
			}
		}

		// After the loop the renderer still holds the last entry's text and icon, but its
		// preferred size is fixed to the widest entry's size.
		renderer.setPreferredSize( maxSize  );
	}

	public TableCellRenderer getCellRenderer() { return renderer; }

	/**
	 * The column offers no cell editor.
	 */
	public TableCellEditor getCellEditor() { return null; }
}
