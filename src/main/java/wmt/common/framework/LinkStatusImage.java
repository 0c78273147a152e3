/*
 * Fixed set of eleven link status images, each an IconItem built in the static block from a
 * localized name, an image resource and a localized description. The line-facing OK and unknown
 * states take their resource names from ActionIcons, while the rest name PNG or GIF files
 * directly. getChildren exposes seven of the eleven, in a fixed order.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import wmt.common.gui.utilities.ActionIcons;

public final class LinkStatusImage extends IconItem
{
    public static final LinkStatusImage lineOkStatus;
    public static final LinkStatusImage lineFailStatus;
    public static final LinkStatusImage lineAisStatus;
    public static final LinkStatusImage lineUnknownStatus;
    public static final LinkStatusImage radioLosStatus;
    public static final LinkStatusImage radioLofStatus;
    public static final LinkStatusImage radioAisStatus;
    public static final LinkStatusImage lineLoopbackStatus;
    public static final LinkStatusImage radioLoopbackStatus;
    public static final LinkStatusImage prbsStatus;
    public static final LinkStatusImage unknownStatus;

    /**
     * Private, so only the static block creates instances and callers share these constants.
     */
    private LinkStatusImage(String name, String iconName, String description)
    {
        super(name, iconName, description);
    }

    protected final ComponentSummary[] getChildren() {
      // A new array on each call; lineFailStatus, radioLofStatus, prbsStatus and unknownStatus are
      // left out.
      return new ComponentSummary[]{
          lineOkStatus,
          lineUnknownStatus,
          lineLoopbackStatus,
          radioLoopbackStatus,
          radioLosStatus,
          lineAisStatus,
          radioAisStatus
      };
    }

    static {
        // Reading ActionIcons here initializes that class first if it has not been, and the
        // constant takes the icon's resource name instead of a literal file name.
        lineOkStatus = new LinkStatusImage(AttributeKeys.LINE_OK_STATUS_NAME.getText(false, new String[0]), ActionIcons.lineFacingOkIcon.getResourceName(), AttributeKeys.LINE_OK_STATUS_DESCRIPTION.getText(false, new String[0]));
        lineFailStatus = new LinkStatusImage(AttributeKeys.LINE_FAIL_STATUS_NAME.getText(false, new String[0]), "line_facing_fail.png", AttributeKeys.LINE_FAIL_STATUS_DESCRIPTION.getText(false, new String[0]));
        lineAisStatus = new LinkStatusImage(AttributeKeys.LINE_AIS_STATUS_NAME.getText(false, new String[0]), "line_facing_ais.png", AttributeKeys.LINE_AIS_STATUS_DESCRIPTION.getText(false, new String[0]));
        // Same pattern as lineOkStatus, using the plain line-facing icon, so both line states
        // follow whatever resource ActionIcons names.
        lineUnknownStatus = new LinkStatusImage(AttributeKeys.LINE_UNKNOWN_STATUS_NAME.getText(false, new String[0]), ActionIcons.lineFacingIcon.getResourceName(), AttributeKeys.LINE_UNKNOWN_STATUS_DESCRIPTION.getText(false, new String[0]));
        radioLosStatus = new LinkStatusImage(AttributeKeys.RADIO_LOS_STATUS_NAME.getText(false, new String[0]), "radio_facing_los.png", AttributeKeys.RADIO_LOS_STATUS_DESCRIPTION.getText(false, new String[0]));
        radioLofStatus = new LinkStatusImage(AttributeKeys.RADIO_LOF_STATUS_NAME.getText(false, new String[0]), "radio_facing_lof.png", AttributeKeys.RADIO_LOF_STATUS_DESCRIPTION.getText(false, new String[0]));
        radioAisStatus = new LinkStatusImage(AttributeKeys.RADIO_AIS_STATUS_NAME.getText(false, new String[0]), "radio_facing_ais.png", AttributeKeys.RADIO_AIS_STATUS_DESCRIPTION.getText(false, new String[0]));
        lineLoopbackStatus = new LinkStatusImage(AttributeKeys.LINE_LOOPBACK_STATUS_NAME.getText(false, new String[0]), "line_facing_loopback.gif", AttributeKeys.LINE_LOOPBACK_STATUS_DESCRIPTION.getText(false, new String[0]));
        radioLoopbackStatus = new LinkStatusImage(AttributeKeys.RADIO_LOOPBACK_STATUS_NAME.getText(false, new String[0]), "radio_facing_loopback.gif", AttributeKeys.RADIO_LOOPBACK_STATUS_DESCRIPTION.getText(false, new String[0]));
        prbsStatus = new LinkStatusImage(AttributeKeys.PRBS_STATUS_NAME.getText(false, new String[0]), "prbs_active.gif", AttributeKeys.PRBS_STATUS_DESCRIPTION.getText(false, new String[0]));
        unknownStatus = new LinkStatusImage(AttributeKeys.UNKNOWN_STATUS_NAME.getText(false, new String[0]), "unknown_status.gif", AttributeKeys.UNKNOWN_STATUS_DESCRIPTION.getText(false, new String[0]));
    }
}
