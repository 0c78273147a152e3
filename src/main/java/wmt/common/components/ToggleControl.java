package wmt.common.components;

import unnamed.FailureDetectionMode;

import wmt.common.framework.NamedModel;

/**
 * Control with enabled, visible and ready flags plus a failure detection mode.
 */
public interface ToggleControl extends NamedModel {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isReady();

    /**
     * Locked has no setter here; its state comes from the implementation.
     */
    boolean isLocked();

    void setReady(boolean ready);

    FailureDetectionMode getMode();

    void setMode(FailureDetectionMode mode);

}
