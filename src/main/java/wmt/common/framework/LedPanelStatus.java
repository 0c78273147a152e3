/*
 * Fixed set of fifteen LED panel states, each an IconItem built once in the static block from a
 * localized name, a GIF resource and a localized description. fromValue turns a numeric MIB status
 * into one of these shared instances and rejects any unknown value. The instance methods classify
 * a state by == against the constants, so every check depends on holding the very instance from
 * this class. getChildren lists the states exposed as children.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.LoadMode;

public final class LedPanelStatus extends IconItem
{
    public static final LedPanelStatus greenStatus;
    public static final LedPanelStatus coolBlueStatus;
    public static final LedPanelStatus offStatus;
    public static final LedPanelStatus blankStatus;
    public static final LedPanelStatus redStatus;
    private static LedPanelStatus redAltStatus;
    public static final LedPanelStatus redFailStatus;
    private static LedPanelStatus redMissingStatus;
    private static LedPanelStatus redLostStatus;
    private static LedPanelStatus redLoopStatus;
    public static final LedPanelStatus orangeStatus;
    private static LedPanelStatus redFaultStatus;
    public static final LedPanelStatus offLoopStatus;
    public static final LedPanelStatus greenLoopStatus;
    public static final LedPanelStatus offUnknownStatus;

    /**
     * Private, so only the static block below creates instances.
     */
    private LedPanelStatus(String name, String iconName, String description)
    {
        super(name, iconName, description);
    }

    // Maps a MIB status value to its LED panel status.
    public static LedPanelStatus fromValue(int i)
    {
        // Several codes share a state: 7, 9 and 10 all give greenStatus, and 0, 1 and 3 give
        // offStatus; orangeStatus, offLoopStatus and greenLoopStatus are never returned here.
        switch(i)
        {
        case 7: // '\007'
        case 9: // '\t'
        case 10: // '\n'
            return greenStatus;

        case 5: // '\005'
        case 6: // '\006'
            return redStatus;

        case 8: // '\b'
        case 17: // '\021'
            return coolBlueStatus;

        case 0: // '\0'
        case 1: // '\001'
        case 3: // '\003'
            return offStatus;

        case 2: // '\002'
            return blankStatus;

        case 4: // '\004'
            return offUnknownStatus;

        case 14: // '\016'
            return redAltStatus;

        case 11: // '\013'
            return redFailStatus;

        case 15: // '\017'
            return redFaultStatus;

        case 12: // '\f'
            return redMissingStatus;

        case 16: // '\020'
            return redLostStatus;

        case 13: // '\r'
            return redLoopStatus;
        }
        // Every code from 0 to 17 has a case, so only values outside that range, such as 18 or -1,
        // reach this throw, and the message carries the value.
        throw new IllegalArgumentException((new StringBuffer("MIB status value '")).append(i).append("' not supported").toString());
    }


    /**
     * Builds a new array on each call holding fourteen of the states; offUnknownStatus is not
     * among them.
     */
    protected final ComponentSummary[] getChildren() {
       return new ComponentSummary[]{
                greenStatus,
                offStatus,
                blankStatus,
                coolBlueStatus,
                redStatus,
                redAltStatus,
                redFailStatus,
                redMissingStatus,
                redLoopStatus,
                orangeStatus,
                redFaultStatus,
                redLostStatus,
                offLoopStatus,
                greenLoopStatus
        };                    
    }    
    
    public final boolean isActive() {
        // False only for the three states that fromValue never yields: orange, offLoop and
        // greenLoop.
        return !(this == orangeStatus || this == offLoopStatus || this == greenLoopStatus);
    }    
    
    public final boolean isAlarmed() {
        // Five states count as not alarmed, redMissing and redFail among them, so a red LED does
        // not by itself mean alarmed; every other state, redStatus included, is alarmed.
        if(this == offStatus || this == redMissingStatus || this == redFailStatus || this == blankStatus || this == offUnknownStatus)
            return false;
        return true;
    }    
    
    public final boolean isRed() {
        // True for exactly redMissing and redFail; redStatus and the other red states give false.
        if(this == redMissingStatus || this == redFailStatus)
            return true;
        return false;
    }
    
    public final boolean isAllowedFor(LoadMode load) {
        // ACTIVATE_ONLY admits only coolBlueStatus and ROLLBACK only greenStatus; any other mode,
        // null included, admits every state.
        if(load == LoadMode.ACTIVATE_ONLY)
          return this == coolBlueStatus;
        if(load == LoadMode.ROLLBACK)
          return this == greenStatus;
        else
          return true;
          
    }   

    /** The status name, shown as the title of the confirmation it asks for. */
    public final String getTitle() {
        return getName();
    }

    /**
     * The two loop states wait for the user to keep or reject the new software (guess).
     */
    public final boolean requiresConfirmation() {
        return this == offLoopStatus || this == greenLoopStatus;
    }

    static {
        // Names and descriptions are fetched through AttributeKeys while the class initializes, so
        // the text is fixed from then on; several states share one image, for example blank, off,
        // offLoop and offUnknown all use the off GIF.
        greenStatus = new LedPanelStatus(AttributeKeys.GREEN_STATUS_NAME.getText(false, new String[0]), "led_panel_green.gif", AttributeKeys.GREEN_STATUS_DESCRIPTION.getText(false, new String[0]));
        coolBlueStatus = new LedPanelStatus(AttributeKeys.COOL_BLUE_STATUS_NAME.getText(false, new String[0]), "led_panel_coolblue.gif", AttributeKeys.COOL_BLUE_STATUS_DESCRIPTION.getText(false, new String[0]));
        offStatus = new LedPanelStatus(AttributeKeys.OFF_STATUS_NAME.getText(false, new String[0]), "led_panel_off.gif", AttributeKeys.OFF_STATUS_DESCRIPTION.getText(false, new String[0]));
        blankStatus = new LedPanelStatus(AttributeKeys.BLANK_STATUS_NAME.getText(false, new String[0]), "led_panel_off.gif", AttributeKeys.BLANK_STATUS_DESCRIPTION.getText(false, new String[0]));
        redStatus = new LedPanelStatus(AttributeKeys.RED_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_STATUS_DESCRIPTION.getText(false, new String[0]));
        redAltStatus = new LedPanelStatus(AttributeKeys.RED_ALT_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_ALT_STATUS_DESCRIPTION.getText(false, new String[0]));
        redFailStatus = new LedPanelStatus(AttributeKeys.RED_FAIL_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_FAIL_STATUS_DESCRIPTION.getText(false, new String[0]));
        redMissingStatus = new LedPanelStatus(AttributeKeys.RED_MISSING_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_FAIL_STATUS_DESCRIPTION.getText(false, new String[0]));
        redLostStatus = new LedPanelStatus(AttributeKeys.RED_LOST_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_LOST_STATUS_DESCRIPTION.getText(false, new String[0]));
        redLoopStatus = new LedPanelStatus(AttributeKeys.RED_LOOP_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_LOOP_STATUS_DESCRIPTION.getText(false, new String[0]));
        orangeStatus = new LedPanelStatus(AttributeKeys.ORANGE_STATUS_NAME.getText(false, new String[0]), "led_panel_orange.gif", AttributeKeys.ORANGE_STATUS_DESCRIPTION.getText(false, new String[0]));
        redFaultStatus = new LedPanelStatus(AttributeKeys.RED_FAULT_STATUS_NAME.getText(false, new String[0]), "led_panel_red.gif", AttributeKeys.RED_FAULT_STATUS_DESCRIPTION.getText(false, new String[0]));
        offLoopStatus = new LedPanelStatus(AttributeKeys.OFF_LOOP_STATUS_NAME.getText(false, new String[0]), "led_panel_off.gif", AttributeKeys.OFF_LOOP_STATUS_DESCRIPTION.getText(false, new String[0]));
        greenLoopStatus = new LedPanelStatus(AttributeKeys.GREEN_LOOP_STATUS_NAME.getText(false, new String[0]), "led_panel_green.gif", AttributeKeys.GREEN_LOOP_STATUS_DESCRIPTION.getText(false, new String[0]));
        offUnknownStatus = new LedPanelStatus(AttributeKeys.OFF_UNKNOWN_STATUS_NAME.getText(false, new String[0]), "led_panel_off.gif", AttributeKeys.OFF_UNKNOWN_STATUS_DESCRIPTION.getText(false, new String[0]));
    }
}
