/*
 * Service that exports the current settings as a report. writeTo combines the binding model's
 * settings and the store's configured routes in a SettingsDocument and writes it as plain XML or
 * in its transformed form, as the xml flag chooses; getContentType follows the same flag.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.SettingsDocument;
import wmt.common.sensormodels.ChannelBindings;

public final class SettingsExporter extends MonitoringService
		implements ExportableReport {
    private IpInterfaceStore settings;
    private ChannelBindings model;
    private boolean xml;
    
    public SettingsExporter
	(NamedStateHolder holder,
	 IpInterfaceStore store,
	 ChannelBindings channelbindingmodel, boolean bool) {
        super(holder);
        settings = store;
        model = channelbindingmodel;
        xml = bool;
        // Both sources become service dependencies of this exporter.
        addServiceDependencies(store);
        addServiceDependencies(channelbindingmodel);
    }
    
    public final void start() {
        // Starting only notifies model change listeners; stop does nothing.
        notifyModelChangeListeners();
    }
    
    public final void stop() {
        /* empty */
    }
    
    public final boolean isActive() {
        return 0 != 0;
    }
    
    public final boolean isReady() {
        return 0 != 0;
    }
    
    public final String getName2() {
        return null;
    }
    
    public final void writeTo(OutputStream out) throws IOException {
        try {
            SettingsDocument document = new SettingsDocument(model.getSettings(),
									   settings.getConfiguredRoutes());
            if (xml)
                out.write(document.toXmlString().getBytes());
            else
                out.write(document.toTransformedXml().getBytes());
        } catch (Exception e) {
            // Every failure, including an IOException from the stream, is printed in short form
            // and rethrown as a new IOException carrying it as cause.
            ExceptionPrinter.printShortTrace(e);
            throw new IOException(e);
        }
    }
    
    public final String getContentType() {
        String string = null;
        if (xml) {
            string = "settings.xml";
        } else {
            string = "settings.html";
        }
        return string;
    }
}
