package portal.help;

/**
 * Wraps the element id that can passed to the html help subsystem to display help, also providing information as to whether or not a valid topic id was found.
 */
public class TopicId {

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private boolean valid = false;
    private String helpId = "";

    /**
     * Creates a new topic wrapped from the given html help id.
     *
     * @param helpId the Html Help topic id, provided to this class wrapped.  If empty, a non-valid TopicId will be created
     */
    public TopicId(HtmlHelpSubsystem owner, String helpId) {
        this.helpId = helpId;
        // A null id throws here, since equals is called on it; only a non-empty id makes the topic
        // valid.
        if (!helpId.equals("")) {
            valid = true;
        }
    }

    /**
     * Returns whether ot not this TopicId wraps a valid entry or is empty.
     *
     * @return true if this TopicId is a valid help id; false otherwise.
     */
    public final boolean isValid() {
        return valid;
    }

    /**
     * Returns the Html Help topic id wrapped by this TopicId.  May be empty if isValid() returns false.
     *
     * @return the Html Help topic id wrapped by this TopicId
     */
    public final String getHelpId() {
        return helpId;
    }

    /**
     * Unused private constructor; every TopicId comes through the public one.
     */
    private TopicId() {}
}
