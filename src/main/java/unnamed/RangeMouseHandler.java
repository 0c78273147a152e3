/*
 * Turns mouse input on a horizontal scale into whole-cell selections on a SelectionController,
 * read through its sink. A press decides the mode from where it lands. In the top 12 rows over the
 * range, the range is moved. On its first or last cell, it is resized around a fixed anchor.
 * Anywhere else, it is cleared for a new one. Drags then call selectRange with cells from
 * pixelToFloorValue. A release turns an empty selection into the single anchor cell. setModel must
 * be called before presses, drags or moves arrive, since they read the model.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import wmt.common.gui.utilities.LinearScale;

public final class RangeMouseHandler implements MouseListener, MouseMotionListener
{
	public RangeMouseHandler(LinearScale scale, JComponent component)
	{
		this.scale = scale;
		this.component = component;
	}
	
	public final void mouseClicked(MouseEvent evt)
	{
		// Double clicks only tell the model it changed, and only while the scale's padding is
		// above 1, the same limit mousePressed uses.
		if(evt.getClickCount() > 1 && scale.getPadding() > 1)
		{
			model.notifyChanged();
		}
	}
	
	
	public final void mouseEntered(MouseEvent evt)
	{
	}
	
	
	public final void mouseExited(MouseEvent evt)
	{
		// Leaving past the left or right edge during a drag stretches the selection to the extreme
		// int value on that side while keeping the anchor cell. Exits through the top or bottom
		// change nothing.
		if(dragging)
		{
			int valueStart;
			if( evt.getX() < 0 )
			{
				valueStart = Integer.MIN_VALUE;
				model.selectRange(valueStart, dragStart+1);
			}
			else if( evt.getX() > component.getWidth() )
			{
				valueStart = Integer.MAX_VALUE;
				model.selectRange(dragStart, valueStart);
			}
		}
	}
	
	
	public final void mousePressed(MouseEvent evt)
	{
		// quick exits
		if( !component.isEnabled() ) return;
		if( scale.getPadding() <= 1 ) return;
		if( evt.isConsumed() ) return;
		component.requestFocusInWindow();
		// Presses in the top 12 rows but outside the range are ignored, and the selection stays as
		// it is.
		if( isOnBarOutsideRange(evt.getPoint() ) ) return;

		boolean isOverRange = isOverRange( evt.getPoint() );
		// isOverRange also covers the edge cells in the top 12 rows and is tested first, so the
		// edge branches apply only to presses lower down.
		boolean isOverStartEdge = isOverStartEdge(evt.getPoint() );
		boolean isOverEndEdge = isOverEndEdge(evt.getPoint());

		dragging = true;
		movingRange = false;
		dragStart = scale.pixelToFloorValue( evt.getX() );

		if( isOverRange )
		{
			movingRange = true;
			// You're just going to move the range
			rangeStartAtPress = model.getSink().getSelection().getStart();
			rangeEndAtPress = model.getSink().getSelection().getEnd();
		}
		else if( isOverStartEdge )
		{
			/* if you're adjusting the range, then you won't move the range, you'll resize it */
			dragStart = model.getSink().getSelection().getEnd() - 1;
		}
		else if(isOverEndEdge)
		{
			// Grabbing the end edge anchors at the first cell. Grabbing the start edge anchors at
			// end minus 1, because the end is exclusive. For [3,7) the anchors are 3 and 6.
			dragStart = model.getSink().getSelection().getStart();
		}
		else
		{
			// You've just clicked. Wipe out the selection in preparation for a new one
			model.getSink().setSelection(Interval.EMPTY);
		}

		evt.consume();
	}
	
	
	public final void mouseReleased(MouseEvent evt)
	{
		// A press that cleared the selection and was never dragged still leaves a one-cell
		// selection at the anchor.
		if(dragging)
		{
			// You had clicked. Go ahead and add the one cell range
			if( !model.getSink().getSelection().isNonEmpty() )
			{
				// your range was empty add one to it
				model.selectRange( dragStart, dragStart+1 );
			}
		}
		dragging = false;
	}
	
	
	public final void mouseDragged(MouseEvent evt)
	{
		if(dragging)
		{
			int local = scale.pixelToFloorValue( evt.getX() );
			//Delta for a moving range.
			if(movingRange)
			{
				// Moving keeps the width. With a press at cell 5 on [3,6), a drag to cell 8 gives
				// disp 3 and the range [6,9).
				int disp = local - dragStart;
				model.selectRange(rangeStartAtPress+disp, rangeEndAtPress+disp );
			}
			else
			{	
				/* Delta for a resizing range. */
				int start;
				int end;
				// Resizing always includes both the anchor and the pointer's cell. With anchor 5,
				// pointer 8 gives [5,9), pointer 2 gives [2,6) and pointer 5 gives [5,6).
				if( dragStart < local )
				{
					start = dragStart;
					end   = local + 1;
					// Keep the range at least one cell wide.
					if( (end - start) < 1 )
					{
						end = start + 1;
					}
				}
				else
				{
					start = local;
					end   = dragStart + 1;
					if( (end - start) + 1 < 1 )
					{
						start = end - 1 + 1;
					}
				}
				model.selectRange( start, end );
			}
		}
	}
	
	
	public final void mouseMoved(MouseEvent evt)
	{
		if( dragging || evt.isConsumed() )
		{
			return;
		}
		Cursor cursor = HAND_CURSOR;

		if(isOverRange(evt.getPoint()) || isOnBarOutsideRange(evt.getPoint()))
		{
			cursor = MOVE_CURSOR;
		}
		else if( isOverStartEdge(evt.getPoint()) )
		{
			cursor = WEST_CURSOR;
		}
		else if( isOverEndEdge( evt.getPoint() ) )
		{
			cursor = EAST_CURSOR;
		}
		if(cursor != null)
		{
			evt.consume();
		}
		WaitCursorManager.setCursor(component,cursor);
	}
	
	
	public final void setModel(SelectionController model)
	{
		this.model = model;
	}
	
	
	private boolean isOnBarOutsideRange(Point point)
	{
		final int topRows = 12;
		if(!isOverRange( point ) && point.y <= topRows)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private boolean isOverRange(Point point)
	{
		Interval e = model.getSink().getSelection();
		final int topRows = 12;
		
		// If its below the rows, or its off the sides.
		final Interval rangeHandler = e;
		// The range is hit in the top 12 rows from two pixels left of its start to two pixels
		// right of its end.
		if( point.y > topRows 
		|| point.x  < (scale.toPixel((float)rangeHandler.getStart())-2)
		|| point.x >  (scale.toPixel((float)rangeHandler.getEnd())+2))
		{
			return false;
		}

		return true;
	}


	private boolean isOverStartEdge(Point screenPoint)
	{
		Interval rangeHandler	= model.getSink().getSelection();
		if( !rangeHandler.isNonEmpty() )
		{
			return false;
		}

		return isOverCell(rangeHandler.getStart(), screenPoint.x);
	}
	
	
	private boolean isOverEndEdge(Point point)
	{

		Interval rangeHandler = model.getSink().getSelection();
		if( !rangeHandler.isNonEmpty() )
		{
			return false;
		}

		// The end is exclusive, so the last cell is end minus 1.
		return isOverCell(rangeHandler.getEnd()-1, point.x);
	}

	private boolean isOverCell(int cell, int pixel)
	{
		final int widthSpan  = 2;

		// A cell is hit from two pixels before its left pixel to two after its right one. With
		// 10-pixel cells starting at 0, cell 3 spans pixels 28 to 42.
		if( pixel < (scale.toPixel((float) cell) - widthSpan)  ||
			pixel > (scale.toPixel((float) (cell+1)) + widthSpan) )
		{
			return false;
		}

		return true;
	}
	
	
	// State
	private boolean dragging;
	private boolean movingRange;
	
	// Collaborators
	private SelectionController model;
	private LinearScale scale;
	private JComponent component;
	
	// Misc.
	private int dragStart;
	/**
	 * These bounds are saved at a move press. Each drag offsets these saved values rather than the
	 * current selection, so the steps do not add up.
	 */
	private int rangeEndAtPress;
	private int rangeStartAtPress;
	
	// Cursors
	private static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	private static final Cursor MOVE_CURSOR = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	private static final Cursor WEST_CURSOR = Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR);
	private static final Cursor EAST_CURSOR = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

}
