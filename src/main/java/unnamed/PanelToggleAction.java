package unnamed;

import java.util.ArrayList;

final class PanelToggleAction implements Notifiable {
    private SeriesCalculator model;
    private PerformanceHistoryPanel panel;

    PanelToggleAction(PerformanceHistoryPanel panel, SeriesCalculator model) {
        this.panel = panel;
        this.model = model;
    }

    /**
     * A valid model replaces the title with the header and shows the results. Otherwise the title
     * comes back, the list is emptied and the body is hidden. The header is removed on that
     * path.
     */
    public final void execute() {
        if (this.model.isValid()) {
            this.panel.contentPanel.remove(this.panel.titleLabel);
            this.panel.contentPanel.add(this.panel.headerComponent, "North");
            this.panel.bodyComponent.setVisible(true);
            this.panel.viewModel.setItems(this.model.getResults());
        } else {
            this.panel.contentPanel.remove(this.panel.headerComponent);
            this.panel.contentPanel.add(this.panel.titleLabel, "North");
            this.panel.viewModel.setItems(new ArrayList());
            this.panel.bodyComponent.setVisible(false);
        }

    }
}
