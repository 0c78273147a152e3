package unnamed;

import java.awt.event.MouseEvent;

public final class MouseActionAdapter extends MouseHandler
{
	/**
	 * The source passed to the constructor, handed to the handler with each event.
	 */
	private final ValueChangeListener2 source;
	private final MouseEventHandler handler;

	public MouseActionAdapter(ValueChangeListener2 source, MouseEventHandler handler)
	{
		this.source = source;
		this.handler = handler;
	}

	public final void mousePressed(MouseEvent event)
	{
		// A null handler makes press and release events do nothing.
		if (handler != null)
		{
			handler.handle(source, event, null);
		}
	}

	public final void mouseReleased(MouseEvent event)
	{
		if (handler != null)
		{
			handler.handle(source, event, null);
		}
	}

}
