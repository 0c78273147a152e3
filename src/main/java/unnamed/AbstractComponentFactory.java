/*
 * Builds model components on demand and wires them to each other and to inputs supplied from
 * outside. Callers register inputs with setInput under a kind and an Endpoint, then ask
 * getComponent for a kind. getComponent calls createComponent only on the first request for a kind
 * and caches the result, so every later request, including nested requests made while another kind
 * is being built, gets the same instance. Building reads its inputs at that moment, so every input
 * a kind needs, and every input of the kinds it builds in turn, must be set before its first
 * request. The radios built here share one lazily created daemon Timer and a Logger named after
 * the concrete class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.logging.Logger;

import portal.publishers.BooleanPublisher;
import wmt.common.components.CoverageComponent;
import wmt.common.components.LinkElementPublisher;
import wmt.common.components.LinkPairComponent;
import wmt.common.components.LinkPublisher;
import wmt.common.components.MapPositionComponent;
import wmt.common.components.QualityComponent;
import wmt.common.components.QualityProvider;
import wmt.common.components.RadioLinkComponent;
import wmt.common.components.SignalReportComponent;
import wmt.common.framework.ServiceManager;
import wmt.common.framework.Locatable;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ContentComponent;
import wmt.common.framework.ContentProvider;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.MobileProvider;
import wmt.common.framework.ModelComponent;
import wmt.common.framework.ReceiverLocationProvider;
import wmt.common.sensormodels.LoadPublisher;
import wmt.common.sensormodels.RadioSensor;
import wmt.radiodist.sensormodels.ChannelRadio;
import wmt.radiodist.sensormodels.LinkRadio;

public abstract class AbstractComponentFactory extends SensorFactory {

    /** The end of a link that an input of the factory belongs to. */
    public static final class Endpoint {
        /**
         * The constructor is private, so these four constants are the only Endpoint values and can
         * be compared with ==.
         */
        public static final Endpoint NEAR_END = new Endpoint("NEAR_END");
        public static final Endpoint FAR_END = new Endpoint("FAR_END");
        public static final Endpoint PARTNER = new Endpoint("PARTNER");
        public static final Endpoint SELF = new Endpoint("SELF");

        private final String name;

        private Endpoint(String name) {
            this.name = name;
        }

        /**
         * Returns the name given at construction, which for every constant is its own field name,
         * e.g. "NEAR_END".
         */
        public final String toString() {
            return name;
        }
    }

    /** The components built so far, by kind. */
    private final Map components = new HashMap();
    /** The inputs given to the factory, by kind and link end. */
    private final Map inputs = new HashMap();
    /**
     * Stays null until getTimer first runs, so a factory that never builds a radio never starts a
     * timer thread.
     */
    private Timer timer;

    public AbstractComponentFactory(ModelLookup modelLookup,ResourceState resourceState,AddressableSource addressableSource,Locatable locatable,
            ProtectableComponent protectable,ServiceManager serviceManager) {
        super(modelLookup,resourceState,addressableSource,locatable,protectable,serviceManager);
    }
    
    
    /**
     * Reads its inputs and shared components at the moment of the call. Any kind not listed leaves
     * component null, and getComponent then caches that null for the kind.
     */
    protected ModelComponent createComponent(ComponentKind kind,ComponentKey key) {
        Object component=null;
        if (kind==ComponentKind.SENSOR_STATE) {
            // A missing input comes back from getInput as null and is passed on as null, except
            // the location, whose value is read here at once.
            SensorTypePublisher nearSensorType=(SensorTypePublisher)getInput(ComponentKind.SENSOR_TYPE,Endpoint.NEAR_END);
            SensorTypePublisher farSensorType=(SensorTypePublisher)getInput(ComponentKind.SENSOR_TYPE,Endpoint.FAR_END);
            SensorTypePublisher partnerSensorType=(SensorTypePublisher)getInput(ComponentKind.SENSOR_TYPE,Endpoint.PARTNER);
            LocationPublisher locationSource=(LocationPublisher)getInput(ComponentKind.LOCATION,Endpoint.SELF);
            BooleanPublisher inputFlag=(BooleanPublisher)getInput(ComponentKind.INPUT_FLAG,Endpoint.SELF);
            // Passes the location's current value, not the publisher, so this component never sees
            // later location changes.
            component=new SensorStateComponent(key,nearSensorType,farSensorType,partnerSensorType,locationSource.getValue(),inputFlag,getIdentity());
        } else if (kind==ComponentKind.SENSOR_TYPE)
            component=getComponent(ComponentKind.SENSOR_STATE);
        else if (kind==ComponentKind.CONTENT) {
            // With assertions disabled, a non-ContentProvider identity fails on the cast below
            // with a ClassCastException instead.
            assert getIdentity() instanceof ContentProvider;
            component=new ContentComponent(key,(ContentProvider)getIdentity());
        } else if (kind==ComponentKind.TARGET)
            component=getIdentity();
        else if (kind==ComponentKind.QUALITY) {
            ProfilePublisher nearProfile=(ProfilePublisher)getInput(ComponentKind.PROFILE,Endpoint.NEAR_END);
            LoadPublisher nearLoad=(LoadPublisher)getInput(ComponentKind.LOAD,Endpoint.NEAR_END);
            ProfilePublisher farProfile=(ProfilePublisher)getInput(ComponentKind.PROFILE,Endpoint.FAR_END);
            LoadPublisher farLoad=(LoadPublisher)getInput(ComponentKind.LOAD,Endpoint.FAR_END);
            // The identity must be a MobileProvider; its protection type is read once, when the
            // component is built.
            component=new QualityComponent(key,nearProfile,nearLoad,farProfile,farLoad,((MobileProvider)getIdentity()).getProtectionType());
        } else if (kind==ComponentKind.RADIO) {
            // Getting the antenna through getComponent means RADIO, RADIO_MODEM and COVERAGE all
            // share one Antenna instance.
            Antenna antenna=(Antenna)getComponent(ComponentKind.ANTENNA);
            LinkRadio linkRadio;
            (linkRadio=new LinkRadio(key,getTimer(),getEventLog(),antenna)).setName(key.getName());
            linkRadio.setInterval(5000);
            RadioAdapter radioAdapter;
            (radioAdapter=new RadioAdapter(key,antenna,linkRadio)).setMonitor(new RadioMonitor(key.getName(),getTimer(),getEventLog(),radioAdapter));
            component=radioAdapter;
        } else if (kind==ComponentKind.RADIO_MODEM) {
            Antenna antenna=(Antenna)getComponent(ComponentKind.ANTENNA);
            ChannelRadio channelRadio;
            (channelRadio=new ChannelRadio(key,antenna,getFrequencyPlan(),getEventLog())).setInterval(4000);
            component=channelRadio;
        } else if (kind==ComponentKind.RADIO_LINK) {
            // Reuses the cached modem and radio adapter, building them now if this is their first
            // request. They are the same objects RADIO and RADIO_MODEM return.
            RadioSensor modem=(RadioSensor)getComponent(ComponentKind.RADIO_MODEM);
            RadioAdapter radioAdapter=(RadioAdapter)getComponent(ComponentKind.RADIO);
            getInput(ComponentKind.POSITION,Endpoint.SELF);
            Scope scope=getScope();
            component=new RadioLinkComponent(key,scope,modem,radioAdapter,(MobileProvider)getIdentity(),ColorPalette.primaryStyle);
        } else if (kind==ComponentKind.ANTENNA) {
            CoordinateConverter converter=(CoordinateConverter)getInput(ComponentKind.COORDINATE_CONVERTER,Endpoint.SELF);
            MobileProvider mobile=(MobileProvider)getIdentity();
            component=new Antenna(converter,mobile,key);
        } else if (kind==ComponentKind.COVERAGE) {
            RadioSensor modem=(RadioSensor)getComponent(ComponentKind.RADIO_MODEM);
            Antenna antenna=(Antenna)getComponent(ComponentKind.ANTENNA);
            ReceiverLocationProvider receiverLocation=(ReceiverLocationProvider)getInput(ComponentKind.RECEIVER_LOCATION,Endpoint.SELF);
            LocationPublisher locationSource=(LocationPublisher)getInput(ComponentKind.LOCATION,Endpoint.SELF);
            // Requesting QUALITY here builds it if needed, so the near and far PROFILE and LOAD
            // inputs must already be set before COVERAGE is first requested.
            QualityProvider quality=(QualityProvider)getComponent(ComponentKind.QUALITY);
            component=new CoverageComponent(key,antenna,modem,receiverLocation,locationSource,(MobileProvider)getIdentity(),quality);
        } else if (kind==ComponentKind.LINK_PAIR) {
            LinkPublisher nearLink=(LinkPublisher)getInput(ComponentKind.LINK,Endpoint.NEAR_END);
            LinkElementPublisher nearLinkElement=(LinkElementPublisher)getInput(ComponentKind.LINK_ELEMENT,Endpoint.NEAR_END);
            LinkPublisher farLink=(LinkPublisher)getInput(ComponentKind.LINK,Endpoint.FAR_END);
            LinkElementPublisher farLinkElement=(LinkElementPublisher)getInput(ComponentKind.LINK_ELEMENT,Endpoint.FAR_END);
            // The constructor takes both links first and then both link elements, not one end's
            // pair at a time.
            component=new LinkPairComponent(nearLink,farLink,nearLinkElement,farLinkElement,key);
        } else if (kind==ComponentKind.MAP_POSITION) {
            CoordinateConverter converter=(CoordinateConverter)getInput(ComponentKind.COORDINATE_CONVERTER,Endpoint.SELF);
            MobileProvider mobile=(MobileProvider)getIdentity();
            // Takes the mobile's location value once, at build time.
            component=new MapPositionComponent(converter,mobile.getLocation(),key);
        } else if (kind==ComponentKind.SIGNAL_REPORT) {
            BooleanPublisher activeFlag=(BooleanPublisher)getInput(ComponentKind.ACTIVE_FLAG,Endpoint.SELF);
            FrequencyPublisher nearFrequency=(FrequencyPublisher)getInput(ComponentKind.FREQUENCY,Endpoint.NEAR_END);
            RssiPublisher nearRssi=(RssiPublisher)getInput(ComponentKind.RSSI,Endpoint.NEAR_END);
            FrequencyPublisher farFrequency=(FrequencyPublisher)getInput(ComponentKind.FREQUENCY,Endpoint.FAR_END);
            RssiPublisher farRssi=(RssiPublisher)getInput(ComponentKind.RSSI,Endpoint.FAR_END);
            component=new SignalReportComponent(key,activeFlag,(MobileProvider)getIdentity(),nearFrequency,nearRssi,farFrequency,farRssi);
        }
        // Returns null for a kind with no branch above.
        return ((ModelComponent) (component));
    }
    
    protected final MobileProvider getMobileProvider() {
        return (MobileProvider)getIdentity();
    }

    /** Builds the component of a kind once and keeps it; the kind is the component's key. */
    protected final ModelComponent getComponent(ComponentKind kind) {
        // containsKey, not a null check, decides, so a kind whose build returned null is never
        // rebuilt. The kind itself is passed as the component key.
        if (!components.containsKey(kind))
            components.put(kind, createComponent(kind, kind));
        return (ModelComponent)components.get(kind);
    }

    /** Gives the input of a kind at a link end to the components built after it. */
    public final void setInput(ComponentKind kind, Endpoint end, Object input) {
        // Replaces any earlier input for the same kind and end. Components already cached keep the
        // input they were built with.
        inputs.put(Pair.create(kind, end), input);
    }

    /** @return the input of a kind at a link end, or null when none was given. */
    protected final Object getInput(ComponentKind kind, Endpoint end) {
        // Builds the lookup key with the same Pair.create call that setInput uses.
        return inputs.get(Pair.create(kind, end));
    }

    /** @return the timer the radios of this factory poll on, made on first use. */
    protected final synchronized Timer getTimer() {
        // synchronized so that concurrent first calls create only one timer. The daemon flag keeps
        // this timer's thread from holding the JVM open.
        if (timer == null)
            timer = new Timer(getClass().getName(), true);
        return timer;
    }

    /** @return the log the radios of this factory write their events to. */
    protected final Logger getEventLog() {
        // The logger name follows the runtime subclass, so each concrete factory logs under its
        // own name.
        return Logger.getLogger(getClass().getName());
    }

    /** @return the frequency input of this end. */
    protected final FrequencyPublisher getFrequencyPlan() {
        // RADIO_MODEM passes this SELF-end frequency input to its ChannelRadio.
        return (FrequencyPublisher)getInput(ComponentKind.FREQUENCY, Endpoint.SELF);
    }
}
