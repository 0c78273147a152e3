/*
 * Holds the application's catalogue of image resources as static IconLoader constants, plus one
 * numbered CustomCursor, each built from a bare file name when the class initializes, and offers
 * static helpers that locate, load and scale icons. Resource lookup runs from resolveUrl to
 * getResource. That method takes the class of a given object, or of the private singleton when the
 * object is null, reuses the loader stored for that class in the shared classLoaderCache map or
 * stores it on first use, and asks the loader for the resource. loadIcon, getIcon and iconFor
 * build a fresh IconLoader for an ad hoc name and load through it. Every scaling method ends in
 * scaleIcon, and scaled first paints a non-ImageIcon into an ARGB image. Static fields initialize
 * in textual order, so the icon constants are created before the cache map, the singleton and
 * defaultIconKey.
 */
package wmt.common.gui.utilities;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Provides the {@link IconLoader} icons for menu items, tool bar buttons etc.
  */
public final class ActionIcons {

    /**
     * Each constant is its own IconLoader made from one file name with no directory part, so
     * renaming an image file means changing only its string here. The public constants can be
     * referenced from any class; the private ones only from inside ActionIcons.
     */
    public static final IconLoader stateActiveIcon = new IconLoader("state_active16.gif");
    public static final IconLoader scrollLockIcon = new IconLoader("scroll_lock16.gif");
    public static final IconLoader closeupTreeIcon = new IconLoader("closeup_tree20.gif");
    public static final IconLoader nextTreeIcon = new IconLoader("next_tree20.gif");
    public static final IconLoader previousTreeIcon = new IconLoader("previous_tree20.gif");
    public static final IconLoader ledActiveIcon = new IconLoader("led_active.gif");
    public static final IconLoader ledInactiveIcon = new IconLoader("led_inactive.gif");
    /**
     * Unlike its neighbours this is a CustomCursor. It keeps the file name and the hotspot (7, 7),
     * the image pixel that marks the pointer position. It builds the java.awt.Cursor through the
     * default Toolkit on the first getCursor call and reuses that Cursor afterwards.
     */
    public static final CustomCursor dragCursor = new CustomCursor("drag.png", new Point(7, 7));
    public static final IconLoader informationIcon24 = new IconLoader("information24.gif");
    public static final IconLoader warningIcon24 = new IconLoader("warning24.gif");
    public static final IconLoader warningIcon14 = new IconLoader("warning14.gif");
    public static final IconLoader tickIcon32 = new IconLoader("tick32.gif");
    public static final IconLoader crossIcon32 = new IconLoader("cross32.gif");
    public static final IconLoader dashIcon32 = new IconLoader("dash32.gif");
    public static final IconLoader unknownIcon32 = new IconLoader("unknown32.gif");
    /**
     * Save icons in three states, plus saveReadyIcon14, which names its own file rather than a
     * resized copy of saveReadyIcon16.
     */
    public static final IconLoader saveIcon16 = new IconLoader("save16.gif");
    public static final IconLoader saveReadyIcon16 = new IconLoader("save_ready16.gif");
    public static final IconLoader saveInvalidIcon16 = new IconLoader("save_invalid16.gif");
    public static final IconLoader saveReadyIcon14 = new IconLoader("save_ready14.gif");
    private static final IconLoader printIcon16 = new IconLoader("print16.gif");
    public static final IconLoader backIcon16 = new IconLoader("back16.gif");
    public static final IconLoader forwardIcon16 = new IconLoader("forward16.gif");
    private static final IconLoader undoIcon16 = new IconLoader("undo16.gif");
    private static final IconLoader redoIcon16 = new IconLoader("redo16.gif");
    public static final IconLoader cutIcon16 = new IconLoader("cut16.gif");
    public static final IconLoader copyIcon16 = new IconLoader("copy16.gif");
    public static final IconLoader pasteIcon16 = new IconLoader("paste16.gif");
    public static final IconLoader refreshIcon16 = new IconLoader("refresh16.gif");
    public static final IconLoader stopIcon16 = new IconLoader("stop16.gif");
    public static final IconLoader helpIcon16 = new IconLoader("help16.gif");
    public static final IconLoader summaryIcon16 = new IconLoader("summary16.gif");
    public static final IconLoader aboutIcon16 = new IconLoader("about16.gif");
    public static final IconLoader filterIcon16 = new IconLoader("filter16.gif");
    /**
     * The prob_ entries mix .png and .gif files; the extension is part of each name, so it must
     * match the real file exactly.
     */
    public static final IconLoader probDiagnosticIcon = new IconLoader("prob_diagnostic.png");
    public static final IconLoader probMismatchIcon = new IconLoader("prob_mismatch.png");
    public static final IconLoader probWarningIcon = new IconLoader("prob_warning.png");
    public static final IconLoader probFailureIcon = new IconLoader("prob_failure.png");
    public static final IconLoader probConfigIcon = new IconLoader("prob_config.png");
    public static final IconLoader probRadioIcon = new IconLoader("prob_radio.png");
    public static final IconLoader probReplaceIcon = new IconLoader("prob_replace.png");
    public static final IconLoader problemSoftwareFailureIcon = new IconLoader("problem_software_failure.png");
    public static final IconLoader prbsSystemDiagIcon = new IconLoader("prbs_system_diag.gif");
    public static final IconLoader probRingWrapIcon = new IconLoader("prob_ringwrap.png");
    public static final IconLoader probProtCableIcon = new IconLoader("prob_prot_cable.png");
    public static final IconLoader busLoopbackIcon = new IconLoader("bus_loopback.gif");
    /**
     * Five network icons, transmit, receive, both, idle and error, each naming its own file.
     */
    public static final IconLoader networkTransmitIcon = new IconLoader("network-transmit.png");
    public static final IconLoader networkReceiveIcon = new IconLoader("network-receive.png");
    public static final IconLoader networkTransmitReceiveIcon = new IconLoader("network-transmit-receive.png");
    public static final IconLoader networkIdleIcon = new IconLoader("network-idle.png");
    public static final IconLoader networkErrorIcon = new IconLoader("network-error.png");
    public static final IconLoader transparentIcon16 = new IconLoader("transparent16.gif");
    public static final IconLoader transparentIcon24 = new IconLoader("transparent24.gif");
    public static final IconLoader downArrowIcon16 = new IconLoader("down_arrow16.gif");
    public static final IconLoader upArrowIcon16 = new IconLoader("up_arrow16.gif");
    public static final IconLoader autofillIcon16 = new IconLoader("autofill16.gif");
    public static final IconLoader counterClockIcon14 = new IconLoader("counterclock14.gif");
    public static final IconLoader ringDirectionKeyIcon = new IconLoader("ring_direction_key.png");
    public static final IconLoader statusLineOnIcon = new IconLoader("status_line_on.png");
    public static final IconLoader statusLineOffIcon = new IconLoader("status_line_off.png");
    public static final IconLoader statusLineDisabledIcon = new IconLoader("status_line_disabled.png");
    public static final IconLoader preferencesIcon16 = new IconLoader("preferences16.gif");
    public static final IconLoader downIcon16 = new IconLoader("down16.gif");
    /**
     * Six rx switch icons cover every pairing the file names spell out: online unit primary or
     * secondary, with source primary, secondary or both, 2 × 3 = 6.
     */
    public static final IconLoader rxSwitchPrimaryPrimaryIcon = new IconLoader("rx_switch_primaryonline_primarysource.png");
    public static final IconLoader rxSwitchPrimarySecondaryIcon = new IconLoader("rx_switch_primaryonline_secondarysource.png");
    public static final IconLoader rxSwitchPrimaryBothIcon = new IconLoader("rx_switch_primaryonline_bothsource.png");
    public static final IconLoader rxSwitchSecondaryPrimaryIcon = new IconLoader("rx_switch_secondaryonline_primarysource.png");
    public static final IconLoader rxSwitchSecondarySecondaryIcon = new IconLoader("rx_switch_secondaryonline_secondarysource.png");
    public static final IconLoader rxSwitchSecondaryBothIcon = new IconLoader("rx_switch_secondaryonline_bothsource.png");
    public static final IconLoader detectedIcon = new IconLoader("detected.png");
    private static final IconLoader detectedLedIcon = new IconLoader("detected_led.png");
    private static final IconLoader readOnlyIcon = new IconLoader("read_only16.png");
    public static final IconLoader compLinkIcon = new IconLoader("comp_link.png");
    public static final IconLoader compProtLinkIcon = new IconLoader("comp_prot_link.png");
    public static final IconLoader compSuperProtLinkIcon = new IconLoader("comp_super_prot_link.png");
    public static final IconLoader compDacIcon = new IconLoader("comp_dac.png");
    public static final IconLoader compNsmIcon = new IconLoader("comp_nsm.png");
    public static final IconLoader compProtDacIcon = new IconLoader("comp_prot_dac.png");
    public static final IconLoader compProtNsmIcon = new IconLoader("comp_prot_nsm.png");
    public static final IconLoader compRingIcon = new IconLoader("comp_ring.png");
    public static final IconLoader compNccIcon = new IconLoader("comp_ncc.png");
    public static final IconLoader compNpcIcon = new IconLoader("comp_npc.png");
    public static final IconLoader compFanIcon = new IconLoader("comp_fan.png");
    public static final IconLoader compAuxIcon = new IconLoader("comp_aux.png");
    public static final IconLoader compRacIcon = new IconLoader("comp_rac.png");
    public static final IconLoader compOduIcon = new IconLoader("comp_odu.png");
    public static final IconLoader compIduIcon = new IconLoader("comp_idu.png");
    public static final IconLoader compUnexpectedIcon = new IconLoader("comp_unexpected.png");
    /**
     * LED icons come in pairs, a plain file and a _changed file for each of red, orange, cyan,
     * yellow, grey, arrow and off: seven pairs, fourteen constants.
     */
    public static final IconLoader ledOnRedIcon = new IconLoader("led_on_red.png");
    public static final IconLoader ledOnRedChangedIcon = new IconLoader("led_on_red_changed.png");
    public static final IconLoader ledOnOrangeIcon = new IconLoader("led_on_orange.png");
    public static final IconLoader ledOnOrangeChangedIcon = new IconLoader("led_on_orange_changed.png");
    public static final IconLoader ledOnCyanIcon = new IconLoader("led_on_cyan.png");
    public static final IconLoader ledOnCyanChangedIcon = new IconLoader("led_on_cyan_changed.png");
    public static final IconLoader ledOnYellowIcon = new IconLoader("led_on_yellow.png");
    public static final IconLoader ledOnYellowChangedIcon = new IconLoader("led_on_yellow_changed.png");
    public static final IconLoader ledOnGreyIcon = new IconLoader("led_on_grey.png");
    public static final IconLoader ledOnGreyChangedIcon = new IconLoader("led_on_grey_changed.png");
    public static final IconLoader ledOnArrowIcon = new IconLoader("led_on_arrow.png");
    public static final IconLoader ledOnArrowChangedIcon = new IconLoader("led_on_arrow_changed.png");
    public static final IconLoader ledOffIcon = new IconLoader("led_off.png");
    public static final IconLoader ledOffChangedIcon = new IconLoader("led_off_changed.png");
    public static final IconLoader ledPanelGreenIcon = new IconLoader("led_panel_green.gif");
    public static final IconLoader vlanInsertIcon = new IconLoader("vlan_insert.png");
    public static final IconLoader vlanRemoveIcon = new IconLoader("vlan_remove.png");
    public static final IconLoader vlanAddIcon = new IconLoader("vlan_add.png");
    public static final IconLoader vlanDoNothingIcon = new IconLoader("vlan_do_nothing.png");
    public static final IconLoader vlanDropNonVlanIcon = new IconLoader("vlan_drop_non_vlan.png");
    public static final IconLoader vlanStripIcon = new IconLoader("vlan_strip.png");
    public static final IconLoader probCheckingIcon = new IconLoader("prob_checking.gif");
    public static final IconLoader probOduMissingIcon = new IconLoader("prob_odu_missing.png");
    public static final IconLoader probOduCheckingIcon = new IconLoader("prob_odu_checking.png");
    public static final IconLoader incompatibleCircuitTypeIcon = new IconLoader("incompatible_circuit_type.gif");
    private static final IconLoader notLicensedIcon = new IconLoader("not_licensed.gif");
    public static final IconLoader ringLockIcon = new IconLoader("ring_lock.gif");
    public static final IconLoader securityModeIcon = new IconLoader("security_mode.png");
    public static final IconLoader dacEsResolvedIcon = new IconLoader("dac_es_resolved.gif");
    public static final IconLoader dacEsNotResolvedIcon = new IconLoader("dac_es_not_resolved.gif");
    /**
     * These two Alt constants name the same files as dacEsResolvedIcon and dacEsNotResolvedIcon
     * just above. They are distinct IconLoader objects, so editing one string leaves its partner
     * on the old file.
     */
    public static final IconLoader dacEsResolvedIconAlt = new IconLoader("dac_es_resolved.gif");
    public static final IconLoader dacEsNotResolvedIconAlt = new IconLoader("dac_es_not_resolved.gif");
    public static final IconLoader ethernetP1Icon16 = new IconLoader("ethernet_p1_16.png");
    private static final IconLoader ethernetP2Icon16 = new IconLoader("ethernet_p2_16.png");
    private static final IconLoader ethernetP3Icon16 = new IconLoader("ethernet_p3_16.png");
    private static final IconLoader ethernetP4Icon16 = new IconLoader("ethernet_p4_16.png");
    private static final IconLoader ethernetC1Icon16 = new IconLoader("ethernet_c1_16.png");
    private static final IconLoader ethernetC2Icon16 = new IconLoader("ethernet_c2_16.png");
    /**
     * Radio and line facing icons each come as a plain file and an _ok file.
     */
    public static final IconLoader radioFacingOkIcon = new IconLoader("radio_facing_ok.png");
    public static final IconLoader lineFacingOkIcon = new IconLoader("line_facing_ok.png");
    public static final IconLoader radioFacingIcon = new IconLoader("radio_facing.png");
    public static final IconLoader lineFacingIcon = new IconLoader("line_facing.png");

