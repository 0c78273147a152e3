package portal.publishers;

import unnamed.Notifiable;

/**
 * Publishes one column of a table row seen through a cell. Listeners and state come from the
 * cell when it is itself an operand (a live row), else from the row's index publisher.
 */
public class AttributePublisher implements Publisher {
    private final Cell cell;
    private final Attribute column;

    public AttributePublisher(Cell cell, Attribute column) {
        this.cell = cell;
        this.column = column;
    }

    private Operand source() {
        return cell instanceof Operand ? (Operand) cell : cell.getIndex();
    }

    public Object getValue() {
        return cell.getValue(column);
    }

    public boolean setValue(Object value) {
        return cell.setValue(column, value);
    }

    public boolean isBound() {
        return source().isBound() && getValue() != null;
    }

    public boolean isReadOnly() {
        return !column.isWritable() || (cell instanceof Operand && ((Operand) cell).isReadOnly());
    }

    public Diagnostics getState() {
        return source().getState();
    }

    public void addListener(Notifiable listener) {
        source().addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        source().removeListener(listener);
    }

    public boolean hasListeners() {
        return source().hasListeners();
    }

    public String toString() {
        return "AttributePublisher " + column;
    }
}
