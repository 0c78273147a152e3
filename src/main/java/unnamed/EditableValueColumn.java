/*
 * A table column whose cells show through a TableValueRenderer and edit through a text editor
 * capped at the VALUE attribute's maximum length. Editing starts after one click, and a row is
 * editable only if the column is and the row object is not the circuit-group "none" value.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.config.circuits.CircuitGroup;
import portal.publishers.Property;
import syviza.definition.Attributes;

public final class EditableValueColumn extends AbstractTableColumn {
    
    private final TableValueRenderer    renderer;
    private final TextCellEditor editor;
    ValueCodec                 codec;
    
    
    public EditableValueColumn(String s,Property prop) {
        // Values are turned into text with ToStringConverter, and AnyTextValidator accepts
        // whatever text is entered.
        this(s,prop,new ToStringConverter(),new AnyTextValidator());
    }
    
    private EditableValueColumn(String s,Property prop,ValueCodec valuecodec,CellSettings cellsettings) {
        super(s,prop,true);
        renderer=new TableValueRenderer(this);
        editor=new TextCellEditor(Attributes.VALUE.getMaxLength(),valuecodec,cellsettings);
        // A count of 1 lets a single click start editing.
        editor.setClickCountToStart(1);
        codec=valuecodec;
    }
    
    public final TableCellRenderer getRenderer() {
        return renderer;
    }
    
    public final TableCellEditor getEditor() {
        return editor;
    }
    
    public final boolean isEditable(Object obj,int i,int j) {
        // Ignores the row and column indices, so the answer depends only on the column and the row
        // object.
        return (super.isEditable() && !CircuitGroup.isNone(obj));
    }
}
