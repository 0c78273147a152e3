/*
 * Read-only table column whose cells are drawn by an AlignedCellRenderer created with the given
 * alignment. Titles given as LocalizedString are translated once, at construction. getEditor
 * always returns null.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

public final class RenderedColumn extends AbstractTableColumn {
  private final TableCellRenderer renderer;

  /**
   * Uses the default alignment 4.
   */
  public RenderedColumn(LocalizedString title, Attribute attribute) {
    this(title.translate(false, new String[0]), attribute, 4);
  }

  public RenderedColumn(LocalizedString title, Attribute attribute, int align) {
    this(title.translate(false, new String[0]), attribute, align);
  }

  private RenderedColumn(String title, Attribute attribute, int align) {
    super(title, attribute, false);

    // A single renderer is created per column and returned for every getRenderer call.
    this.renderer=new AlignedCellRenderer(this, align);
  }

  public TableCellRenderer getRenderer() {
    return renderer;
  }

  public TableCellEditor getEditor() {
    return null;
  }
}