    /**
     * Alarm severity icons in two sets, marked 24 and 16 in their names. The 24 set has six levels
     * from cleared to critical. The 16 set has seven, adding information between indetermined and
     * warning.
     */
    public static final IconLoader severityClearedIcon24 = new IconLoader("severity_cleared24.png");
    public static final IconLoader severityIndeterminedIcon24 = new IconLoader("severity_indetermined24.png");
    public static final IconLoader severityWarningIcon24 = new IconLoader("severity_warning24.png");
    public static final IconLoader severityMinorIcon24 = new IconLoader("severity_minor24.png");
    public static final IconLoader severityMajorIcon24 = new IconLoader("severity_major24.png");
    public static final IconLoader severityCriticalIcon24 = new IconLoader("severity_critical24.png");
    public static final IconLoader severityClearedIcon16 = new IconLoader("severity_cleared16.png");
    public static final IconLoader severityIndeterminedIcon16 = new IconLoader("severity_indetermined16.png");
    public static final IconLoader severityInformationIcon16 = new IconLoader("severity_information16.png");
    public static final IconLoader severityWarningIcon16 = new IconLoader("severity_warning16.png");
    public static final IconLoader severityMinorIcon16 = new IconLoader("severity_minor16.png");
    public static final IconLoader severityMajorIcon16 = new IconLoader("severity_major16.png");
    public static final IconLoader severityCriticalIcon16 = new IconLoader("severity_critical16.png");

