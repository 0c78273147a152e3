package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import wmt.common.components.DynamicToolTip;
import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * Colours, routing maps, labels and tool tips of the protection diagram (see
 * wmt.common.components.ConnectionDiagramPanel): forward arrows show the receive path, reverse
 * arrows the transmit path. A routing map gives the icon of each receive source mode. A tool tip
 * is an XML document of items, each shown (by dynamicToolTip.xsl) when a visible marker of its
 * name follows it; the texts come from the keys below.
 */
public final class DiagramStyles
{
    /** Outline of the arrows. */
    public static final Color neutralColor = new Color(102, 102, 102);
    /** Fill of an arrow on an active path. */
    public static final Color activeColor = new Color(0x147945);
    /** Fill of an arrow on an inactive path. */
    public static final Color inactiveColor = new Color(0xC0C0C0);
    /** Fill of a transmit (reverse) arrow. */
    public static final Color reverseColor = new Color(0x3f78bb);

    private DiagramStyles()
    {
    }

    /** Receive source icons while the primary component is online. */
    public static Map newPrimaryMap()
    {
        return newMap(ActionIcons.rxSwitchPrimaryPrimaryIcon, ActionIcons.rxSwitchPrimarySecondaryIcon, ActionIcons.rxSwitchPrimaryBothIcon);
    }

    /** Receive source icons while the secondary component is online. */
    public static Map newSecondaryMap()
    {
        return newMap(ActionIcons.rxSwitchSecondaryPrimaryIcon, ActionIcons.rxSwitchSecondarySecondaryIcon, ActionIcons.rxSwitchSecondaryBothIcon);
    }

    /** Receive source icons of a component that is not a terminal (no source for both). */
    public static Map newDefaultMap()
    {
        return newMap(ActionIcons.PRIMARY_ON_ICON, ActionIcons.SECONDARY_ON_ICON, null);
    }

    private static Map newMap(IconLoader primary, IconLoader secondary, IconLoader both)
    {
        Map map = new HashMap();
        map.put(ProtectionMode.ENABLED, primary);
        map.put(ProtectionMode.ACTIVE, secondary);
        if (both != null)
            map.put(ProtectionMode.STANDBY, both);
        return map;
    }

    /** A mode is usable when it is set and not DISABLED (an override that is not in force). */
    public static boolean isUsable(ProtectionMode mode)
    {
        return mode != null && mode != ProtectionMode.DISABLED;
    }

    /** The receive paths of a protected pair cross between its two components. */
    public static boolean isUsable(ProtectionType type)
    {
        return type != null && type.isProtected();
    }

    /** The icon of the receive source mode, with the source as its tool tip; empty for no icon. */
    public static LabelWrapper createLabel(Map map, ProtectionMode source)
    {
        IconLoader icon = (IconLoader) map.get(source);
        if (icon == null)
            return new LabelWrapper();
        StringBuffer xml = new StringBuffer("<tooltip>");
        appendItem(xml, "rxSource", AttributeKeys.RX_SOURCE_TIP.format(false, String.valueOf(source)), null, true);
        return new LabelWrapper(icon, xml.append("</tooltip>").toString());
    }

    /** Tool tip of the transmit arrows: the online mode and, when in force, its lock. */
    public static DynamicToolTip createTooltip(ProtectionMode online, ProtectionMode lock)
    {
        StringBuffer xml = new StringBuffer("<tooltip>");
        appendItem(xml, "txOnline", AttributeKeys.TX_ONLINE_TIP.format(false, String.valueOf(online)), null, online != null);
        appendItem(xml, "txLock", AttributeKeys.LOCKED_TEXT.format(false), null, isUsable(lock));
        return new DynamicToolTip(xml.append("</tooltip>").toString());
    }

    /**
     * Tool tip of the receive arrows: the online mode and the source mode, each with its lock when
     * in force; the source shows its icon from the routing map for a terminal, else from the
     * default map.
     */
    public static DynamicToolTip createTooltip(ModuleType type, Map map, Map defaultMap,
        ProtectionMode online, ProtectionMode onlineLock, ProtectionMode source, ProtectionMode sourceLock)
    {
        IconLoader icon = (IconLoader) (type.isTerminalOrIdu() ? map : defaultMap).get(source);
        StringBuffer xml = new StringBuffer("<tooltip>");
        appendItem(xml, "rxOnline", AttributeKeys.RX_ONLINE_TIP.format(false, String.valueOf(online)), null, online != null);
        appendItem(xml, "rxOnlineLock", AttributeKeys.LOCKED_TEXT.format(false), null, isUsable(onlineLock));
        appendItem(xml, "rxSource", AttributeKeys.RX_SOURCE_TIP.format(false, String.valueOf(source)), icon, source != null);
        appendItem(xml, "rxSourceLock", AttributeKeys.LOCKED_TEXT.format(false), null, isUsable(sourceLock));
        return new DynamicToolTip(xml.append("</tooltip>").toString());
    }

    private static void appendItem(StringBuffer xml, String name, String text, IconLoader icon, boolean visible)
    {
        xml.append("<item name=\"").append(name).append("\">");
        if (icon != null)
            xml.append("<img src=\"").append(escape(icon.getIcon().getDescription())).append("\"/>");
        xml.append(escape(text)).append("</item>");
        if (visible)
            xml.append("<visible name=\"").append(name).append("\"/>");
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
