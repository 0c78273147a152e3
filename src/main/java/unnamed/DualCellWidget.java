/*
 * Defines a table column whose cells are drawn and edited with combo boxes. Its choices come
 * either from a fixed entry array or from a CellOptionSource. The publisher-based constructors
 * build a FilteredItems from the visibility mask and the entries publisher, link it back to this
 * column and record both publishers in sources, which getConverters adds to the parent's list.
 * Every constructor ends in the private nine-argument one, and the static create methods also call
 * activate to turn on renderer validation.
 */
package unnamed;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Publisher;

public class DualCellWidget extends AbstractTableColumn {
  private final ComboBoxCellRenderer renderer;
  private final ComboBoxCellEditor editor;
  /**
   * Extra publishers the column depends on. It stays empty unless a publisher-based constructor or
   * bind fills it.
   */
  private portal.publishers.Dependency[] sources = new portal.publishers.Dependency[0];
  /**
   * Set only by the two fixed-array constructors below; when non-null, resolveValue returns it.
   */
  private Object defaultValue;
  private final CellOptionSource owner;

  public DualCellWidget(final String name, final portal.publishers.Attribute model, final EnumRegistry entries) {
    this(name, model, entries.getEntries());
  }

  public DualCellWidget(final String name, final portal.publishers.Attribute model, final Object[] entries) {
    this(null, name, model, null, entries, portal.publishers.Constant.EMPTY_STRING);
    defaultValue = findLongestNamed(entries);
  }

  public DualCellWidget(final String name, final portal.publishers.Attribute model, final Object[] entries,
                        final boolean showEmptyRow) {
    this(null, name, model, null, entries, portal.publishers.Constant.EMPTY_STRING, true, true);
    defaultValue = findLongestNamed(entries);
  }

  /**
   * Returns the entry with the longest name and keeps the earlier one on ties. It returns null if
   * the array is empty or if any element, null included, is not an EncodedEnumeration. For
   * example, the names Off, Auto and Enabled give Enabled.
   */
  private static Object findLongestNamed(final Object[] o) {
    EncodedEnumeration entry = null;
    for (final Object anO : o) {
      if (!(anO instanceof EncodedEnumeration)) {
        return null;
      }
      if (entry == null) {
        entry = (EncodedEnumeration) anO;
      } else if (entry.getName().length() < ((EncodedEnumeration) anO).getName().length()) {
        entry = (EncodedEnumeration) anO;
      }
    }
    return entry;
  }

  /**
   * A found default wins over the current value in every case.
   */
  public final Object resolveValue(final Object current) {
    if (defaultValue != null) {
      return defaultValue;
    }
    return super.resolveValue(current);
  }

  public DualCellWidget(final String name, final portal.publishers.Attribute model, final Object[] entries,
                        final boolean showEmptyRow, final boolean allowNewValues) {
    this(null, name, model, null, entries, portal.publishers.Constant.EMPTY_STRING, showEmptyRow, allowNewValues);
  }

  private DualCellWidget(final CellOptionSource owner, final String name,
                         final portal.publishers.Attribute model,
                         final ListCellRenderer renderer, final Object[] entries, final portal.publishers.Publisher visibilityMask,
                         final DisplaySettings settings) {
    this(owner, name, model, renderer, entries, visibilityMask, true, true, settings);
  }

  public DualCellWidget(final CellOptionSource owner,
                        final String name, final portal.publishers.Attribute model, final ListCellRenderer renderer,
                        final Object[] entries, final portal.publishers.Publisher visibilityMask) {
    this(owner, name, model, renderer, entries, visibilityMask, true, true);
  }

  public DualCellWidget(final CellOptionSource owner,
                        final String name, final portal.publishers.Attribute model, final ListCellRenderer renderer,
                        final Object[] entries, final portal.publishers.Publisher visibilityMask,
                        final boolean showEmptyRow, final boolean allowNewValues) {
    this(owner, name, model, renderer, entries, visibilityMask, showEmptyRow, allowNewValues, new DisplaySettings());
  }

  private DualCellWidget(final CellOptionSource owner, final String name,
                         final portal.publishers.Attribute model,
                         final ListCellRenderer renderer, final Object[] entries, final portal.publishers.Publisher visibilityMask,
                         final boolean showEmptyRow, final boolean allowNewValues, final DisplaySettings settings) {
    super(name, model, visibilityMask);
    // The owner is told about this column before owner, renderer and editor are assigned, so its
    // handle call sees those fields still null.
    if(owner instanceof EventHandler) {
      ((EventHandler)owner).handle(this);
    }

    this.owner = owner;
    this.renderer = new ComboBoxCellRenderer(renderer, settings.getLabel(), showEmptyRow, allowNewValues, owner, entries);
    // Here renderer is the constructor argument, not the field just set, so the editor gets the
    // caller's list renderer or null.
    editor = new ComboBoxCellEditor(entries, renderer);
    editor.setOptionProvider(owner);
  }

