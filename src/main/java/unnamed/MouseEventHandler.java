package unnamed;

import java.awt.event.MouseEvent;

/**
 * Provides handling for mouse clicks on ranges.
 */
public interface MouseEventHandler
{
    /**
     * Called when a click occurs on the given range.
     *
     * @param range     the clicked-on range
     * @param ev        event that triggered this callback
     * @param highlight highlight object in use
     */
    void handleMouseEvent(ValueChangeListener2 source, MouseEvent ev, BidirectionalMap highlight);

    default void handle(ValueChangeListener2 source, MouseEvent ev, BidirectionalMap highlight)
    {
        handleMouseEvent(source, ev, highlight);
    }
}