    /**
     * Unit protection icons: a none entry plus the four pairings of tpri or tsec with rpri or rsec
     * from the file names.
     */
    public static final IconLoader unitProtectionNoneIcon = new IconLoader("unit_protection_none.png");
    public static final IconLoader unitProtectionTpriRpriIcon = new IconLoader("unit_protection_tpri_rpri.png");
    public static final IconLoader unitProtectionTpriRsecIcon = new IconLoader("unit_protection_tpri_rsec.png");
    public static final IconLoader unitProtectionTsecRpriIcon = new IconLoader("unit_protection_tsec_rpri.png");
    public static final IconLoader unitProtectionTsecRsecIcon = new IconLoader("unit_protection_tsec_rsec.png");
    /**
     * Names the same file as unitProtectionNoneIcon, as a separate IconLoader object.
     */
    public static final IconLoader unitProtectionNoneIconAlt = new IconLoader("unit_protection_none.png");
    /**
     * The mhsb set pairs tpri and tsec each with four r suffixes, rpri, rsec, rsame and rswap,
     * giving 2 × 4 = 8 constants and no none entry.
     */
    public static final IconLoader mhsbProtectionTpriRpriIcon = new IconLoader("mhsb_protection_tpri_rpri.png");
    public static final IconLoader mhsbProtectionTpriRsecIcon = new IconLoader("mhsb_protection_tpri_rsec.png");
    public static final IconLoader mhsbProtectionTpriRsameIcon = new IconLoader("mhsb_protection_tpri_rsame.png");
    public static final IconLoader mhsbProtectionTpriRswapIcon = new IconLoader("mhsb_protection_tpri_rswap.png");
    public static final IconLoader mhsbProtectionTsecRpriIcon = new IconLoader("mhsb_protection_tsec_rpri.png");
    public static final IconLoader mhsbProtectionTsecRsecIcon = new IconLoader("mhsb_protection_tsec_rsec.png");
    public static final IconLoader mhsbProtectionTsecRsameIcon = new IconLoader("mhsb_protection_tsec_rsame.png");
    public static final IconLoader mhsbProtectionTsecRswapIcon = new IconLoader("mhsb_protection_tsec_rswap.png");

