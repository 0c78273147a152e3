/*
 * Calls ConnectorArrow's access$700 with the stored arrow whenever the listened component moves or
 * is resized; show and hide events are ignored.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentMoveListener implements ComponentListener
	{
        private ConnectorArrow arrow;

        ComponentMoveListener(final ConnectorArrow winkel)
            {
                arrow = winkel;
            }

        public final void componentHidden(final ComponentEvent ce)
            {
            }

        /**
         * Moves and resizes take the same path, so any change of bounds reaches the arrow.
         */
        public final void componentMoved(final ComponentEvent ce)
            {
                ConnectorArrow.access$700(arrow);
            }

        public final void componentResized(final ComponentEvent ce)
            {
                ConnectorArrow.access$700(arrow);
            }

        public final void componentShown(final ComponentEvent ce)
            {
            }
	}
