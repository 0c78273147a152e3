package unnamed;

/**
 * A column whose values are int codes held in Decimals (sorted by {@link IntValueComparator}).
 */
public interface IntValueList {
}
