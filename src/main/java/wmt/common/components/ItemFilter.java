package wmt.common.components;

import wmt.common.framework.ModelChangeSource;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Decides which alarm events a list keeps; listeners hear when the decision changes.
 */
public interface ItemFilter extends ModelChangeSource {
    /** @return whether the event is kept. */
    boolean accepts(AlarmEvent event);
}
