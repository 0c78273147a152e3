/*
 * Paints rounded cell backgrounds behind a GridBagLayout for the cells marked with setCell.
 * paintGrid reads the column widths, row heights and origin that the layout computed, then walks
 * the grid column by column. Each marked cell is drawn in the grid color with a light gray border,
 * and an edge is drawn only where the neighbouring cell is unmarked, so adjacent marked cells
 * merge into one shape. The column width and row height getters return the values cached by the
 * last paintGrid call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;

public final class GridPainter
{

    private GridBagLayout layout;

    private int[] columnWidths;

    private int[] rowHeights;

    /**
     * Marked cells, indexed row first and then column; the array holds 6 rows of 7 columns.
     */
    private boolean[][] cells;

    private final Color gridColor;

    public GridPainter(GridBagLayout layout, int columnCount, int rowCount,
            Color gridColor)
    {
        this.layout = layout;
        this.gridColor = gridColor;
        this.cells = new boolean[6][7];
    }

    public final void paintGrid(Graphics2D g2)
    {
        final int[][] h = layout.getLayoutDimensions();

        // Cached for getColumnWidth and getRowHeight, which need paintGrid to have run first.
        columnWidths = h[0];
        rowHeights = h[1];

        final Rectangle cellBounds = new Rectangle();

        cellBounds.x = layout.getLayoutOrigin().x;

        for (int i = 0; i < columnWidths.length; i++)
        {
            cellBounds.width = columnWidths[i];
            // The y position restarts at the layout origin for each column, while x accumulates
            // across columns.
            cellBounds.y = layout.getLayoutOrigin().y;

            for (int j = 0; j < rowHeights.length; j++)
            {
                cellBounds.height = rowHeights[j];
                final Color currentColor = gridColor;

                if (isCellSet(i, j))
                {
                    RoundedRectPainter rectPainter = new RoundedRectPainter(cellBounds.x, cellBounds.y,
                                                                            cellBounds.width, cellBounds.height,
                                                                            12);

                    rectPainter.setFillColor(currentColor);
                    rectPainter.setBorderColor(Color.LIGHT_GRAY);
                    // Neighbours outside the array count as unmarked, so cells on the border of
                    // the marked area get their outer edge; for example, a lone marked cell draws
                    // all four edges.
                    rectPainter.setLeftEdge(!isCellSet(i - 1, j));
                    rectPainter.setRightEdge(!isCellSet(i + 1, j));
                    rectPainter.setBottomEdge(!isCellSet(i, j + 1));
                    rectPainter.setTopEdge(!isCellSet(i, j - 1));

                    rectPainter.paint(g2);
                }
                cellBounds.y += cellBounds.height;
            }

            cellBounds.x += cellBounds.width;
        }
    }

    public final boolean isCellSet(final int x, final int y)
    {
        // Bounds are checked against the array, not the layout, so layout columns or rows beyond
        // the array are never painted.
        if (x < 0 || y < 0 || y >= cells.length || x >= cells[y].length)
        {
            return false;
        }
        else
        {
            return cells[y][x];
        }
    }

    public final void setCell(int col, int row)
    {
        cells[row][col] = true;
    }

    public final void clear()
    {
        for (int row = 0; row < cells.length; row++)
        {
            boolean[] element = cells[row];
            for (int col = 0; col < element.length; col++)
            {
                element[col] = false;
            }
        }
    }

    public final int getColumnCount()
    {
        return cells[0].length;
    }

    public final int getRowCount()
    {
        return cells.length;
    }

    /**
     * Returns the calculated width of the specified grid column.
     * 
     * @param column
     * @return column width
     */
    public final int getColumnWidth(int column)
    {
        return columnWidths[column];
    }

    /**
     * Returns the calculated height of the specified grid row.
     * 
     * @param row
     * @return row height
     */
    public final int getRowHeight(int row)
    {
        return rowHeights[row];
    }

    public final Point getOrigin()
    {
        return layout.getLayoutOrigin();
    }
}
