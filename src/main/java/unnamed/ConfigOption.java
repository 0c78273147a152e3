/*
 * Defines a fixed set of labelled configuration options, each with a string key, plus a static
 * index from names to options. The constructor files the new option under every name it is given.
 * forKey reads that index back as an array. The static initializer creates four options, and only
 * circuitDrag is given names, so forKey finds nothing for any other option.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.app.AppBranding;

public final class ConfigOption {
    /**
     * Maps each name to the List of options filed under it; it is filled only while the options in
     * the static initializer are being built.
     */
    private static final Map registry = new HashMap();

    public static final ConfigOption circuitDrag;
    public static final ConfigOption tcSetGe;
    public static final ConfigOption tcSet;
    public static final ConfigOption lowMem;

    static {
        LocalizedString circuitDragLabel = AttributeKeys.circuitDragLabel;
        String[] names = new String[0];
        // Filed under two names, so forKey("ConfEditCircuits") and forKey("ConfEditAuxCircuits")
        // both return this option.
        circuitDrag = new ConfigOption("CIRC_DRAG1", circuitDragLabel.format(false, names),
                "ConfEditCircuits", "ConfEditAuxCircuits");
        LocalizedString tcSetGeLabel = AttributeKeys.tcSetGeLabel;
        String[] names1 = new String[0];
        tcSetGe = new ConfigOption("TC_SET_GE", tcSetGeLabel.format(false, names1));
        LocalizedString tcSetLabel = AttributeKeys.tcSetLabel;
        String[] names2 = new String[0];
        tcSet = new ConfigOption("TC_SET", tcSetLabel.format(false, names2));
        LocalizedString lowMemLabel = AttributeKeys.lowMemLabel;
        // The low-memory label is formatted with four branding values as its arguments.
        String[] names3 = new String[] { AppBranding.getApplicationShortName(), 
                                         AppBranding.getProduct(), 
                                         AppBranding.getCompany(), 
                                         AppBranding.getSupportUrl() };
        lowMem = new ConfigOption("LOW_MEM", lowMemLabel.format(false, names3));
    }
    
    final String label;
    private final String key;

    private ConfigOption(String key, String label, String... names) {
        this.key = key;
        this.label = label;
        // Each given name gets this option added to its list, creating the list on first use.
        for (int i = 0, length = names.length; i < length; ++i) {
            String name = names[i];
            ((List) SetUtils.putIfAbsent(registry, name, new ArrayList())).add(this);
        }
    }

    public final String getLabel() {
        return label;
    }

    public final String getKey() {
        return key;
    }

    public static ConfigOption[] forKey(String name) {
        List list = (List) registry.get(name);
        // An unknown name gives an empty array, never null.
        return (ConfigOption[]) (list != null ? list.toArray(new ConfigOption[0]) : new ConfigOption[0]);
    }
}
