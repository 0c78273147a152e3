package unnamed;

/**
 * Notices given to an object definitions listener besides the definitions themselves.
 */
final class ParseEvent {

    /** All sources have been parsed. */
    static final String DONE = "DONE";

    private ParseEvent() {
    }
}
