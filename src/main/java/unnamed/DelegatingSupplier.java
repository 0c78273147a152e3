/*
 * Returns whatever the stored ReportViewHandler returns, reading it again on each getValue call,
 * and keeps none of the other constructor arguments.
 */
package unnamed;

final class DelegatingSupplier implements ModelValueSupplier {
    private ReportViewHandler source;

    DelegatingSupplier(TabbedSettingsPanel settings, ProtectedServiceGroup group, ReportViewHandler source) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }
}
