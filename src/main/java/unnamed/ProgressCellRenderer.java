/*
 * Renders table cells whose value is a QueuedRequest. The column decides which request field
 * becomes the text. The background shows waiting: full blue while the request has waiters, and
 * fading toward white as its wait time grows.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ProgressCellRenderer extends DefaultTableCellRenderer
{

    public ProgressCellRenderer()
    {
    }

    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        // Every cell value must be a QueuedRequest or the cast fails. Columns outside 0 to 6 keep
        // the text set by the superclass call.
        QueuedRequest request = (QueuedRequest)value;
        switch( column )
        {
        default:
            break;

        case 6:
            setText( Arrays.asList( request.getDefinitions() ).toString() );
            break;

        case 5:
            setText( request.getElapsedText().toString() );
            break;

        case 4:
            setText( request.getSink().toString() );
            break;

        case 3:
            setText( String.valueOf( request.getPriority() ) );
            break;

        case 2:
            setText( request.getKey().toString() );
            break;

        case 1:
            setText( request.getHandler().toString() );
            break;

        case 0:
            // Column 0 shows the add count as decimal text.
            setText( ( new StringBuffer() ).append( "" ).append( request.getAddCount() ).toString() );
            break;
        }
        if( request.hasWaiters() )
        {
            setBackground( new Color( 34, 136, 255 ) );
        } else
        {
            // The wait is converted to seconds. 500 ms gives f = 0.5, so red becomes 144 and green
            // 195. At 1000 ms or more both reach 255, and the cell is white.
            float f = (float)request.getWaitMillis() / 1000F;
            setBackground( new Color( blend( 34, f ), blend( 136, f ), 255 ) );
        }
        return this;
    }

    // moves a color component toward 255 by the given fraction
    private static int blend( int base, float fraction )
    {
        // Math.min caps the result at 255, so the Color constructor still accepts it when fraction
        // is above 1.
        return (int)Math.min( 255F, (float)(255 - base) * fraction + (float)base );
    }
}
