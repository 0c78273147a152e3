package unnamed;

/**
 * The state shown by a status icon of a row: the default state, the alternate state (a warning) or a
 * separator row.
 */
public enum StatusOption
{
    DEFAULT, ALTERNATE, SEPARATOR
}
