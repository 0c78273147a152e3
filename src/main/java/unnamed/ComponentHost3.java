package unnamed;

import javax.swing.JComponent;

import wmt.common.framework.ServiceAvailability;

/**
 * An interface for a component that hosts other components.
 */
public interface ComponentHost3 extends ServiceAvailability {

  /**
   * The host's title and index can both be reassigned after it is created.
   */
  JComponent[] getComponents();

  String getTitle();

  int getIndex();

  void setIndex(int index);

  FileTypeFilter getTree();

  void setTitle(String name);

  void refresh();

  boolean isSelected();

  boolean isEnabled();
}
