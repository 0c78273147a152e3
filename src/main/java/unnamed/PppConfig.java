/*
 * Holds one PPP link's settings: the transport interface and encoding scheme, fixed at
 * construction, plus MRRU, fragmentation, sequence size, the ACFC and PFC flags, and ingress and
 * egress VID values with their enable flags. The settings leave this class only in two forms: as a
 * definition-keyed parameter map from buildOptions, or as display text from getOptionValue. The
 * static arrays list the definition keys for the full and basic option sets.
 */
package unnamed;

import java.awt.Color;

import portal.publishers.BooleanValue;
import portal.publishers.ParameterMap;
import wmt.common.gui.utilities.PortalLookAndFeel;
import syviza.definition.Definitions;

public final class PppConfig {
    /**
     * Fixed at construction. buildOptions stores this transport's settings object, and
     * getOptionValue shows its name.
     */
    private final NetworkInterfaceId transport;
    private String name = "";
    private final ProtocolMode encodingScheme;
    /**
     * These defaults apply to the two-argument constructor: MRRU 1525, fragmentation on with size
     * 100, short sequence numbers, ACFC and PFC on, both VIDs 0 and disabled, and an empty name.
     */
    private int mrru = 1525;
    private boolean fragmentation = true;
    private SequenceSize sequenceMode = SequenceSize.SHORT;
    private int fragmentSize = 100;
    private boolean acfc = true;
    private boolean pfc = true;
    private int egressVid = 0;
    private boolean egressVidEnable = false;
    private int ingressVid = 0;
    private boolean ingressVidEnable = false;
    static Color[] colors = new Color[]{Color.BLACK, PortalLookAndFeel.darkGreenColor, Color.RED, PortalLookAndFeel.orangeColor, Color.YELLOW, Color.GREEN, Color.BLUE, PortalLookAndFeel.greenColor};
    /**
     * Twenty definitions: the fifteen that buildOptions writes plus the five extended entries.
     * basicOptions below is a three-entry subset holding interface, identity and key.
     */
    public static final syviza.definition.ObjectDef[] allOptions = new syviza.definition.ObjectDef[]{Definitions.PPP_INTERFACE, Definitions.PPP_ENCODING, Definitions.PPP_NAME, Definitions.PPP_MRRU, Definitions.PPP_FRAGMENT, Definitions.PPP_FRAGMENT_SIZE, Definitions.PPP_SEQUENCE_SIZE, Definitions.PPP_ACFC, Definitions.PPP_PFC, Definitions.PPP_EXTENDED_FIRST, Definitions.PPP_EXTENDED_SECOND, Definitions.PPP_EXTENDED_THIRD, Definitions.PPP_EXTENDED_FOURTH, Definitions.PPP_EXTENDED_FIFTH, Definitions.PPP_IDENTITY, Definitions.PPP_KEY, Definitions.PPP_EGRESS_VID, Definitions.PPP_EGRESS_VID_ENABLE, Definitions.PPP_INGRESS_VID_ENABLE, Definitions.PPP_INGRESS_VID};
    public static final syviza.definition.ObjectDef[] basicOptions = new syviza.definition.ObjectDef[]{Definitions.PPP_INTERFACE, Definitions.PPP_IDENTITY, Definitions.PPP_KEY};

    static {
        new BooleanValue(false);
    }

    public PppConfig(NetworkInterfaceId transport, ProtocolMode encodingScheme) {
        this.transport = transport;
        this.encodingScheme = encodingScheme;
    }

    /**
     * Copies each setting argument into its field, replacing every default listed above.
     */
    public PppConfig(NetworkInterfaceId transport, String name, ProtocolMode encodingScheme, LicenseEntry[] licenses, int mrru, boolean fragmentation, int fragmentSize, SequenceSize sequenceMode, boolean acfc, boolean pfc, boolean egressVidEnable, int egressVid, boolean ingressVidEnable, int ingressVid) {
        this.transport = transport;
        this.encodingScheme = encodingScheme;
        this.name = name;
        this.mrru = mrru;
        this.fragmentation = fragmentation;
        this.fragmentSize = fragmentSize;
        this.sequenceMode = sequenceMode;
        this.acfc = acfc;
        this.pfc = pfc;
        this.egressVidEnable = egressVidEnable;
        this.egressVid = egressVid;
        this.ingressVidEnable = ingressVidEnable;
        this.ingressVid = ingressVid;
    }

