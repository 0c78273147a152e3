package unnamed;

import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import wmt.common.gui.utilities.ActionIcons;

/**
 * Tri-state column used to display sort attributes.
 */
public final class TriStateColumn extends AbstractTableColumn implements IntValueList {

  /** Renderer used to display the sorting icon */
  private final TableCellRenderer renderer;

  /** Cell editor. */
  private final TableCellEditor editor = new CenteredCheckBoxEditor();

  /** No sorting. */
  public static Decimal SORT_NONE = new Decimal(0.0);

  /** Ascending sort. */
  public static Decimal SORT_ASCENDING = new Decimal(1.0);

  /** Descending sort. */
  public static Decimal SORT_DESCENDING = new Decimal(2.0);

  /** Comparator used to sort items. */
  private final Comparator sorter = new IntValueComparator(this);

  /**
   * Creates the column; it is never editable.
   * @param name column name.
   * @param referenceKey attribute key.
   * @param editable not used.
   */
  public TriStateColumn(final String name, final Attribute referenceKey, final boolean editable) {

    // The editable argument is ignored and false is always passed, so this column never accepts
    // edits.
    super(name, referenceKey, false);

    // Each sort state is mapped to its own icon and tooltip text; a value not registered here has
    // no icon mapping.
    final IconCellRenderer renderer = new IconCellRenderer();
    renderer.addValue(SORT_ASCENDING, ActionIcons.sortUpIcon.getIcon(),
        AttributeKeys.SORT_ASCENDING.format(false, new String[0]));
    renderer.addValue(SORT_NONE, ActionIcons.SORT_NONE.getIcon(),
        AttributeKeys.SORT_NONE.format(false, new String[0]));
    renderer.addValue(SORT_DESCENDING, ActionIcons.sortDownIcon.getIcon(),
        AttributeKeys.SORT_DESCENDING.format(false, new String[0]));
    this.renderer = renderer;
  }

  public TableCellRenderer getRenderer() {

    return renderer;
  }

  public TableCellEditor getEditor() {

    return editor;
  }

  public Comparator getComparator() {

    return sorter;
  }
}
