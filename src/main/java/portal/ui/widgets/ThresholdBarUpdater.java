/*
 * Updates the owner's progress bar from two counts and a text. While any of the three sources is
 * unset the owner is reset. Otherwise the larger count becomes the bar's maximum and the smaller
 * its value, the label is enabled and the bar shows the text.
 */
package portal.ui.widgets;

import java.awt.Color;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Decimal;

final class ThresholdBarUpdater
	implements Notifiable
{
	private ProgressWidget owner;
	private Publisher minSource;
	private Publisher maxSource;
	private Publisher textSource;


	ThresholdBarUpdater(ProgressWidget owner, Publisher minSource, Publisher maxSource, Publisher textSource)
	{
		this.owner = owner;
		this.minSource = minSource;
		this.maxSource = maxSource;
		this.textSource = textSource;
	}


	public final void invoke()
	{
		if (!minSource.hasValue() || !maxSource.hasValue() || !textSource.hasValue())
		{
			owner.reset();
			return ;
		}

		int channelCount = ((Decimal)minSource.getValue()).intValue();
		int portCount = ((Decimal)maxSource.getValue()).intValue();
		// Example: 3 channels on 8 ports shows 3 of 8 on the panel's background; 10 channels on 8
		// ports shows 8 of 10 on pink, marking the overflow.
		if (channelCount <= portCount)
		{
			owner.progressBar.setMaximum(portCount);
			owner.progressBar.setValue(channelCount);
			owner.progressBar.setBackground(owner.panel.getBackground());
		}
		else
		{
			owner.progressBar.setMaximum(channelCount);
			owner.progressBar.setValue(portCount);
			owner.progressBar.setBackground(Color.pink);
		}

		owner.label.setEnabled(true);
		owner.progressBar.setString((String)textSource.getValue());
	}
}
