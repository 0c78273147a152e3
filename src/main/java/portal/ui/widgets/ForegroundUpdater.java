/*
 * Copies a Color from colorSource onto the owner's label foreground each time it is invoked,
 * falling back to light gray while the source has no value.
 */
package portal.ui.widgets;

import java.awt.Color;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class ForegroundUpdater
	implements Notifiable
{
	private Publisher colorSource;
	private ValueLabelWidget owner;


	ForegroundUpdater(ValueLabelWidget owner, Publisher colorSource)
	{
		this.owner = owner;
		this.colorSource = colorSource;
	}


	public final void invoke()
	{
		if (colorSource.hasValue())
			owner.label.setForeground((Color)colorSource.getValue());
		else
			owner.label.setForeground(Color.LIGHT_GRAY);
	}
}
