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

    public void writeProperties(PropertyWriter writer, Handler2 handler2);

    public ProtectionType getProtectionType();

    /**
     * Maps the given port mode to the one the view will use.
     */
    public Status resolvePortMode(Status currentType);
}
