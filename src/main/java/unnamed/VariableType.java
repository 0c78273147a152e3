package unnamed;

/**
 * The type of a symbol an expression may use: a number or a boolean.
 */
public enum VariableType
{
    number, bool
}
