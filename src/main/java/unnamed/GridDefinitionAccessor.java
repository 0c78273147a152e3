package unnamed;

import java.awt.Point;

import wmt.common.framework.BitRateType;
import syviza.definition.CapacityType;

public class GridDefinitionAccessor
{
	GridPainter grid;

	public GridDefinitionAccessor(GridPainter grid)
	{
		this.grid = grid;
	}

	/**
	 * Counts how many of the four cells meeting at the given corner are set.
	 *
	 * @param x the x order to check.
	 * @param y the y order to check.
	 *
	 * @return the number of set cells around the corner.
	 */
	private int countNeighbours(int x, int y)
	{
		// Corner (x, y) touches the cells at x-1..x and y-1..y, so the result is between 0 and 4.
		return (isFilled(x, y) + isFilled(x - 1, y) + isFilled(x, y - 1) + isFilled(x - 1, y - 1));
	}

	/**
	 * Checks whether or not the cell at the specified x and y orders is set.
	 *
	 * @param x the x order to check.
	 * @param y the y order to check.
	 *
	 * @return 1 if the cell is set, or 0 if it is not.
	 */
	private int isFilled(int x, int y)
	{
		if (grid.isCellSet(x, y))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Checks whether a corner with three set cells has its two set cells
	 * on the side facing the horizontal center of the grid.
	 */
	private boolean isFacingCenter(int x, int y)
	{
		if (countNeighbours(x, y) == 3)
		{
			int columns = grid.getColumnCount();
			// x << 1 is 2x, which compares the corner with the middle column without a division. A
			// corner exactly at the middle of an even column count matches neither branch.
			if (x << 1 < columns)
			{
				// Left of centre, the cells facing the middle are the ones in column x-1.
				return grid.isCellSet(x - 1, y) && grid.isCellSet(x - 1, y - 1);
			}
			else if (x << 1 > columns)
			{
				return grid.isCellSet(x, y) && grid.isCellSet(x, y - 1);
			}
		}
		return false;
	}

	/**
	 * Computes the screen position of the given corner.
	 */
	private Point getCornerPoint(int x, int y)
	{
		int px = grid.getOrigin().x;
		for (int i = 0; i < x; i++)
		{
			px += grid.getColumnWidth(i);
		}
		int py = grid.getOrigin().y;
		for (int i = 0; i < y; i++)
		{
			py += grid.getRowHeight(i);
		}
		return new Point(px, py);
	}

	/**
	 * Finds the edge corner of the set cells nearest to the center of the grid,
	 * favouring corners with three set cells and penalizing those with one.
	 *
	 * @return the position of that corner, or null if there is none.
	 */
	static Point findCenterPoint(GridDefinitionAccessor accessor)
	{
		int columns = accessor.grid.getColumnCount();
		int rows = accessor.grid.getRowCount();
		// Starts at Integer.MAX_VALUE, so the first corner that qualifies always becomes the best.
		double best = 2.147483647E09;
		Point point = null;
		// Only inner corners from 1 to count-1 are scanned, so the outer border is never chosen.
		for (int x = 1; x < columns; x++)
		{
			for (int y = 1; y < rows; y++)
			{
				int count;
				// Corners with 0 or 4 set cells are not on an edge of the set region and are
				// skipped.
				if ((count = accessor.countNeighbours(x, y)) != 0 && count != 4)
				{
					// Measures distance from the grid middle. For a 10x6 grid, corner (3,2) is
					// sqrt(4+1), about 2.24, away.
					double distance = Math.sqrt(ConnectorPainter.square(x - columns / 2.0) + ConnectorPainter.square(y - rows / 2.0));
					if (count == 1)
					{
						distance += 2.0;
					}
					else if (count == 3)
					{
						if (accessor.isFacingCenter(x, y))
						{
							// The 3.0 bonus can push the distance below zero, which makes these
							// corners win over nearly every other.
							distance -= 3.0;
						}
					}
					// Using <= lets a later corner win a tie, so the last corner in scan order
					// with the smallest score is kept.
					if (distance <= best)
					{
						best = distance;
						point = accessor.getCornerPoint(x, y);
					}
				}
			}
		}
		return point;
	}

	public static int getSize(CapacityType type)
	{
		return lookup(type).getCapacity();
	}

	private static ModemCapacity lookup(CapacityType type)
	{
		// Each getter maps the encoding of the type to a ModemCapacity setting and reads one field
		// from it.
		return (ModemCapacity)ModemCapacity.CAPACITY_SETTING.findByEncoding(type.getEncoding());
	}

	public static long getTimeout(CapacityType type)
	{
		return lookup(type).getCapacityLong();
	}

	public static boolean isEnabled(CapacityType type)
	{
		return lookup(type).isRateCapable();
	}

	public static long getValueAt(CapacityType type, int index)
	{
		return lookup(type).getCapacityFor(index);
	}

	public static long getLimit(CapacityType type)
	{
		return lookup(type).getBitRate();
	}

	public static int getFlags(CapacityType type)
	{
		return lookup(type).getOverhead();
	}

	public static BitRateType getPosition(CapacityType type)
	{
		return lookup(type).getOverheadMedium();
	}

	public static String getLabel(CapacityType type)
	{
		return lookup(type).getDisplayName();
	}

	public static int getIndex(CapacityType type)
	{
		return lookup(type).getBaseCapacity();
	}

	public static BitRateType getOrigin(CapacityType type)
	{
		return lookup(type).getMedium();
	}

	public static int getKind(CapacityType type)
	{
		return lookup(type).getMbps();
	}

    public GridDefinitionAccessor()
    {
        super();
    }
}
