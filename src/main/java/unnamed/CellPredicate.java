/*
 * A callback that decides a cell from its row and a sections count.
 */
package unnamed;

public interface CellPredicate {
	boolean test(int row, int sections);
}
