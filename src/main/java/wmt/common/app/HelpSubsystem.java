package wmt.common.app;

import wmt.common.framework.EventOID;

/**
 * A help system that shows the help topics of events and of the manual.
 */
public interface HelpSubsystem {
    /** Shows the help topic of the event. */
    void showEventOID(EventOID eventOID);

    /** Shows the help topic of the event of an indoor (true) or outdoor unit. */
    void showEventOID(boolean isIDU, EventOID eventOID);

    /** @return whether a help topic exists for the event. */
    boolean doesTopicIdExist(EventOID eventOID);

    /** @return whether a help topic exists for the event of an indoor (true) or outdoor unit. */
    boolean doesTopicIdExist(EventOID eventOID, boolean isIDU);

    /** Shows the manual topic of the given id. */
    void showManualTopic(String helpId);

    /** Shows the manual of the management client. */
    void showPortalManual();

    /** Shows the manual of the radio product. */
    void showEclipseManual();

    /** Tells the user that help is not available. */
    void showWarningMessage();

    /** @return whether a help set is installed. */
    boolean doesHelpSetExist();
}
