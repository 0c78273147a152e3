/*
 * Read-only table source for PrbsModel: cells come from computeValue, no cell is editable, and any
 * write is routed to rejectValueSet, which fails an assertion.
 */
package wmt.common.components;

final class ModelDelegate implements TableDataSource {

    private PrbsModel model;
    
    private ModelDelegate(PrbsModel prbsModel, byte by) {
        this.model = prbsModel;
    }

    public final Object getValue(int row, int column) {
        return model.computeValue(row, column);
    }

    public final void setValue(Object object, int row, int column) {
        PrbsModel.rejectValueSet();
    }

    public final boolean isEditable(int row, int column) {
        return false;
    }

    ModelDelegate(PrbsModel prbsModel) {
        this(prbsModel, (byte) 0);
    }
}