    /**
     * Four NTP state icons, idle, running, ok and fail, one file each.
     */
    public static final IconLoader ntpIdleIcon16 = new IconLoader("ntp_idle_16.png");
    public static final IconLoader ntpRunningIcon16 = new IconLoader("ntp_running_16.png");
    public static final IconLoader ntpOkIcon16 = new IconLoader("ntp_ok_16.png");
    public static final IconLoader ntpFailIcon16 = new IconLoader("ntp_fail_16.png");

    public static final IconLoader stateNullIcon16 = new IconLoader("state_null16.gif");
    public static final IconLoader editIcon16 = new IconLoader("edit16.gif");

    public static final IconLoader peopleIcon = new IconLoader("people.png");
    public static final IconLoader peopleIcon32 = new IconLoader("people_32.png");

    public static final IconLoader leftArrowSmallIcon = new IconLoader("left_arrow_small.png");
    public static final IconLoader rightArrowSmallIcon = new IconLoader("right_arrow_small.png");
    public static final IconLoader leftDoubleArrowSmallIcon = new IconLoader("left_double_arrow_small.png");
    public static final IconLoader rightDoubleArrowSmallIcon = new IconLoader("right_double_arrow_small.png");
    public static final IconLoader saveIconPng16 = new IconLoader("save_icon16.png");
    public static final IconLoader xIcon16 = new IconLoader("x_icon16.png");
    public static final IconLoader graphIcon = new IconLoader("graph.png");
    public static final IconLoader reportIcon = new IconLoader("report.png");
    public static final IconLoader graphReportIcon = new IconLoader("graph_report.png");
    /**
     * The only constant naming a .jpg file; like the others, the extension must match the file on
     * the class path.
     */
    private static final IconLoader splashScreenIcon = new IconLoader("splash_screen.jpg");
    public static final IconLoader dppIcon = new IconLoader("dpp.png");
    public static final IconLoader dppLargeIcon = new IconLoader("dpp_large.png");

    /** Cache of the class loaders used to find resources, indexed by class. */
    static final Map classLoaderCache = new HashMap();

    /** Singleton reference to the unique instance of {@link ActionIcons}. */
    static final ActionIcons instance = new ActionIcons();

    /** Frames of the progress spinner animation. */
    public static final SwingHelper progressSpinner = new SwingHelper("progress_spinner_", ".png", 0, 8);

    private static final IconLoader triStateSelectedIcon = new IconLoader("tri_state_selected.gif");
    private static final IconLoader triStateUnselectedIcon = new IconLoader("tri_state_unselected.gif");
    private static final IconLoader triStateUnknownIcon = new IconLoader("tri_state_unknown.gif");
    /**
     * SORT_NONE further down names the third sort file next to this up and down pair.
     */
    public static final IconLoader sortUpIcon = new IconLoader("sort_up.gif");
    public static final IconLoader sortDownIcon = new IconLoader("sort_down.gif");

