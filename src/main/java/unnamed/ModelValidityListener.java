/*
 * When triggered, asks the owning DetailsPanel to update its visibility, but only when the panel's
 * details view reports a valid model.
 */
package unnamed;

final class ModelValidityListener implements Notifiable {

	private DetailsPanel owner;

    ModelValidityListener(final DetailsPanel detailsPanel) {
    	owner = detailsPanel;
    }

    public final void onTrigger() {
        if (!owner.detailsView.isModelValid())
            return; 
        else {
            owner.updateVisibility(null, null);
            return;
        }
    }
}
