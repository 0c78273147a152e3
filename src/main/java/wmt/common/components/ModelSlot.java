/*
 * Indexed, named model with a readiness flag and a child period list.
 */
package wmt.common.components;

import wmt.common.framework.NamedModel;

public interface ModelSlot
    extends NamedModel
{
    void setIndex(int i);

    boolean isReady();

    TimelinePeriodList getChildModel();
}