    // Icons named by the callers' constants; each file name follows the constant.
    public static final IconLoader ADVANCED_HIDDEN_ICON = new IconLoader("advanced_hidden16.gif");
    /**
     * From here names are mostly upper case, with camel-case ones further down; the code treats
     * both alike, since each is an IconLoader built from a file name.
     */
    public static final IconLoader ADVANCED_SHOWN_ICON = new IconLoader("advanced_shown16.gif");
    public static final IconLoader ALARMS_VIEW = new IconLoader("alarms_view16.gif");
    public static final IconLoader GRID_VIEW = new IconLoader("grid_view16.gif");
    public static final IconLoader RANGE_VIEW = new IconLoader("range_view16.gif");
    public static final IconLoader APPLICATION = new IconLoader("application32.gif");
    public static final IconLoader ARROW_BACK = new IconLoader("arrow_back16.gif");
    public static final IconLoader ARROW_FORWARD = new IconLoader("arrow_forward16.gif");
    public static final IconLoader ARROW_DOUBLE_BACK = new IconLoader("arrow_double_back16.gif");
    public static final IconLoader ARROW_DOUBLE_FORWARD = new IconLoader("arrow_double_forward16.gif");
    public static final IconLoader AVAILABLE = new IconLoader("available16.gif");
    public static final IconLoader UNAVAILABLE = new IconLoader("unavailable16.gif");
    public static final IconLoader FPGA_MISSING = new IconLoader("fpga_missing16.gif");
    public static final IconLoader CIRCUIT = new IconLoader("circuit16.gif");
    public static final IconLoader CIRCUIT_LABEL = new IconLoader("circuit_label16.gif");
    /**
     * circuitIcon names the same circuit16.gif as CIRCUIT two constants up, as its own object.
     */
    public static final IconLoader circuitIcon = new IconLoader("circuit16.gif");
    public static final IconLoader CONNECTION = new IconLoader("connection16.gif");
    public static final IconLoader CONNECTOR_ICON = new IconLoader("connector16.gif");
    public static final IconLoader CLOSE = new IconLoader("close16.gif");
    public static final IconLoader CONFIRM = new IconLoader("confirm16.gif");
    public static final IconLoader DECLINE = new IconLoader("decline16.gif");
    public static final IconLoader OK = new IconLoader("ok16.gif");
    public static final IconLoader DEFAULT = new IconLoader("default16.gif");
    public static final IconLoader FIRST_CHOICE = new IconLoader("first_choice16.gif");
    public static final IconLoader DESCRIPTION = new IconLoader("description16.gif");
    public static final IconLoader NO_DESCRIPTION = new IconLoader("no_description16.gif");
    public static final IconLoader RESET = new IconLoader("reset16.gif");
    public static final IconLoader SELECT = new IconLoader("select16.gif");
    public static final IconLoader SHOW_ALL = new IconLoader("show_all16.gif");
    public static final IconLoader ENABLED_ICON = new IconLoader("enabled16.gif");
    public static final IconLoader DISABLED_ICON = new IconLoader("disabled16.gif");
    public static final IconLoader LOCKED_ICON = new IconLoader("locked16.gif");
    public static final IconLoader UNLOCKED_ICON = new IconLoader("unlocked16.gif");
    public static final IconLoader DUAL_STATE_BASE = new IconLoader("dual_state_base.gif");
    /**
     * The four DUAL_STATE constants after the base cover each two-digit combination 00 to 11 in
     * their file names, 2² = 4. The TRIPLE_STATE set below does the same with three digits, 2³ =
     * 8.
     */
    public static final IconLoader DUAL_STATE_00 = new IconLoader("dual_state_00.gif");
    public static final IconLoader DUAL_STATE_01 = new IconLoader("dual_state_01.gif");
    public static final IconLoader DUAL_STATE_10 = new IconLoader("dual_state_10.gif");
    public static final IconLoader DUAL_STATE_11 = new IconLoader("dual_state_11.gif");
    public static final IconLoader TRIPLE_STATE_BASE = new IconLoader("triple_state_base.gif");
    public static final IconLoader TRIPLE_STATE_000 = new IconLoader("triple_state_000.gif");
    public static final IconLoader TRIPLE_STATE_001 = new IconLoader("triple_state_001.gif");
    public static final IconLoader TRIPLE_STATE_010 = new IconLoader("triple_state_010.gif");
    public static final IconLoader TRIPLE_STATE_011 = new IconLoader("triple_state_011.gif");
    public static final IconLoader TRIPLE_STATE_100 = new IconLoader("triple_state_100.gif");
    public static final IconLoader TRIPLE_STATE_101 = new IconLoader("triple_state_101.gif");
    public static final IconLoader TRIPLE_STATE_110 = new IconLoader("triple_state_110.gif");
    public static final IconLoader TRIPLE_STATE_111 = new IconLoader("triple_state_111.gif");
    public static final IconLoader ERROR = new IconLoader("error16.gif");
    /**
     * ERROR_ICON names error24.gif while ERROR names error16.gif, so these two load different
     * files.
     */
    public static final IconLoader ERROR_ICON = new IconLoader("error24.gif");
    public static final IconLoader FAILURE = new IconLoader("failure16.gif");
    public static final IconLoader STATUS = new IconLoader("status16.gif");
    /**
     * STATUS_ICON, STATUS above and statusIcon further down all name status16.gif, each as its own
     * IconLoader.
     */
    public static final IconLoader STATUS_ICON = new IconLoader("status16.gif");
    public static final IconLoader STATUS_OK = new IconLoader("status_ok16.gif");
    public static final IconLoader STATUS_ERROR = new IconLoader("status_error16.gif");
    public static final IconLoader FIRST_STATE = new IconLoader("first_state16.gif");
    public static final IconLoader SECOND_STATE = new IconLoader("second_state16.gif");
    public static final IconLoader ERROR_STATE = new IconLoader("error_state16.gif");
    public static final IconLoader OPTION_ICON = new IconLoader("option16.gif");
    public static final IconLoader FIRST_OPTION_ICON = new IconLoader("first_option16.gif");
    public static final IconLoader SECOND_OPTION_ICON = new IconLoader("second_option16.gif");
    public static final IconLoader THIRD_OPTION_ICON = new IconLoader("third_option16.gif");
    public static final IconLoader FOURTH_OPTION_ICON = new IconLoader("fourth_option16.gif");
    public static final IconLoader PANEL_ICON = new IconLoader("sensor_panel.gif");
    /**
     * These name sensor_first.gif and sensor_second.gif; nothing in this class scales them when
     * they are created.
     */
    public static final IconLoader FIRST_SCALED_ICON = new IconLoader("sensor_first.gif");
    public static final IconLoader SECOND_SCALED_ICON = new IconLoader("sensor_second.gif");
    public static final IconLoader HINT = new IconLoader("hint16.gif");
    public static final IconLoader INFO = new IconLoader("info16.gif");
    public static final IconLoader NOTICE = new IconLoader("notice16.gif");
    public static final IconLoader WARNING = new IconLoader("warning16.gif");
    public static final IconLoader MESSAGE = new IconLoader("message16.gif");
    public static final IconLoader LOAD_HINT_ICON = new IconLoader("load_hint16.gif");
    public static final IconLoader ROLLBACK_HINT_ICON = new IconLoader("rollback_hint16.gif");
    public static final IconLoader IGNORE_ICON = new IconLoader("ignore24.gif");
    public static final IconLoader RESTART_ICON = new IconLoader("restart24.gif");
    public static final IconLoader LINK = new IconLoader("link16.gif");
    public static final IconLoader MENU_ITEM_ICON = new IconLoader("menu_item16.gif");
    public static final IconLoader PROTECTION = new IconLoader("protection16.gif");
    /**
     * PROTECTION_ICON repeats protection16.gif from PROTECTION, and protectionIcon further down
     * names it a third time.
     */
    public static final IconLoader PROTECTION_ICON = new IconLoader("protection16.gif");
    public static final IconLoader NON_PROTECTED = new IconLoader("non_protected16.gif");
    /**
     * ringProtectionIcon further down names the same ring_protection16.gif.
     */
    public static final IconLoader RING_PROTECTION = new IconLoader("ring_protection16.gif");
    public static final IconLoader SUPER_PROTECTION = new IconLoader("super_protection16.gif");
    public static final IconLoader TRIBUTARY_PROTECTION = new IconLoader("tributary_protection16.gif");
    public static final IconLoader PRIMARY_ON_ICON = new IconLoader("primary_on16.gif");
    public static final IconLoader PRIMARY_OFF_ICON = new IconLoader("primary_off16.gif");
    public static final IconLoader SECONDARY_ON_ICON = new IconLoader("secondary_on16.gif");
    public static final IconLoader SECONDARY_OFF_ICON = new IconLoader("secondary_off16.gif");
    public static final IconLoader ROW_ICON = new IconLoader("row16.gif");
    public static final IconLoader SORT_NONE = new IconLoader("sort_none.gif");
    public static final IconLoader TITLE = new IconLoader("title16.gif");
    /**
     * TITLE_ICON names the same title16.gif as TITLE.
     */
    public static final IconLoader TITLE_ICON = new IconLoader("title16.gif");
    /**
     * The TX_RX files pair tx enabled or active with rx enabled or active, four combinations, plus
     * a default file.
     */
    public static final IconLoader TX_RX_DEFAULT = new IconLoader("tx_rx_default.gif");
    public static final IconLoader TX_ENABLED_RX_ENABLED = new IconLoader("tx_enabled_rx_enabled.gif");
    public static final IconLoader TX_ENABLED_RX_ACTIVE = new IconLoader("tx_enabled_rx_active.gif");
    public static final IconLoader TX_ACTIVE_RX_ENABLED = new IconLoader("tx_active_rx_enabled.gif");
    public static final IconLoader TX_ACTIVE_RX_ACTIVE = new IconLoader("tx_active_rx_active.gif");
    public static final IconLoader USER_LOGGED_IN = new IconLoader("user_logged_in16.gif");
    public static final IconLoader VALUE_ICONS = new IconLoader("value16.gif");
    public static final IconLoader activeIconLoader = new IconLoader("commit_active16.gif");
    public static final IconLoader inactiveIconLoader = new IconLoader("commit_inactive16.gif");
    public static final IconLoader refreshAllIcon = new IconLoader("refresh_all16.gif");
    public static final IconLoader defaultStatusIcon = new IconLoader("status_default16.gif");
    public static final IconLoader alternateStatusIcon = new IconLoader("status_alternate16.gif");
    public static final IconLoader separatorStatusIcon = new IconLoader("status_separator16.gif");
    public static final IconLoader newLicenseIcon = new IconLoader("new_license16.gif");
    public static final IconLoader statusIcon = new IconLoader("status16.gif");
    public static final IconLoader applyIcon = new IconLoader("apply16.gif");
    public static final IconLoader cancelIcon = new IconLoader("cancel16.gif");
    public static final IconLoader bP = new IconLoader("toggle_p16.gif");
    public static final IconLoader bQ = new IconLoader("toggle_q16.gif");
    public static final IconLoader bR = new IconLoader("toggle_r16.gif");
    public static final IconLoader bS = new IconLoader("toggle_s16.gif");
    public static final IconLoader columnNameFirstIcon = new IconLoader("column_name_first16.gif");
    public static final IconLoader columnNameSecondIcon = new IconLoader("column_name_second16.gif");
    public static final IconLoader valueColumnFirstIcon = new IconLoader("value_column_first16.gif");
    public static final IconLoader valueColumnSecondIcon = new IconLoader("value_column_second16.gif");
    public static final IconLoader commandIcon = new IconLoader("command16.gif");
    /**
     * defaultIcon names default16.gif, the same file as DEFAULT.
     */
    public static final IconLoader defaultIcon = new IconLoader("default16.gif");
    public static final IconLoader firstCategoryIcon = new IconLoader("first_category16.gif");
    public static final IconLoader exportIcon = new IconLoader("export16.gif");
    public static final IconLoader flagIcon = new IconLoader("flag16.gif");
    public static final IconLoader unsupportedIcon = new IconLoader("unsupported16.gif");
    public static final IconLoader ring = new IconLoader("ring16.gif");
    public static final IconLoader ringAlt = new IconLoader("ring_alt16.gif");
    public static final IconLoader ringImage = new IconLoader("ring.gif");
    public static final IconLoader footerImage = new IconLoader("ring_footer.gif");
    public static final IconLoader ringProtectionIcon = new IconLoader("ring_protection16.gif");
    public static final IconLoader protectionIcon = new IconLoader("protection16.gif");
    public static final IconLoader headerIcon = new IconLoader("header.gif");
    public static final IconLoader loader = new IconLoader("connect.gif");
    public static final IconLoader iconLoader = new IconLoader("action16.gif");
    public static final IconLoader labelIcon = new IconLoader("label16.gif");
    public static final IconLoader lowMemoryIcon = new IconLoader("low_memory16.gif");
    public static final IconLoader modeOnIcon = new IconLoader("mode_on16.gif");
    public static final IconLoader modeOffIcon = new IconLoader("mode_off16.gif");
    public static final IconLoader stateOnIcon = new IconLoader("state_on16.gif");
    public static final IconLoader stateOffIcon = new IconLoader("state_off16.gif");
    public static final IconLoader normalStatus = new IconLoader("normal_status.gif");
    public static final IconLoader invalidStatus = new IconLoader("invalid_status.gif");
    /** The pointer shown while a multi-segment circuit is worked on; hotspot at its centre. */
    public static final CustomCursor WAIT_CURSOR = new CustomCursor("wait.png", new Point(7, 7));

