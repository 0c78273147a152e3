/*
 * Defines a fixed set of alarm severities as shared instances, each carrying an icon, a
 * description, a display colour, a numeric level and a localized label. The static block builds
 * all eight instances once, when the class initializes. fromLevel and fromName look up a severity
 * by number or by name. getChildren lists seven of the severities, and fromName scans that list.
 * Levels run from 1 for CRITICAL to 6 for CLEARED, with INDETERMINATE at 7 and UNKNOWN at 0.
 */
package wmt.common.framework;

import java.awt.Color;

import portal.publishers.Converter;
import unnamed.AttributeKeys;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * The constructor is private and only the static block calls it, so the constants are the only
 * instances and identity comparison, as in getDisplayName, is reliable.
 */
public final class AlarmSeverity extends IconItem
{

    private AlarmSeverity(String name, IconLoader icon, String description, Color color1, int level1, String label)
    {
        super(name, icon, description);
        color = color1;
        level = level1;
        this.label = label;
    }

    /**
     * Levels 1 to 6 map to CRITICAL through CLEARED, and any other value falls to the default. So
     * UNKNOWN's level 0 and INDETERMINATE's level 7 both come back as INDETERMINATE.
     */
    public static AlarmSeverity fromLevel(int level)
    {
        switch(level) {
        default:
            return INDETERMINATE;

        case 1:
            return CRITICAL;

        case 2:
            return MAJOR;

        case 3:
            return MINOR;

        case 4:
            return WARNING;

        case 5:
            return INFORMATIONAL;

        case 6:
            return CLEARED;
        }
    }

    public final int getLevel()
    {
        return level;
    }

    /**
     * Builds a new array on each call, ordered from INDETERMINATE through CLEARED up to CRITICAL.
     * UNKNOWN is not listed, so fromName cannot return it.
     */
    protected final ComponentSummary[] getChildren()
    {
        return (new ComponentSummary[] {
            INDETERMINATE, CLEARED, INFORMATIONAL, WARNING, MINOR, MAJOR, CRITICAL
        });
    }

    public final Color getColor()
    {
        return color;
    }

    /**
     * CLEARED shows the fixed text "No alarms" instead of its label, and every other severity
     * shows its label.
     */
    public final String getDisplayName()
    {
        if(this == CLEARED) {
            return "No alarms";
        } else {
            return label;
        }
    }

    public final String getLabel()
    {
        return label;
    }

    /**
     * Strips " severity" first and then " event", so a text "Indeterminate event severity" becomes
     * "Indeterminate event", then "Indeterminate", then "Indeterminate (terminal alarm severity)".
     * Stripping in the other order would leave "Indeterminate event".
     */
    public final String getTerminalName()
    {
        return (new StringBuffer()).append(stripSuffix(stripSuffix(getText(), " severity"), " event")).append(" (terminal alarm severity)").toString();
    }

    /**
     * Removes the suffix only once, and only when it ends the text. Otherwise the text is returned
     * unchanged.
     */
    private static String stripSuffix(String text, String suffix)
    {
        if(text.endsWith(suffix)) {
            return text.substring(0, text.length() - suffix.length());
        } else {
            return text;
        }
    }

    /**
     * Lowercases the input and accepts the aliases "indetermined" and "information". It then
     * returns the first child whose getName() equals the input ignoring case. A null name throws
     * NullPointerException. An unmatched name throws IllegalArgumentException that quotes the
     * lowercased name.
     */
    public static AlarmSeverity fromName(String severityName)
    {
        ComponentSummary icons[];
        icons = INDETERMINATE.getChildren();
        severityName = severityName.toLowerCase();
        if("indetermined".equals(severityName)) {
            return INDETERMINATE;
        }
        if("information".equals(severityName)) {
            return INFORMATIONAL;
        }
        for(int i = 0; i < icons.length; i++) {
            if(icons[i].getName().equalsIgnoreCase(severityName)) {
                return (AlarmSeverity)icons[i];
            }
        }
        throw new IllegalArgumentException((new StringBuffer()).append("Unknown severity ").append(severityName).toString());
    }

    /**
     * True only when the inherited compareTo ranks this above other, so equal severities give
     * false.
     */
    public final boolean isHigherThan(AlarmSeverity other)
    {
        return compareTo(other) > 0;
    }

    public final String toString()
    {
        return label;
    }

    public static final AlarmSeverity INDETERMINATE;
    public static final AlarmSeverity CLEARED;
    public static final AlarmSeverity INFORMATIONAL;
    public static final AlarmSeverity WARNING;
    public static final AlarmSeverity MINOR;
    public static final AlarmSeverity MAJOR;
    public static final AlarmSeverity CRITICAL;
    public static final AlarmSeverity UNKNOWN;
    private final Color color;
    private final int level;
    /**
     * Formatted once in the static block and read by getLabel, toString and getDisplayName.
     */
    private String label;
    public static final Converter converter;

    static 
    {
        INDETERMINATE = new AlarmSeverity("Indeterminate", ActionIcons.severityIndeterminedIcon16, "Indeterminate event severity", Color.GRAY, 7, AttributeKeys.SEVERITY_INDETERMINATE.format(false, new String[0]));
        CLEARED = new AlarmSeverity("Cleared", ActionIcons.severityClearedIcon16, "Cleared event", Color.GREEN, 6, AttributeKeys.SEVERITY_CLEARED.format(false, new String[0]));
        INFORMATIONAL = new AlarmSeverity("Informational", ActionIcons.severityInformationIcon16, "Informational event", Color.WHITE, 5, AttributeKeys.SEVERITY_INFORMATIONAL.format(false, new String[0]));
        WARNING = new AlarmSeverity("Warning", ActionIcons.severityWarningIcon16, "Warning event", Color.CYAN, 4, AttributeKeys.SEVERITY_WARNING.format(false, new String[0]));
        MINOR = new AlarmSeverity("Minor", ActionIcons.severityMinorIcon16, "Minor revent", Color.YELLOW, 3, AttributeKeys.SEVERITY_MINOR.format(false, new String[0]));
        MAJOR = new AlarmSeverity("Major", ActionIcons.severityMajorIcon16, "Major event", Color.ORANGE, 2, AttributeKeys.SEVERITY_MAJOR.format(false, new String[0]));
        CRITICAL = new AlarmSeverity("Critical", ActionIcons.severityCriticalIcon16, "Critical event", Color.RED, 1, AttributeKeys.SEVERITY_CRITICAL.format(false, new String[0]));
        UNKNOWN = new AlarmSeverity("Unknown", ActionIcons.severityIndeterminedIcon16, "Unknown event severity", Color.GRAY, 0, AttributeKeys.SEVERITY_UNKNOWN.format(false, new String[0]));
        converter = new AlarmSeverityConverter();
    }
}
