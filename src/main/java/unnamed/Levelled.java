package unnamed;

/**
 * A row source that also reports a level.
 */
public interface Levelled extends RowSource2 {

    int getLevel();
}
