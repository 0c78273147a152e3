/*
 * Defines the editor body that a cell popup shows: the body supplies its component, label,
 * publisher and choices, and holds and selects a value.
 */
package portal.config.ethernet.qos;

import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.TableCellRef;

public interface CellEditorModel {
    JComponent getComponent();

    void setValue(Object value, TableCellRef cellRef);

    Publisher getPublisher();

    Object getValue();

    String getLabel();

    Map getChoices();

    void select(Object value);
}
