package unnamed;

/**
 * The owner a filter is made for.
 */
interface FilterContext {
}
