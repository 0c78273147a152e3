/*
 * Pairs a duplex encoding with a speed encoding and a display label, and keeps one registered
 * instance for each encoding pair in a static map. Every constructor call stores the new instance
 * in that map under its boxed (duplex, speed) pair. The map must therefore exist before the first
 * constant is built, and a later instance with the same pair replaces the earlier entry.
 * getInstance resolves a pair through the map, while valueOf resolves it through a fixed switch on
 * the numeric encodings. When either finds no match it builds and registers a new labelled
 * instance. getDuplex and getSpeed turn the stored encodings back into enumeration values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EthernetPortDuplexSpeed {
    /**
     * Keyed by a Pair of the boxed duplex and speed encodings. The constructor fills it, so every
     * instance ever created, including fallbacks, stays reachable through getInstance.
     */
    private static final Map instances;
    public static final EthernetPortDuplexSpeed AUTO_NEGOTIATE;

    public static final EthernetPortDuplexSpeed HALF_DUPLEX_10;
    public static final EthernetPortDuplexSpeed HALF_DUPLEX_100;
    public static final EthernetPortDuplexSpeed FULL_DUPLEX_10;
    public static final EthernetPortDuplexSpeed FULL_DUPLEX_100;
    private static EthernetPortDuplexSpeed FULL_DUPLEX_1000;
    public static final EthernetPortDuplexSpeed HALF_DUPLEX_1000;
    private final String text;
    private final int duplexEncoding;
    private final int speedEncoding;

    private EthernetPortDuplexSpeed(final String text, final syviza.definition.EthernetPortDuplex duplexEncoding, final EthernetSpeed speedEncoding) {
        this(text, duplexEncoding.getEncoding(), speedEncoding.getEncoding());
    }

    private EthernetPortDuplexSpeed(final String text, final int duplexEncoding, final int speedEncoding) {
        // Rejects a null label only when assertions are enabled for this class. Otherwise a null
        // label is stored.
        if (!EthernetPortDuplexSpeed.assertionsDisabled && text == null) {
            throw new AssertionError();
        }
        this.text = text;
        this.duplexEncoding = duplexEncoding;
        this.speedEncoding = speedEncoding;
        // Registration happens inside the constructor. Building an instance for an existing pair
        // therefore overwrites what getInstance returns for that pair.
        EthernetPortDuplexSpeed.instances.put(Pair.create(CheckBoxSlotSelectorWidget.boxInteger(duplexEncoding), CheckBoxSlotSelectorWidget.boxInteger(speedEncoding)), this);
    }

    public final String toString() {
        return this.text;
    }

    public final int getDuplexEncoding() {
        return this.duplexEncoding;
    }

    public final int getSpeedEncoding() {
        return this.speedEncoding;
    }

    public static EthernetPortDuplexSpeed valueOf(final syviza.definition.EthernetPortDuplex type, final EthernetSpeed speed) {
        try {
            final int iType = type.getEncoding();
            final int iSpeed = speed.getEncoding();
            // A zero duplex or speed encoding short-circuits to AUTO_NEGOTIATE before the switch,
            // so (0, 3) and (2, 0) both give AUTO_NEGOTIATE.
            if (iType == 0 || iSpeed == 0) {
                return EthernetPortDuplexSpeed.AUTO_NEGOTIATE;
            }
            // Only duplex encodings 1 and 2 with speed encodings 1 to 3 map to named constants.
            // For example, (1, 3) gives FULL_DUPLEX_1000 and (2, 2) gives FULL_DUPLEX_100, while
            // anything else throws and falls to the catch below.
            switch (iType) {
                case 1: {
                    switch (iSpeed) {
                        case 1: {
                            return EthernetPortDuplexSpeed.HALF_DUPLEX_10;
                        }
                        case 2: {
                            return EthernetPortDuplexSpeed.FULL_DUPLEX_10;
                        }
                        case 3: {
                            return EthernetPortDuplexSpeed.FULL_DUPLEX_1000;
                        }
                        default: {
                            throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + iSpeed + "' not supported");
                        }
                    }
                }
                case 2: {
                    switch (iSpeed) {
                        case 1: {
                            return EthernetPortDuplexSpeed.HALF_DUPLEX_100;
                        }
                        case 2: {
                            return EthernetPortDuplexSpeed.FULL_DUPLEX_100;
                        }
                        case 3: {
                            return EthernetPortDuplexSpeed.HALF_DUPLEX_1000;
                        }
                        default: {
                            throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + iSpeed + "' not supported");
                        }
                    }
                }
                default: {
                    throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + iType + "' not supported");
                }
            }
        }
        catch (IllegalArgumentException ex) {
            // An unmatched pair never leaves valueOf as an exception. It becomes a new instance
            // labelled with the unsupported text, the speed name and the duplex name, and that
            // instance also replaces the map entry for its pair.
            return new EthernetPortDuplexSpeed(AttributeKeys.UNSUPPORTED_LABEL.getText(false, new String[0]) + " " + speed.getName() + " - " + type.getName(), type.getEncoding(), speed.getEncoding());
        }
    }

    /**
     * Returns a new array of the seven named constants on each call. The auto/1000 instance built
     * in the static block has no field and is absent here.
     */
    public static EthernetPortDuplexSpeed[] values() {
        return new EthernetPortDuplexSpeed[] { EthernetPortDuplexSpeed.AUTO_NEGOTIATE, EthernetPortDuplexSpeed.HALF_DUPLEX_10, EthernetPortDuplexSpeed.HALF_DUPLEX_100, EthernetPortDuplexSpeed.FULL_DUPLEX_10, EthernetPortDuplexSpeed.FULL_DUPLEX_100, EthernetPortDuplexSpeed.FULL_DUPLEX_1000, EthernetPortDuplexSpeed.HALF_DUPLEX_1000 };
    }

    public static EthernetPortDuplexSpeed getInstance(final syviza.definition.EthernetPortDuplex duplex, final EthernetSpeed speed) {
        final EthernetPortDuplexSpeed instance = (EthernetPortDuplexSpeed)instances.get(Pair.create(CheckBoxSlotSelectorWidget.boxInteger(duplex.getEncoding()), CheckBoxSlotSelectorWidget.boxInteger(speed.getEncoding())));
        // With no registered match, builds an instance labelled "speed - duplex" from the two
        // names. The constructor registers it, so the next call with the same pair finds it.
        if (instance == null) {
            return new EthernetPortDuplexSpeed(speed.getName() + " - " + duplex.getName(), duplex, speed);
        }
        return instance;
    }

    public final syviza.definition.EthernetPortDuplex getDuplex() {
        return (syviza.definition.EthernetPortDuplex)syviza.definition.EthernetPortDuplex.TYPE.lookupOrInvalid(this.duplexEncoding);
    }

    public final EthernetSpeed getSpeed() {
        return (EthernetSpeed)EthernetSpeed.speedLabel.lookupOrInvalid(this.speedEncoding);
    }

    private static boolean assertionsDisabled;
    private static final Class componentClass;

    static {
        // componentClass is still unassigned at this point, so the class is always taken from the
        // component type of an empty array of this type, which is this class itself.
        Class clazz = EthernetPortDuplexSpeed.componentClass;
        if (clazz == null) {
            clazz = new EthernetPortDuplexSpeed[0].getClass().getComponentType();
        }
        componentClass = clazz;
        EthernetPortDuplexSpeed.assertionsDisabled = !clazz.desiredAssertionStatus();
        // Created before any constant, because each constructor call below puts into this map.
        instances = new HashMap();
        AUTO_NEGOTIATE = new EthernetPortDuplexSpeed(AttributeKeys.AUTO_NEGOTIATE_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.AUTO, EthernetSpeed.speedNone);
        // Registered only in the map, with no field of its own, so it is reachable through
        // getInstance but not through values or valueOf.
        new EthernetPortDuplexSpeed(AttributeKeys.AUTO_1000_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.AUTO, EthernetSpeed.speed1000);
        HALF_DUPLEX_10 = new EthernetPortDuplexSpeed(AttributeKeys.HALF_DUPLEX_10_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.HALF, EthernetSpeed.speed10);
        HALF_DUPLEX_100 = new EthernetPortDuplexSpeed(AttributeKeys.HALF_DUPLEX_100_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.FULL, EthernetSpeed.speed10);
        FULL_DUPLEX_10 = new EthernetPortDuplexSpeed(AttributeKeys.FULL_DUPLEX_10_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.HALF, EthernetSpeed.speed100);
        FULL_DUPLEX_100 = new EthernetPortDuplexSpeed(AttributeKeys.FULL_DUPLEX_100_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.FULL, EthernetSpeed.speed100);
        FULL_DUPLEX_1000 = new EthernetPortDuplexSpeed(AttributeKeys.FULL_DUPLEX_1000_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.HALF, EthernetSpeed.speed1000);
        HALF_DUPLEX_1000 = new EthernetPortDuplexSpeed(AttributeKeys.HALF_DUPLEX_1000_LABEL.getText(false, new String[0]), syviza.definition.EthernetPortDuplex.FULL, EthernetSpeed.speed1000);
    }
}
