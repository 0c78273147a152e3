/*
 * Describes one parameter: a label, format text, a Context kind and an editable flag, with a fixed
 * width and an index set later by code in this package. Three shared Context kinds are built once
 * when the class loads.
 */
package wmt.common.sensormodels;

import unnamed.Context;
import unnamed.Messages;

public final class ParameterDefinition
{

    public ParameterDefinition(int i, int j, Context context, String labelText, String formatText, boolean flag, boolean editableFlag) {
        // Integer.MIN_VALUE marks the index as unset. The first two ints and the first boolean are
        // not stored.
        index = 0x80000000;
        // the width is always 8, whatever is passed in
        width = 8;
        label = labelText;
        descriptor = context;
        format = formatText;
        editable = editableFlag;
    }

    public final int getWidth() {
        return width;
    }

    final void setIndex(int i) {
        index = i;
    }

    public final String getLabel() {
        return label;
    }

    public final String getFormat() {
        return format;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final int getIndex() {
        // With assertions on, reading the index before setIndex has run fails.
        assert index != 0x80000000;
        return index;
    }

    public final Context getDescriptor() {
        return descriptor;
    }

    static  {
        // The kinds carry codes 1, 3 and 2, with labels resolved from Messages.
        nameKind = new Context(1, Messages.nameKindLabel.resolve(false, new String[0]));
        flagKind = new Context(3, Messages.flagKindLabel.resolve(false, new String[0]));
        valueKind = new Context(2, Messages.valueKindLabel.resolve(false, new String[0]));
    }

    private final int width;
    private final String label;
    private final Context descriptor;
    private final String format;
    private final boolean editable;
    private int index;
    public static final Context nameKind;
    public static final Context flagKind;
    public static final Context valueKind;
}
