/*
 * On each change notification, decodes the profile bytes from the panel's source and passes the
 * result to the panel; while the source has no value, it does nothing.
 */
package unnamed;

import wmt.common.framework.TransferStats;
import syviza.definition.ConstructorDefinitions;

final class ProfileUpdater implements Notifiable
{
	private StatusPanel panel;

	public final void notifyChanged()
    {
    	if(panel.source.hasValue())
    	{
	    	// The profile field must hold a ByteKey, or the cast throws.
	    	TransferStats profile = StatusPanel.decode(((ByteKey)panel.source.get(ConstructorDefinitions.profile)).getBytes());
	    	panel.update(profile);
		}
    }

	ProfileUpdater(StatusPanel spanel)
	{
		panel = spanel;
	}
}
