/*
 * Adapts a RouteTableView as a table data source by forwarding cell reads and writes to it
 * unchanged.
 */
package wmt.common.components;

final class DelegatingColumnModel implements TableDataSource {
    private RouteTableView backing;

    DelegatingColumnModel(RouteTableView backing) {
        this.backing = backing;
    }

    public final Object getValue(int i, int j) {
        return backing.getCellValue(i, j);
    }

    public final void setValue(Object obj, int i, int j) {
        backing.setCellValue(obj, i, j);
    }

    public final boolean isEditable(int i, int j) {
        // Every column is editable except column 3, which is editable only in rows whose route
        // reports isNone.
        return j == 3 ? backing.getRouteAt(i).isNone() : true;
    }
}
