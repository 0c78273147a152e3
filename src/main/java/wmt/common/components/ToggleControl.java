package wmt.common.components;

import unnamed.FailureDetectionMode;

import wmt.common.framework.NamedModel;

/**
 * Port switches (flow control, address learning, link status propagation) plus a failure detection mode.
 */
public interface ToggleControl extends NamedModel {

    /** Flow control. */
    boolean isEnabledState();

    void setEnabledState(boolean enabled);

    /** Address learning. */
    boolean isActive();

    void setActive(boolean active);

    /** Link status propagation. */
    boolean isVisibleState();

    void setVisibleState(boolean visible);

    /** Whether link status propagation is offered. */
    boolean isReady();

    FailureDetectionMode getConfig();

    void setConfig(FailureDetectionMode mode);

}
