package unnamed;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * <p>
 * This class wraps a text field to provide a graphical interpretation of a
 * vlan list string for a QT. It will provide this graphic aspects and the check
 * characters are like the <code>DigitsTextField</code> that contains only
 * digits chars, space, dash and comma chars.
 * </p>
 */
public final class VlanListField extends DigitsTextField {

    /**
     * <p>
     * This create an empty vlan list text field. The contained text is empty.
     * </p>
     */
    public VlanListField() {
        super(new AnyTextValidator());
        setToolTipText(getHelpText());
        final ArrayList allowedChars = new ArrayList(DIGITS);

        allowedChars.addAll(toCharSet(new char[] {'-', ',', ' '}));

        setAllowedChars(allowedChars);
    }

    /**
     * @return the tool tip text describing the accepted VLAN ids.
     */
    public static String getHelpText() {
        // The help text states the VLAN ID range 0 to 4095, matching parseVlanId.
        final String text;
        final StringBuffer sb = new StringBuffer();
        sb.append(AttributeKeys.MINIMUM_VLAN_ID.resolve(false, new String[0]));
        sb.append(" ");
        sb.append(0);
        sb.append(".\n");
        sb.append("Maximum VLAN ID =");
        sb.append(4095);
        sb.append(".\n");
        sb.append(AttributeKeys.VLAN_HELP_DETAILS.resolve(false, new String[0]));
        sb.append(AttributeKeys.VLAN_HELP_FOOTER.resolve(false, new String[0]));
        text = sb.toString();
        return StringUtils.toHtml(text);
    }

    /**
     * <p>
     * Parses the text of the widget leniently; unacceptable entries are skipped.
     * </p>
     * 
     * @return the list of vlans properly encoded in the widget.
     */
    public Integer[] getVlans() {
        return parseVlanList(false, getText());
    }

    /**
     * When b is true, parsing is strict and any bad entry or leading or trailing separator gives
     * null. When b is false, bad entries are skipped.
     */
    private static Integer[] parseVlanList(final boolean b, final String string) {
        Integer[] rv = null;

        String vlanList = string;

        // A space works like a comma, so "1 2" and "1,2" give the same result.
        vlanList = vlanList.replace(' ', ',');

        final String[] vlans = vlanList.split(",");
        boolean failed = false;

        if (b && vlanList.startsWith(",")) {
            failed = true;
        } else if (b && vlanList.endsWith(",")) {
            failed = true;
        } else {
            // A TreeSet drops duplicates and returns the IDs in ascending order.
            final Set vlanSet = new TreeSet();

            for (int i = 0; i < vlans.length; i += 1) {
                boolean success = false;

                final String qElement = vlans[ i ];
                final int dash = qElement.indexOf('-');
                if (dash >= 0) {
                    success = parseVlanRange(success, vlanSet, qElement, dash);

                } else if (qElement.length() > 0) {
                    final Integer vlanId = parseVlanId(qElement);

                    if (vlanId != null) {
                        success = true;
                        vlanSet.add(vlanId);
                    }
                }

                if (b && !success) {
                    failed = true;
                    break;
                }
            }

            if (!failed) {
                rv = (Integer[]) vlanSet.toArray(new Integer[] {});
            }
        }

        return rv;
    }

    /**
     * An empty side falls back to the range limit, so "-5" means 0 to 5 and "10-" means 10 to
     * 4095. A lone "-" adds the whole range but counts as a failed entry.
     */
    private static boolean parseVlanRange(boolean success, final Set vlanSet, final String qElement, final int dash) {
        Integer start = new Integer(0);
        Integer stop = new Integer(4095);

        if (dash > 0) {
            start = parseVlanId(qElement.substring(0, dash));
            success = true;
        }

        if (dash < qElement.length() - 1) {
            stop = parseVlanId(qElement.substring(dash + 1));
            success = true;
        }

        if ((start == null) || (stop == null)) {
            success = false;
        } else {
            vlanSet.addAll(vlanRange(start.intValue(), stop.intValue()));
        }
        return success;
    }

    private static Integer parseVlanId(final String string) {
        Integer rv = null;
        try {
            final int vlanId = Integer.parseInt(string);
            if (vlanId <= 4095 && (vlanId >= 0)) {
                rv = new Integer(vlanId);
            }
        } catch (final NumberFormatException e) {
        }
        return rv;
    }

    /**
     * Works in either order, so 7-3 gives 3 to 7.
     */
    private static ArrayList vlanRange(final int i, final int e) {
        final ArrayList range = new ArrayList();

        final int smaller = Math.min(i, e);
        final int higher = Math.max(i, e);

        for (int k = smaller; k < higher + 1; k++) {
            range.add(new Integer(k));
        }

        return range;
    }

    // strict validation of a vlan list text
    static boolean access$700(final String string) {
        // True only when the whole text passes strict parsing; an empty text also passes and gives
        // an empty list.
        if (parseVlanList(true, string) != null) {
            return true;
        }
        return false;
    }
}
