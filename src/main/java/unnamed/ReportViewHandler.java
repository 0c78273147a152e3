package unnamed;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.ServiceAvailability;

/**
 * Contract for a report view that can be refreshed, validated and written out with a protection
 * type.
 */
public interface ReportViewHandler extends ServiceAvailability {

    public boolean isEditable();

    public void addPanelSettingsListener(PanelSettingsListener listener);

    public void setHeaderVisible(boolean headerVisibility);

    public void refresh();

    public void setProtectionType(ProtectionType currentType);

    public boolean isModified();

    public boolean isValid();

    public void writeProperties(PropertyWriter writer, TerminalSwitchHandler handler);

    public ProtectionType getProtectionType();

    /**
     * Maps the given port mode to the one the view will use.
     */
    public Status resolvePortMode(Status currentType);

    /** Whether the unit runs in protection with its partner. */
    public boolean isRunning();

    /** Whether the unit is the active one of its pair. */
    public boolean isActive();

    public boolean isReadOnly();

    public boolean isProtectionEnabled();

    public void setThisUnitSelected(boolean thisUnit);

    /** The value the unit's status panel shows. */
    public Object getValue();

    /** Shows the unit's versions in the panel. */
    public void populate(VersionInfoPanel panel);

    /** Tells the listener of each change of the model. */
    public void addModelChangeListener(wmt.common.framework.ModelChangeListener listener);
}
