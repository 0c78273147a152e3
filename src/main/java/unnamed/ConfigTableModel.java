package unnamed;

import javax.swing.table.TableModel;

/**
 * Table model for config tables.
 */
public interface ConfigTableModel extends TableModel {

}
