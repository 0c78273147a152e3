package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import syviza.definition.FeatureLicense;

/**
 * Install > Licensing and the licence gates of plug-in configuration, Ethernet QoS and user
 * accounts: this client holds no
 * licence, so every feature the device could license reads as not licensed, and a licence status
 * code the client does not know is never taken for an active licence.
 */
public class LicensingTest {

    @org.junit.Test
    public void everyFeatureOfTheRegistryStaysUnlicensed() throws Exception {
        LicenseQuery query = new LicenseQuery(null);
        EncodedEnumeration[] features = FeatureLicense.type.getEntries();
        // Code 8 is kept in no field: the registry must still hold it, and it is not licensed either.
        assertEquals("Distributed Sync", FeatureLicense.type.lookupByCode(8).getName());
        for (int i = 0; i < features.length; i++) {
            FeatureLicense feature = (FeatureLicense) features[i];
            assertEquals(feature.getName(), Boolean.FALSE, query.isLicensed(feature).getValue());
            assertEquals(feature.getName(), Boolean.FALSE, query.licensed(feature).getValue());
            assertEquals(feature.getName(), Boolean.FALSE, query.forLicense(feature).getValue());
        }
        assertEquals(20, features.length);
    }

    /** The licensing table's status column (StatusSummaryModel's StatusOption) renders as an icon. */
    @org.junit.Test
    public void theLicensingTableRendersItsStatusColumn() {
        System.setProperty("java.awt.headless", "true");
        assertNotNull(new IconTableCellRenderer().getTableCellRendererComponent(new javax.swing.JTable(), StatusOption.ALTERNATE, false, false, 0, 1));
    }

    @org.junit.Test
    public void licenceStatusKnowsOnlyActiveInactiveAndPending() {
        assertNotSame(LicenseStatus.fromIndex(0), LicenseStatus.fromIndex(1));
        assertNotSame(LicenseStatus.fromIndex(1), LicenseStatus.fromIndex(2));
        assertEquals(1, LicenseStatus.fromIndex(1).getEncoding());
        int[] unknown = {-1, 3, 255};
        for (int i = 0; i < unknown.length; i++) {
            try {
                LicenseStatus.fromIndex(unknown[i]);
                fail("status code " + unknown[i] + " was accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /**
     * The licensing screen starts once its models are ready and reads the licence's
     * capacity from the licensed capabilities (StatusSummaryModel.getName6 -> getKind), so that list
     * gets ready with the licence in it, as the simulator's is filled before it starts; ready before
     * the terminal answered, it held none and the screen threw NullPointerException.
     */
    @org.junit.Test
    public void theLicensedCapabilitiesGetReadyWithTheLicence() throws Exception {
        final ServiceController session = DeviceSession.start();
        final Object[] atReady = new Object[2];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ModelSet models = session.open(new ModelDescriptor[] {new ModelDescriptor(ComponentId.licensedCapabilitiesSensor, ProtectionType.LEVEL_A)}, null);
                final wmt.common.sensormodels.ComponentListModel list = (wmt.common.sensormodels.ComponentListModel) models.getModels()[0];
                session.dispatch(new Object(), models, new wmt.common.framework.TrackerListener[] {new wmt.common.framework.TrackerListener() {
                    public void trackerEventArrived(wmt.common.framework.ProgressEvent event) {
                        if (event.isStarted() && atReady[0] == null) {
                            atReady[0] = Boolean.TRUE;
                            atReady[1] = list.isEnabled2();
                        }
                    }
                }});
            }
        });
        for (int i = 0; i < 300 && atReady[0] == null; i++)
            Thread.sleep(100);
        assertNotNull("not ready", atReady[0]);
        assertNotNull("ready with no licensed capacity", atReady[1]);
    }
}