    /** Private constructor to prevent accidental instantiation of the singleton {@link ActionIcons}. */
    private ActionIcons() {
    }

    /** The source object that {@link IconLoader#getIcon()} loads through: the singleton's class loader. */
    static final Object defaultIconKey = instance;

    /** Finds the URL of an image resource, with the class loader of the given object's class.
     * @param sourceConstant the object to get the class loader from; null stands for {@link #defaultIconKey}
     * @param resource the name of the image, from the class path root
     * @return the resource's URL */
    static URL resolveUrl(Object sourceConstant, String resource) {
        // A null source becomes defaultIconKey, the singleton, so the lookup uses the class loader
        // of ActionIcons; any other object routes through the loader of its own class. E.g.
        // resolveUrl(null, "save16.gif") asks the loader of ActionIcons for save16.gif.
        return getResource(sourceConstant == null ? defaultIconKey : sourceConstant, resource);
    }

    /** Same as {@link #scaleIcon(float, ImageIcon)}. */
    static ImageIcon scale(float factor, ImageIcon icon) {
        // Forwards unchanged, so scale and scaleIcon give the same result for the same factor and
        // icon.
        return scaleIcon(factor, icon);
    }

    /** Scales any icon; one that is not an {@link ImageIcon} is painted into an image first.
     * @param factor the scaling factor
     * @param icon the icon to scale
     * @return the scaled icon */
    public static ImageIcon scaled(float factor, Icon icon) {
        // An ImageIcon already wraps an Image that can be resized, so it skips the painting step
        // and goes straight to scaleIcon.
        if (icon instanceof ImageIcon) {
            return scaleIcon(factor, (ImageIcon) icon);
        }
        // Other Icon types have no backing image, so one is drawn. Math.max(1, ...) keeps each
        // side at least 1, because the BufferedImage constructor throws IllegalArgumentException
        // for a side of 0 or less; an icon reporting 0 × 0 becomes a 1 × 1 image. TYPE_INT_ARGB
        // starts fully transparent, so pixels the icon leaves unpainted stay see-through.
        BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // The icon paints at the image's origin and is passed a null component, since no component
        // owns this off-screen drawing.
        icon.paintIcon(null, g, 0, 0);
        // Releases the Graphics2D once painting ends; the image keeps the painted pixels for
        // wrapping below.
        g.dispose();
        // The painted image takes the same scaleIcon path as an ImageIcon, so both branches resize
        // alike.
        return scaleIcon(factor, new ImageIcon(image));
    }

