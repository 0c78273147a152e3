/*
 * Supplies, for any scope, an alarm publisher filtered on the FPGA_UNAVAILABLE configuration error
 * code.
 */
package unnamed;

final class ErrorStatusSupplier implements ScopedPublisherProvider
{
    ErrorStatusSupplier(final PluginConfigView pluginConfigView) {
        super();
    }
    
    public final portal.publishers.Publisher publisherFor(final Scope scope) {
        return AlarmTreeOperation.createFiltered(scope, ConfigErrorCode.FPGA_UNAVAILABLE);
    }
}
