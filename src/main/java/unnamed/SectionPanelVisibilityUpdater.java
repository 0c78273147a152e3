/*
 * On each notification, hides the owner's panel when the item has no value. Otherwise it refreshes
 * the owner's tabs and status from the item and shows the panel if the tab refresh returned true
 * or the item is enabled.
 */
package unnamed;

final class SectionPanelVisibilityUpdater implements Notifiable {
    private PropertyValue item;
    private LabeledSectionPanel owner;
    
    SectionPanelVisibilityUpdater(LabeledSectionPanel owner, PropertyValue item) {
        this.owner = owner;
        this.item = item;
    }
    
    public final void update() {
        if (item.hasValue()) {
            // The tab refresh runs before the enabled check, so it always happens, even when the
            // item being enabled would decide visibility anyway.
            boolean andVisible = owner.tabs.refresh(item);
            owner.status.refresh(item);
            andVisible = andVisible || item.isEnabled();
            owner.panel.setVisible(andVisible);
        }
        else {
            owner.panel.setVisible(false);
        }
    }
}
