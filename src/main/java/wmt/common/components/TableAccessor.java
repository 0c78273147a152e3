/*
 * Exposes a PortSettingsModel as a table addressed by column index. Columns 1 to 5 read from the
 * model's selectionSource, column 6 reads from its selector, and any other column reads from
 * model.table. Only columns 1 to 4 can be written, and each casts the value to the type its setter
 * takes.
 */
package wmt.common.components;

import unnamed.IncrementOperation;
import unnamed.OptionKind;
import unnamed.SourceType;

final class TableAccessor implements TableDataSource {
    
    private static boolean assertionsDisabled;
    private PortSettingsModel model;

    TableAccessor(PortSettingsModel model) {
        this.model = model;
    }
    
    public final Object getValue(int i, int j) {
        switch(j) {
            case 1: // '\001'
                return IncrementOperation.toBoolean(model.selectionSource.isFlag(i));

            case 2: // '\002'
                return model.selectionSource.getString(i);

            case 3: // '\003'
                return model.selectionSource.getItem(i);

            case 4: // '\004'
                return model.selectionSource.getValueObject(i);

            case 5: // '\005'
                return model.selectionSource.getLabel(i);

            case 6: // '\006'
                return model.selector.getSelectorEntry(i);
        }
        return model.table.getValueAt(i, j);
    }

    public final void setValue(final Object value, int i, int j) {
        switch(j) {
            case 1: // '\001'
                // The value must be a Boolean. A non-null value of another type throws
                // ClassCastException, and null throws NullPointerException when it is unboxed.
                model.selectionSource.setBoolean(i, ((Boolean)value).booleanValue());
                break;
            case 2: // '\002'
                model.selectionSource.setString(i, (String)value);
                break;
            case 3: // '\003'
                model.selectionSource.setToken(i, (SourceType)value);
                break;
            case 4: // '\004'
                model.selectionSource.setValue(i, (OptionKind)value);
                break;
            default:
                // A write to any column other than 1 to 4 throws AssertionError only when
                // assertions are enabled for PortSettingsModel; otherwise the value is dropped.
                if(!assertionsDisabled)
                    throw new AssertionError("This column isn't edittable!");
        }
    }
    
    /**
     * Columns 1 and 2 report editable, columns 3 and 4 depend on the source, and any other column
     * is read-only, matching the columns setValue writes.
     */
    public final boolean isEditable(int i, int j) {
        switch(j) {
            case 3: // '\003'
                // Editable only when there is a choice to make; a single token gives length 1 and
                // so false.
                return model.selectionSource.getAllTokens().length > 1;
            case 4: // '\004'
                // Requires more than one group for row i, and that row's item must be
                // SourceType.PRIMARY.
                return model.selectionSource.getGroups(i).length > 1 && model.selectionSource.getItem(i) == SourceType.PRIMARY;
        }
        return j == 1 || j == 2;
    }

    private static Class modelComponentClass;
	
    static {
        // modelComponentClass is still null at this point, so the class is always looked up as the
        // component type of an empty PortSettingsModel array.
        Class componentClass = modelComponentClass;
        if(componentClass == null) {
                Class c = (new PortSettingsModel[0]).getClass().getComponentType();
                modelComponentClass = c;
                componentClass = c;
        }
        assertionsDisabled = !componentClass.desiredAssertionStatus();
    }
    
}
