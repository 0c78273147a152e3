/*
 * Extends RowWindow with an integer level reported by getLevel.
 */
package unnamed;

public interface Levelled extends RowWindow {

    int getLevel();
}
