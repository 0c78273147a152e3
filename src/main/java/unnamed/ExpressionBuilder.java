package unnamed;

/**
 * The builder an operation of a boolean expression was made by.
 */
interface ExpressionBuilder {
}