  /**
   * A value passes when the parent accepts it and, if there is an owner, the owner's choices for
   * the cell plus the value hold at least two distinct items. Choices {A} with value A give one
   * item and fail, while value B gives two and passes. An owner with no choices fails every value.
   */
  public boolean isValidCell(final Object value, int row, int column) {
    if (!super.isValidCell(value, row, column)) {
      return false;
    }
    if(owner == null) {
      return true;
    }
    // fetchRows takes the column before the row.
    Set set = new HashSet(Arrays.asList(owner.fetchRows(column, row)));
    set.add(value);
    if(set.size() > 1) {
      return true;
    } else {
      return false;
    }
  }

  public static DualCellWidget create(final String label, final portal.publishers.Attribute model,
                                      final portal.publishers.Publisher visibilityMask, final ListCellRenderer renderer) {
    return create(label, model, visibilityMask, new AcceptAllApplicability(), renderer);
  }

  public static DualCellWidget create(String label, Attribute decorator, Publisher visibilityMask, Applicability filter) {
    return new DualCellWidget(label, decorator, visibilityMask, null, filter).activate();
  }

  public static DualCellWidget create(String label, Attribute decorator, Publisher visibilityMask, Applicability filter,
                                      ListCellRenderer renderer) {
    return new DualCellWidget(label, decorator, visibilityMask, renderer, filter).activate();
  }

  /**
   * Returns this so create can chain it.
   */
  public final DualCellWidget activate() {
    renderer.enableValidation();
    return this;
  }

  public DualCellWidget(String label, Attribute decorator, Publisher visibilityMask) {
    this(label, decorator, visibilityMask, null);
  }

  public DualCellWidget(String label, Attribute decorator, Publisher visibilityMask, ListCellRenderer renderer) {
    this(label, decorator, visibilityMask, renderer, new Constant(new AcceptAllApplicability()));
  }

  /**
   * Wraps the filter in a Constant so the publisher-based constructor can take it as its entries.
   */
  private DualCellWidget(String label, Attribute decorator, Publisher visibilityMask, ListCellRenderer renderer,
                         Applicability filter) {
    this(label, decorator, visibilityMask, renderer, new Constant(filter));
  }

  public DualCellWidget(String label, Attribute decorator, Publisher visibilityMask, ListCellRenderer renderer,
                        Publisher entries, DisplaySettings settings) {
    // this cannot appear in the arguments of this(...), so the FilteredItems back link is set once
    // the delegated constructor has stored the FilteredItems in owner.
    this(new FilteredItems(visibilityMask, entries), label, decorator, renderer, new Object[0],
        portal.publishers.Constant.EMPTY_STRING, settings);
    ((FilteredItems) owner).model = this;
    sources = new Dependency[] {visibilityMask, entries};
  }

  public DualCellWidget(String label, Attribute decorator, Publisher visibilityMask, ListCellRenderer renderer, Publisher entries) {
    // Same back link and sources as the constructor above.
    this(new FilteredItems(visibilityMask, entries), label, decorator, renderer, new Object[0], portal.publishers.Constant.EMPTY_STRING);
    ((FilteredItems) owner).model = this;
    sources = new Dependency[] {visibilityMask, entries};
  }

  public final TableCellRenderer getRenderer() {
    return renderer;
  }

  public final TableCellEditor getEditor() {
    return editor;
  }

  public final Dependency[] getConverters() {
    return (Dependency[]) SetUtils.appendAll(super.getConverters(), sources);
  }

  /**
   * Makes the editor offer an empty row and the renderer skip its first row. Returns this for
   * chaining.
   */
  public final DualCellWidget reset() {
    editor.enableEmptyRow();
    renderer.setSkipFirstRow();
    return this;
  }

  public final Component getEditorComponent() {
    return editor.getComponent();
  }

  /**
   * With no owner, every value counts as contained. Otherwise the value must be among the owner's
   * choices for the cell, asked for column first.
   */
  public final boolean containsValue(Object value, int row, int column) {
    if(owner != null) {
      return Arrays.asList(owner.fetchRows(column, row)).contains(value);
    }
    return true;
  }

  /**
   * Adds a publisher whose changes the column follows as well, such as the module type that its
   * renderer reads.
   */
  public final void bind(Publisher source) {
    // Appends, so the publishers recorded by a constructor stay in getConverters.
    sources = (Dependency[]) SetUtils.appendAll(sources, source);
  }

}
