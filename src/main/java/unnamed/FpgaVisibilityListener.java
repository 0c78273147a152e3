/*
 * On each change, shows the FPGA_MISSING card when the FPGA publisher holds true. It shows
 * FPGA_NOT_MISSING when the publisher holds false or has no value.
 */
package unnamed;

final class FpgaVisibilityListener implements Notifiable
{
    private PluginConfigView panel;

    FpgaVisibilityListener(final PluginConfigView panel) {
        super();
        this.panel = panel;
    }

    public final void onChange() {
        if (this.panel.fpgaPublisher.hasValue()) {
            this.panel.cardLayout.show(this.panel.cardPanel, ((boolean)this.panel.fpgaPublisher.getValue()) ? "FPGA_MISSING" : "FPGA_NOT_MISSING");
            return;
        }
        this.panel.cardLayout.show(this.panel.cardPanel, "FPGA_NOT_MISSING");
    }
}
