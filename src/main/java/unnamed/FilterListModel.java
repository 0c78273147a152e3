/*
 * List model with a selection over a source collection, showing only the items whose lower-cased
 * toString contains every space-separated filter word, in the order given. setFilter rebuilds the
 * filtered list, restores or clamps the selection, then notifies the registered data listeners.
 * The selection helpers act only on indexes inside the filtered list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

final class FilterListModel extends DefaultListSelectionModel implements ListModel {
  private final SortedSetMap dataListeners = new SortedSetMap();
  /**
   * Holds the filtered items in source iteration order; getSize and getElementAt read it directly.
   */
  final List filtered = new ArrayList();
  private final Collection source;

  public FilterListModel(Collection source) {
    this.source = source;
  }

  public final int getSize() {
    return filtered.size();
  }

  public final Object getElementAt(int index) {
    return filtered.get(index);
  }

  public final void addListDataListener(ListDataListener listener) {
    dataListeners.add(0, listener);
  }

  public final void removeListDataListener(ListDataListener listener) {
    dataListeners.remove(listener);
  }

  public final void setFilter(String filter) {
    filter = filter == null ? "" : filter.toLowerCase();
    Object selected = getSelectedItem();
    filtered.clear();
    // Each word is quoted and the words are joined by .* into one regex, so "ab cd" matches
    // "xab-cdy" but not "cd ab". The outer .* is needed because matches must cover the whole
    // string.
    StringBuffer regex = new StringBuffer(".*");
    StringTokenizer tokenizer = new StringTokenizer(filter, " ", false);
    while (tokenizer.hasMoreTokens()) {
      regex.append(Pattern.quote(tokenizer.nextToken())).append(".*");
    }
    int index = 0;
    for (Iterator i = source.iterator(); i.hasNext(); ) {
      Object item = i.next();
      String string = item.toString();
      if (string != null && string.toLowerCase().matches(regex.toString())) {
        filtered.add(item);
        // A previously selected item that survives the filter keeps the selection; otherwise row 0
        // is chosen.
        if (item.equals(selected)) {
          index = filtered.size() - 1;
        }
      }
    }
    selectIndex(index);
    clampSelection();
    dataListeners.forEachValue(new ListDataNotifier(this));
  }

  private void selectIndex(int index) {
    // Any index out of range, -1 included, leaves the selection model unchanged.
    if (index < 0 || index >= getSize()) {
      return;
    }
    setSelectionInterval(index, index);
  }

  public final Object getSelectedItem() {
    int index = getLeadSelectionIndex();
    try {
      // With no lead selection the index is -1, and the caught exception turns that into null.
      return filtered.get(index);
    } catch (IndexOutOfBoundsException ioobe) {
      return null;
    }
  }

  public final void selectItem(Object item) {
    int index = 0;
    for (Iterator i = filtered.iterator(); i.hasNext(); index++) {
      Object currentItem = i.next();
      // The item must be non-null. If it is not in the filtered list, the selection stays as it
      // was and is only clamped.
      if (item.equals(currentItem)) {
        selectIndex(index);
        break;
      }
    }
    clampSelection();
  }

  private void clampSelection() {
    int index = getLeadSelectionIndex();
    if (getSize() <= 0) {
      selectIndex(-1);
      return;
    }
    if (index > getSize() - 1) {
      selectIndex(getSize() - 1);
      return;
    }
    if (index < 0) {
      selectIndex(0);
      return;
    }
  }

  public final void moveSelection(int offset) {
    int index = getLeadSelectionIndex();
    // At the last row an offset of 1 falls outside the list and is ignored, so moving stops at
    // either end.
    selectIndex(index + offset);
  }
}
