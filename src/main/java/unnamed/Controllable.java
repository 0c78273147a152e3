package unnamed;

import java.util.List;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

/**
 * A named group of report values (cells), each with its publisher and colouring, whose refresh
 * can be started and stopped. Listeners hear of changes of the group.
 */
public interface Controllable extends Dependency, Item {

    /** The group's display name. */
    String getName();

    /** Whether the group is available (shown). */
    boolean isAvailable();

    /** The publisher of a cell of the group, or null. */
    Publisher getPublisher(FormattedValue cell);

    /** The colouring of a cell of the group. */
    ColoredItem getItem(FormattedValue cell);

    /** The cells (FormattedValue) of the group. */
    List getItems();

    /** Starts, stops and resets the refresh of the group. */
    void start();

    void stop();

    void reset();

    /** Starts the measurement of the group's values: each counts from its next reading. */
    void pauseChildren();

    /** Counts the measured values afresh from their current readings. */
    void startChildren();

    /** Whether some value of the group changed since the last reset. */
    boolean isModified();

    /** Whether the group still waits for values. */
    boolean isBusy();

    /** Whether some value of the group reports a problem. */
    boolean hasErrors();

    /** What the group's refresh depends on. */
    Dependency getDependency();

    /** Whether every value of the group is up to date. */
    boolean isComplete();

    /** Whether anyone listens to the group. */
    boolean isSet();
}
