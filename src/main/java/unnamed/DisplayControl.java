package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * Display control that exposes selection, visibility, settings and per-item labels.
 */
public interface DisplayControl
extends ServiceAvailability {
    public boolean getSelected();

    public void setVisible(boolean visible);

    public RouteData getSettings();

    public void setLabel(SortableItem item, String label);

    public boolean hasLabel(SortableItem item, String label);

    public SortableItem[] getLabels();
}
