package unnamed;

/**
 * The source named in the events an {@link ActionEventDispatcher} sends.
 */
public interface ActionSource {
}
