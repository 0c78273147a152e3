/*
 * Forwards each arriving progress event, together with the stored service, to OutdoorUnitService's
 * static access$700.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

final class TrackerEventListener implements TrackerListener
	{
        private OutdoorUnitService service;

        TrackerEventListener(final OutdoorUnitService service)
            {
                this.service = service;
            }

        public final void trackerEventArrived(final ProgressEvent trackerEvent)
            {
                OutdoorUnitService.access$700(service, trackerEvent);
            }
	}