    /** Loads the icon of the given resource through the given object's class loader; same as {@link #loadIcon(Object, String)}. */
    public static ImageIcon getIcon(Object obj, String resource) {
        // Takes the same route as loadIcon(obj, resource), so the fade flag is always false here.
        return loadIcon(obj, resource);
    }

    /** Same as {@link #loadIcon(Object, String)}. */
    public static ImageIcon iconFor(Object obj, String resource) {
        // A second alias of the two-argument loadIcon; like getIcon, it always loads with fade set
        // to false.
        return loadIcon(obj, resource);
    }

   /** Loads the {@link ImageIcon} stored at the given resource.<br><br>
     * This is simply a wrapper of {@link IconLoader#loadIcon(Object,boolean)}, such that an {@link ImageIcon} can
     * replace an {@link IconLoader} for a simplification of the implementation of actions.
     * @param obj the object to get the Class Loader from
     * @param resource the name of the icon's resource
     * @return the loaded {@link ImageIcon} */
    public static ImageIcon loadIcon(Object obj, String resource) {
        // Fixes fade to false; callers that need true must use the three-argument overload.
        return loadIcon(obj, resource, false);
    }

    /** Loads the {@link ImageIcon} stored at the given resource.<br><br>
     * This is simply a wrapper of {@link IconLoader#loadIcon(Object,boolean)}, such that an {@link ImageIcon} can
     * replace an {@link IconLoader} for a simplification of the implementation of actions.
     * @param obj the object to get the Class Loader from
     * @param resource the name of the icon's resource
     * @param fade the flag passed on to {@link IconLoader#loadIcon(Object,boolean)}
     * @return the loaded {@link ImageIcon} */
    public static ImageIcon loadIcon(Object obj, String resource, boolean fade) {
        // A new IconLoader is made on every call, so this method keeps nothing between calls. A
        // caller needing the same icon often can keep the returned ImageIcon or use a constant
        // above. obj and fade go to IconLoader.loadIcon unchanged.
        return (new IconLoader(resource)).loadIcon(obj,fade);
    }

