package unnamed;

/**
 * The plain renderer of the status tables: the value's text on striped rows.
 */
public final class DefaultCellRenderer extends StripedCellRenderer {
}
