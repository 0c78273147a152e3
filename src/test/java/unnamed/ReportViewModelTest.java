package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

import wmt.common.framework.ConfigSource;
import wmt.common.framework.IndexedEvent;
import wmt.common.framework.ModelEventListener;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedState;

/**
 * As-built report and help-desk archive: the reports are fetched from the device's web
 * server one after another and written as one zip archive, each under its own name. Runs against
 * the device stand-in (stubs/device) on this machine.
 */
public class ReportViewModelTest {

    /** The device the report is read from: the stand-in on 127.0.0.1. */
    static final class Device extends MonitoringService implements ConfigSource {
        Device() {
            super(new NamedState("device"));
        }

        public String getTitle() {
            return "device";
        }

        public String getDisplayName() {
            return "device";
        }

        public IpAddress getAddress() {
            return new IpAddress("127.0.0.1");
        }
    }

    @Test
    public void fetchesTheAsBuiltReportAndArchivesItUnderItsName() throws Exception {
        DeviceStandInStarter.start();
        PortalClient.setPort(26080);
        NamedState owner = new NamedState("report");
        HttpResource asBuilt = new HttpResource(owner, "AsBuiltReport.csv", new Device(), new DispatcherFactory(null));
        HttpResource syslst = new HttpResource(owner, "syslst", "syslst.txt", new Device(), new DispatcherFactory(null));
        ReportViewModel archive = new ReportViewModel(owner, new ExportableReport[] {asBuilt, syslst}, new ExportableReport[0], "archive");
        // The report dialog asks for the model's service before it starts the reports.
        archive.registerServiceRequest2(this, new ModelEventListener() {
            public void onEvent(IndexedEvent event) {
            }
        });
        archive.start();
        assertTrue(archive.isActive());
        for (int i = 0; i < 300 && archive.isActive(); i++)
            Thread.sleep(100);
        assertFalse(asBuilt.isActive());
        assertFalse(syslst.isActive());
        // No download failed, so no report carries an error.
        assertNull(asBuilt.getName2());
        assertFalse(archive.isReady());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        archive.writeTo(zip);
        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()));
        ZipEntry first = entries.getNextEntry();
        assertNotNull(first);
        assertEquals("AsBuiltReport.csv", first.getName());
        String csv = new String(readEntry(entries), "UTF-8");
        assertTrue(csv, csv.startsWith("Item,Value\nVersion,"));
        ZipEntry second = entries.getNextEntry();
        assertEquals("syslst.txt", second.getName());
        assertTrue(new String(readEntry(entries), "UTF-8").contains("no entries"));
        assertNull(entries.getNextEntry());
    }

    private static byte[] readEntry(ZipInputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
