package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import wmt.common.framework.AbstractService;
import wmt.common.framework.ServiceDetails;
import wmt.common.framework.NullListener;

/**
 * Debug (the live queued protocol sessions) and the session ids every request of the Install,
 * Configuration and Diagnostics screens travels under: a reply finds its request by a one-byte
 * id, so live ids must be unique, never 0 (the device's keep-alive), and tracked requests are
 * counted until they end.
 */
public class SessionRegistryTest {

    @Test
    public void idsWrapThroughTheSignedByteSkippingZero() throws Exception {
        SessionRegistry registry = new SessionRegistry();
        Set seen = new HashSet();
        for (int i = 0; i < 600; i++) {
            ClientSession session = registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET));
            int id = session.getId().intValue();
            assertTrue("id " + id, id != 0 && id >= -128 && id <= 127);
            assertTrue(registry.getSession(session.getId()) == session);
            seen.add(session.getId());
            registry.removeSession(session);
            assertFalse(registry.hasSession(session.getId()));
        }
        assertEquals(255, seen.size());
    }

    @Test
    public void liveIdsAreNeverReusedAndRunOutAfter255() throws Exception {
        SessionRegistry registry = new SessionRegistry();
        List live = new ArrayList();
        Set ids = new HashSet();
        for (int i = 0; i < 255; i++) {
            ClientSession session = registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET));
            live.add(session);
            assertTrue(ids.add(session.getId()));
        }
        try {
            registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET));
            fail("a 256th live session got an id");
        } catch (ConfigurationException expected) {
        }
        ClientSession freed = (ClientSession) live.get(17);
        registry.removeSession(freed);
        assertEquals(freed.getId(), registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET)).getId());
    }

    @Test
    public void trackedRequestsArePendingUntilRemoved() throws Exception {
        SessionRegistry registry = new SessionRegistry();
        ClientSession untracked = registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET_NEXT));
        assertTrue(registry.hasNoPendingRemovals());
        ClientSession tracked = registry.createSession(new Transaction(), RequestFlags.createSingle(GetRequestType.GSET));
        assertFalse(registry.hasNoPendingRemovals());
        registry.removeSession(untracked);
        assertFalse(registry.hasNoPendingRemovals());
        registry.removeSession(tracked);
        assertTrue(registry.hasNoPendingRemovals());
    }

    /**
     * After a reconnect the screens release and resend their requests in a burst, and the
     * ids come round while the device still owes replies to released ones. A released request keeps
     * its id until its reply is read (and dropped), so no new request gets that reply ("Received
     * objectId does not match requested", the connection ended and logged on again and again).
     */
    @Test
    public void aReleasedRequestKeepsItsIdUntilItsReplyIsRead() throws Exception {
        SessionRegistry registry = new SessionRegistry();
        ClientSession stale = registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET));
        TerminalConnection.release(stale);
        for (int i = 0; i < 254; i++)
            registry.removeSession(registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET)));
        ClientSession next = registry.createSession(new Transaction(), RequestFlags.createPaged(GetRequestType.GET));
        assertFalse(next.getId().equals(stale.getId()));
        assertTrue(registry.getSession(stale.getId()) == stale);
    }

    /**
     * A service that failed for want of a session (a loader's [noSession]) while a screen
     * still needs it is prepared again when the session comes back (the session's start renews its
     * services), and is then available.
     */
    @Test
    public void aServiceThatFailedForWantOfASessionIsPreparedAgainOnTheReconnect() {
        final boolean[] connected = {false};
        wmt.common.framework.AbstractModel loader = new wmt.common.framework.AbstractModel(new ServiceDetails("loader", new NullListener())) {
            public boolean isModelValid() {
                return isServiceAvailable();
            }

            protected void onPrepareService() {
                if (connected[0]) {
                    onServiceReady();
                } else {
                    onServiceFailed(new String[] {"[noSession]", ""});
                }
            }
        };
        loader.registerServiceRequest2(new Object(), null);
        assertFalse(loader.isServiceAvailable());
        connected[0] = true;
        loader.renewServiceInformation();
        assertTrue(loader.isServiceReady());
        assertTrue(loader.isServiceAvailable());
    }

    /**
     * The session's start (login, Refresh All, a reconnect) renews the registry's services
     * while models are loaded into it (a screen on the event thread, a service renewed in the loop):
     * the renewal goes on over the models it began with (ConcurrentModificationException before).
     */
    @Test
    public void aModelLoadedWhileTheServicesAreRenewedEndsNoRenewal() {
        final ModelRegistry registry = new ModelRegistry(null);
        final List renewed = new ArrayList();
        registry.setBuilder(new BaseModelHandler() {
            public wmt.common.framework.NamedModel createModel(final ComponentId id) {
                return (wmt.common.framework.NamedModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] {wmt.common.framework.ServiceAvailability.class}, (proxy, method, args) -> {
                            renewed.add(id);
                            registry.getModel(ComponentId.alarmRenamer, ProtectionType.LEVEL_B, false);
                            return null;
                        });
            }

            protected wmt.common.framework.NamedModel buildModel(ComponentId id, wmt.common.framework.NamedStateHolder model) {
                return null;
            }
        });
        registry.getModel(ComponentId.alarmLogSensor, ProtectionType.LEVEL_B, false);
        registry.getModel(ComponentId.alarmStatusSensor, ProtectionType.LEVEL_B, false);
        ModelRegistry.renewServiceInformation(registry);
        assertEquals(2, renewed.size());
    }

    /**
     * A service whose load ends on the connection's read thread is prepared there; it listens
     * to its publishers on the event thread, where their transactions run (run on the read thread, a
     * table's notice met the event thread's rows: ConcurrentModificationException, the read loop ended).
     */
    @Test
    public void aServicePreparedOffTheEventThreadListensToItsPublishersThere() throws Exception {
        final List threads = new ArrayList();
        ModelService service = new ModelService(new ServiceDetails("service", new NullListener()), null) {
            public boolean isModelValid() {
                return true;
            }
        };
        service.addModels(new portal.publishers.Operand() {
            public boolean isBound() {
                return false;
            }

            public void addListener(Notifiable listener) {
                threads.add(Thread.currentThread());
            }

            public void removeListener(Notifiable listener) {
            }
        });
        service.onPrepareService();
        javax.swing.SwingUtilities.invokeAndWait(() -> threads.add(Thread.currentThread()));
        assertEquals(2, threads.size());
        assertTrue(threads.get(0) == threads.get(1));
    }

    /**
     * A service still waiting for one dependant (the history for the clear model)
     * when the session comes back awaits another that failed and is prepared again (the history
     * sensor), rather than failing on it as the first gets ready.
     */
    @Test
    public void aServiceWaitingOnTheReconnectAwaitsADependantPreparedAgain() throws Exception {
        final boolean[] connected = {false};
        final Part sensor = new Part("sensor", null) {
            protected void onPrepareService() {
                if (!connected[0])
                    onServiceFailed(new String[] {"[noSession]", ""});
            }
        };
        final Part clear = new Part("clear", null);
        wmt.common.framework.AbstractModel history = new wmt.common.framework.AbstractModel(new ServiceDetails("history", new NullListener())) {
            {
                addServiceDependencies(sensor);
                addServiceDependencies(clear);
            }
        };
        history.registerServiceRequest2(new Object(), null);
        connected[0] = true;
        // The session's start at a reconnect is made on the event thread (ConnectionChecker).
        javax.swing.SwingUtilities.invokeAndWait(history::renewServiceInformation);
        clear.read();
        sensor.read();
        assertTrue(history.isServiceAvailable());
    }

    /**
     * The client's start renews the session on its start thread while a model still
     * waits for a dependant, which is told ready on the event thread (a table read) meanwhile: the
     * model asks for one load, not for a second beside it (setLevel threw IllegalStateException).
     */
    @Test
    public void aModelWaitingAtTheClientsStartAsksForOneLoad() throws Exception {
        final Part interfaces = new Part("interfaces", null);
        final ServiceComponent loader = new ServiceComponent("loader") {
            protected void onStart() {
            }

            protected void onPause() {
            }

            protected void onShutdown() {
            }
        };
        wmt.common.framework.AbstractModel addresses = new wmt.common.framework.AbstractModel(new ServiceDetails("addresses", new NullListener())) {
            {
                addServiceDependencies(interfaces);
            }

            protected void onPrepareService() {
                loader.setLevel(1);
            }

            protected void onRenewServiceInformation() {
                try {
                    javax.swing.SwingUtilities.invokeAndWait(interfaces::read);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        addresses.registerServiceRequest2(new Object(), null);
        addresses.renewServiceInformation();
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, loader.getIndex());
    }

    /**
     * After a reconnect the components' names are read again (the channel library asks
     * the naming model) while the device's slot table is still being read again: a slot its table
     * does not hold has no name yet (a NullPointerException on the event thread before).
     */
    @Test
    public void aSlotTheTableDoesNotHoldHasNoNameYet() throws Exception {
        wmt.common.framework.PropertyStore naming = (wmt.common.framework.PropertyStore) DeviceSession.open(ComponentId.namingModel);
        assertEquals("", naming.getProperty(wmt.common.framework.ContextId.SLOT12));
    }

    /**
     * At the reconnect every listener of the connection takes the new state and is
     * validated, also when one registers another as it does (a loader whose read makes a new one),
     * which ended the pass with a ConcurrentModificationException on the event thread.
     */
    @Test
    public void aListenerRegisteredWhileTheConnectionsStateIsPassedOnEndsNoPass() {
        final boolean[] connected = {false};
        final Notifiable[] refresher = new Notifiable[1];
        final ControllerHub hub = new ControllerHub(new ConnectionService() {
            public boolean isConnected() {
                return connected[0];
            }

            public void addFcListener(Notifiable listener) {
                refresher[0] = listener;
            }

            public Stateful sendRequest(ReplyListener callback, Transaction transaction, RequestFlags flags) {
                return null;
            }
        }, null);
        final List states = new ArrayList();
        hub.addListener(new RefreshableLoader() {
            public void validate() {
                states.add("validated");
                if (states.size() == 4) {
                    hub.addListener(this);
                }
            }

            public void setEnabledState(boolean enabled) {
                states.add(Boolean.valueOf(enabled));
                if (enabled && states.size() == 2) {
                    hub.addListener(this);
                }
            }

            public void setVisibleState(boolean visible) {
            }

            public void refresh() {
            }
        });
        connected[0] = true;
        refresher[0].call();
        assertEquals("[false, true, true, validated, true, validated]", states.toString());
    }

    /**
     * A radio sensor's poll starts on the event thread, where the session's publishers
     * and their loaders are kept (the connection's changes go over the loaders there); it started
     * on the read thread the sensor's scale came on (a ConcurrentModificationException at the
     * reconnect, the monitor's sensors read again).
     */
    @Test
    public void aSensorsPollStartsOnTheEventThread() throws Exception {
        ServiceController session = DeviceSession.start();
        AbstractService sensor = (AbstractService) DeviceSession.resolve(wmt.common.framework.ContextId.SLOT2)
            .getModel(ComponentId.fadeMarginSensor, ProtectionType.LEVEL_C, true);
        final java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch holding = new java.util.concurrent.CountDownLatch(1);
        javax.swing.SwingUtilities.invokeLater(() -> {
            holding.countDown();
            try {
                held.await();
            } catch (InterruptedException e) {
            }
        });
        // Counted once the event thread is held: the events queued before it may still add loaders.
        holding.await();
        int before = session.services.listeners.size(), whileHeld;
        // The event thread let go whatever happens here: held, it runs no later attempt (surefire's rerun) nor test.
        try {
            sensor.registerServiceRequest2(new Object(), null);
            // Its scale's reply read (the value's format follows the scale), then the time a poll started there would
            // take; a sensor prepared on the event thread asks for its scale only once that thread is let go.
            String unscaled = ((wmt.radiodist.sensormodels.SensorValueModel) sensor).getFormat().toPattern();
            for (int i = 0; i < 50 && unscaled.equals(((wmt.radiodist.sensormodels.SensorValueModel) sensor).getFormat().toPattern()); i++)
                Thread.sleep(100);
            Thread.sleep(500);
            whileHeld = session.services.listeners.size();
        } finally {
            held.countDown();
        }
        for (int i = 0; i < 200 && session.services.listeners.size() <= before; i++)
            Thread.sleep(100);
        assertEquals(before, whileHeld);
        assertTrue(session.services.listeners.size() > before);
    }

    /**
     * A change of a slot component, as the slot components pass it on, leaves the
     * logical components as grouped: regrouping writes the pairs' names, whose change came back
     * the same way (StackOverflowError once a pairing was made).
     */
    @Test
    public void aSlotComponentsChangeLeavesTheLogicalComponentsAsGrouped() throws Exception {
        ServiceController session = DeviceSession.start();
        DeviceSession.resolve(wmt.common.framework.ContextId.SLOT2);
        final OutdoorUnitService slots = (OutdoorUnitService) DeviceSession.open(ComponentId.slotComponentsModel);
        Thread.sleep(2000);
        wmt.common.framework.ProtectableComponent grouped = session.resolve(wmt.common.framework.ContextId.SLOT2);
        javax.swing.SwingUtilities.invokeAndWait(() -> slots.notifyModelChangeListeners());
        assertTrue(grouped == session.resolve(wmt.common.framework.ContextId.SLOT2));
    }

    /**
     * The logical components grouped again while the earlier group is still being
     * subscribed (the slot modules are read as the session starts) get ready. Both groups hold a
     * slot's models, and a service keeps its clients by equality, which a component of the same
     * slot has: the earlier group let go of them after the new one took them, which dropped the
     * new one's hold, and the component tree never got ready, nor any model of its modules.
     */
    @Test
    public void theComponentsGroupedAgainWhileTheEarlierGroupIsSubscribedGetReady() {
        Part slot = new Part("slot2", null), elsewhere = new Part("slot1", null);
        Part earlier = new Part("logical2", slot), regrouped = new Part("logical2", slot);
        JobRegistry jobs = new JobRegistry(event -> {});
        ErrorPanelController subscribed = new ErrorPanelController(null) {
            public void onRefresh() {
            }
        };
        jobs.runJobs(new wmt.common.framework.NamedModel[] {earlier, elsewhere}, subscribed);
        jobs.runJobs(new wmt.common.framework.NamedModel[] {regrouped}, subscribed);
        elsewhere.read();
        slot.read();
        assertTrue(regrouped.isServiceReady());
    }

    /**
     * A session started under load: until its services are ready, the session's retry timer
     * ([SHUTDOWN_NOTICE], every 5 s) validates every table loader of its hub. A table being read is
     * read on to its end (validating started a read over: under load reads longer than 5 s never
     * ended, the services waiting for them never got ready, the screens stayed greyed and the notice
     * went on).
     */
    @Test
    public void aTableBeingReadIsReadToItsEndWhileTheRetryTimerValidatesTheHub() throws Exception {
        DeviceSession.start();
        final List loads = new ArrayList();
        // 32 rows: a read of 33 requests, each a reply's round trip (about 2 s here).
        final DataLoader loader = new DataLoader(TableObjectKey.createPlain(wmt.common.framework.ContextId.TERMINAL,
            ObjectDefinitions.getInstance().lookup("indexDef")), new portal.publishers.RequestListener() {
                public void requestFailed(TransactionStatus status) {
                    loads.add(status);
                }

                public void objectChanged(Object rows) {
                    loads.add(rows);
                }
            }, new LoaderOptions());
        final ControllerHub hub = new ControllerHub(wmt.common.framework.ConnectionManager.getInstance(), null);
        // The hub gives a loader the connection's state as it is added: the read starts.
        javax.swing.SwingUtilities.invokeAndWait(() -> hub.addListener(loader));
        // Validated as often as the event thread can: a read started over at each pass never ends.
        for (long end = System.currentTimeMillis() + 20000; loads.isEmpty() && System.currentTimeMillis() < end; )
            javax.swing.SwingUtilities.invokeAndWait(hub::notifyListeners);
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertFalse(loads.isEmpty());
        assertEquals(32, ((List) loads.get(0)).size());
    }

    /** A model read when told; one with a dependant (a logical component on its slot's model) is equal to another of the same name. */
    private static class Part extends wmt.common.framework.AbstractModel {
        private final String name;
        private final boolean waits;

        Part(String name, Part slot) {
            super(new ServiceDetails(name, new NullListener()));
            this.name = name;
            waits = slot == null;
            if (slot != null)
                addServiceDependencies(slot);
        }

        protected void onPrepareService() {
            if (!waits)
                onServiceReady();
        }

        void read() {
            onServiceReady();
        }

        public boolean equals(Object other) {
            return other instanceof Part && ((Part) other).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }
    }
}
