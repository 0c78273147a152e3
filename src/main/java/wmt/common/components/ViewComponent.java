package wmt.common.components;

import java.awt.Component;

import javax.swing.JComponent;

import unnamed.IndexedAccess;

import wmt.common.framework.ServiceAvailability;

/**
 * Specifies behaviors required for representative controls.
 */
public interface ViewComponent extends IndexedAccess, TableSelectionView, ServiceAvailability {
  /**
   * Reports whether the component is read-only.
   *
   * @return {@code true} if read-only
   */
  boolean isReadOnly();

  /**
   * Returns component that prompts for entry by user.
   *
   * @return label component
   */
  JComponent getLabelComponent();

  /**
   * Returns component supporting input entry by user.
   *
   * @return editor component
   */
  JComponent getEditorComponent();

  /**
   * Returns outermost component of the control.
   *
   * @return root component
   */
  Component getRootComponent();
}