    /** Scales an icon.
     * @param factor the scaling factor
     * @param icon the icon to scale
     * @return the scaled icon */
    public static ImageIcon scaleIcon(float factor, ImageIcon icon) {
        // The size of this Image is read below with a null ImageObserver, so a size not yet known
        // comes back as -1.
        final Image image = icon.getImage();
        // Each side is multiplied by factor and rounded to the nearest int, halves rounding up.
        // E.g. factor 1.5 turns a 16 px width into 24, and a 15 px width into 22.5, rounded to 23;
        // factor 0.5 on a 16 × 16 icon gives 8 × 8.
        final int newWidth = Math.round(factor * image.getWidth(null)); 
        // The height uses the same factor, so the aspect ratio holds up to rounding. A factor that
        // rounds a side to 0, e.g. 0.1 on a 4 px side, makes getScaledInstance throw
        // IllegalArgumentException.
        final int newHeight = Math.round(factor * image.getHeight(null));        
        // SCALE_SMOOTH favours resampling quality over speed; the original icon is left as it is
        // and a new ImageIcon wraps the scaled image.
        return new ImageIcon (
            image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH));
    }

    /** Finds the given resource with the class loader of the given object's class, caching the class loader.
     * @param obj the object whose class loader is used
     * @param resource the name of the resource
     * @return the resource's URL */
    static URL getResource(Object obj, String resource) {
        // getClass on a null obj throws NullPointerException; resolveUrl substitutes
        // defaultIconKey for null, but a direct caller must pass an object.
        final Class objClass = obj.getClass();
        // This local ClassLoader hides the static IconLoader field also named loader for the rest
        // of the method.
        final ClassLoader loader;
        // The cache is keyed by Class, so all objects of one class share one entry. containsKey,
        // not a null check on get, decides a hit, so a stored null counts as found.
        if (classLoaderCache.containsKey(objClass)) {
            loader = (ClassLoader) classLoaderCache.get(objClass);
        } else {
            // A class loaded by the bootstrap loader, such as String, returns null here. That null
            // is stored like any loader, and the getResource call below then throws
            // NullPointerException.
            loader = objClass.getClassLoader();
            // Stored on the first lookup for a class; nothing here removes entries, so the map
            // holds one per distinct class passed in.
            classLoaderCache.put(objClass, loader);
        }
        // ClassLoader.getResource reads the name as a path from the class path root, with no
        // leading slash, and returns null when nothing matches.
        final URL url = loader.getResource(resource);
        // The check runs only with assertions enabled; without them a resource that is not found
        // comes back as a null URL for the caller to handle.
        assert url != null : "Resource " + resource + " could not be found!";
        return url;
    }

} // public class ActionIcons
