/*
 * Defines sync port values whose codes fall in separate ranges. None is 1, and Port N is N plus 1
 * for ports 1 to 5, so Port 3 is 4. The TDM clocks are 201 and 202, and 1588 is 301. The static
 * block then builds an EnumRegistry named "SyncPort" with a SyncPortFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class SyncPort extends EncodedEnumeration {
    /**
     * No value in this class uses code 0.
     */
    public static final SyncPort None = new SyncPort("None", 1);
    public static final SyncPort Port_5;
    public static final SyncPort TDM_Clock_2;
    public static final SyncPort _1588;
    public static final EnumRegistry type;
    private static Class enumClass;

    private SyncPort(String name, int value, byte marker) {
        super(name, value);
    }

    SyncPort(String name, int value) {
        this(name, value, (byte) 0);
    }

    static {
        new SyncPort("Port 1", 2);
        new SyncPort("Port 2", 3);
        new SyncPort("Port 3", 4);
        new SyncPort("Port 4", 5);
        Port_5 = new SyncPort("Port 5", 6);
        new SyncPort("TDM Clock 1", 201);
        TDM_Clock_2 = new SyncPort("TDM Clock 2", 202);
        _1588 = new SyncPort("1588", 301);
        type = new EnumRegistry("SyncPort", ((SyncPort.enumClass == null) ? (SyncPort.enumClass = new SyncPort[0].getClass().getComponentType()) : SyncPort.enumClass), new SyncPortFactory());
    }
}
