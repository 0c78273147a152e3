package unnamed;

/**
 * A page of result views: its title, whether it can be started, its priority among pages and the
 * items it shows.
 */
public interface PageSpec {

    String describe();

    String describeStartable();

    boolean isStartable();

    int getPriority();

    Controllable[] createItems(ResultViewManager factory);
}
