/*
 * Supplies the UI component for a numbered service, alongside service availability.
 */
package unnamed;

import java.awt.Component;

public interface ServiceComponentProvider
	extends wmt.common.framework.ServiceAvailability
{
	public Component getComponent(
		int service );
}