    public final boolean isFragmentation() {
        return this.fragmentation;
    }

    public final boolean isAcfc() {
        return this.acfc;
    }

    public final boolean isPfc() {
        return this.pfc;
    }

    public final boolean isEgressVidEnable() {
        return this.egressVidEnable;
    }

    public final boolean isIngressVidEnable() {
        return this.ingressVidEnable;
    }

    public final NetworkInterfaceId getTransport() {
        return this.transport;
    }

    public final ParameterMap buildOptions() {
        ParameterMap options;
        (options = new ParameterMap()).putInt(Definitions.PPP_ENCODING, this.encodingScheme.getEncoding());
        options.put(Definitions.PPP_INTERFACE, this.transport.createSettings());
        options.put(Definitions.PPP_NAME, "");
        options.put(Definitions.PPP_IDENTITY, "");
        options.put(Definitions.PPP_KEY, new ByteKey(new byte[0]));
        options.putInt(Definitions.PPP_MRRU, this.mrru);
        options.put(Definitions.PPP_FRAGMENT, Booleans.valueOf(this.fragmentation));
        options.putInt(Definitions.PPP_FRAGMENT_SIZE, this.fragmentSize);
        options.put(Definitions.PPP_SEQUENCE_SIZE, this.sequenceMode);
        options.put(Definitions.PPP_ACFC, Booleans.valueOf(this.acfc));
        options.put(Definitions.PPP_PFC, Booleans.valueOf(this.pfc));
        options.put(Definitions.PPP_EGRESS_VID_ENABLE, Booleans.valueOf(this.egressVidEnable));
        options.putInt(Definitions.PPP_EGRESS_VID, this.egressVid);
        options.put(Definitions.PPP_INGRESS_VID_ENABLE, Booleans.valueOf(this.ingressVidEnable));
        options.putInt(Definitions.PPP_INGRESS_VID, this.ingressVid);
        return options;
    }

    public final String getOptionValue(PppOption o) {
        // Renders one setting as text for display. Interface, type and sequence size show their
        // names; numbers and flags show as decimal or true/false strings, so the default MRRU
        // shows as 1525. Any option not listed yields "Error!". A null option throws
        // NullPointerException at the first equals.
        if (o.equals(PppOption.INTERFACE)) {
            return this.transport.getName();
        } else if (o.equals(PppOption.TYPE)) {
            return this.encodingScheme.getName();
        } else if (o.equals(PppOption.NAME)) {
            return this.name;
        } else if (o.equals(PppOption.MRRU)) {
            return String.valueOf(this.mrru);
        } else if (o.equals(PppOption.SEQUENCE_SIZE)) {
            return this.sequenceMode.getName();
        } else if (o.equals(PppOption.FRAGMENT)) {
            return String.valueOf(this.fragmentation);
        } else if (o.equals(PppOption.FRAGMENT_SIZE)) {
            return String.valueOf(this.fragmentSize);
        } else if (o.equals(PppOption.ACFC)) {
            return String.valueOf(this.acfc);
        } else if (o.equals(PppOption.PFC)) {
            return String.valueOf(this.pfc);
        } else if (o.equals(PppOption.INGRESS_VID_ENABLE)) {
            return String.valueOf(this.ingressVidEnable);
        } else if (o.equals(PppOption.INGRESS_VID)) {
            return String.valueOf(this.ingressVid);
        } else if (o.equals(PppOption.EGRESS_VID_ENABLE)) {
            return String.valueOf(this.egressVidEnable);
        } else {
            return o.equals(PppOption.EGRESS_VID) ? String.valueOf(this.egressVid) : "Error!";
        }
    }
}
