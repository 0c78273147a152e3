package portal.ui.widgets;

import unnamed.Notifiable;

/**
 * Refresh action.
 */
final class RefreshAction implements Notifiable {
  /**
   * Validation border.
   */
  private ValidationBorder binder;

  /**
   * Constructor.
   *
   * @param b validation border.
   */
  RefreshAction(ValidationBorder b) {
    this.binder = b;
  }

  /**
   * Run function.
   */
  @Override public void run() {
    // Delegates to the border's static refresh so the callback holds only the border reference.
    ValidationBorder.updateBorder(binder);
  }
}
