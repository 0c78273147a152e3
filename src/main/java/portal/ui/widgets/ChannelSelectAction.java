package portal.ui.widgets;

import portal.publishers.Publisher;
import unnamed.Notifiable;

/**
 * Channel select action.
 */
final class ChannelSelectAction implements Notifiable {
  /**
   * Widget.
   */
  private IconLabelWidget widget;
  /**
   * Item index.
   */
  private int index;
  /**
   * Item list.
   */
  private Publisher[] items;

  /**
   * Constructor.
   *
   * @param w   widget.
   * @param i   index.
   * @param arr item Array.
   */
  ChannelSelectAction(IconLabelWidget w, int i, Publisher[] arr) {
    this.widget = w;
    this.index = i;
    this.items = arr;
  }

  /**
   * Run function.
   */
  @Override public void run() {
    // Applies the item at the captured index; the array is held by reference, so the item is
    // looked up when run, not when built, and an index outside the array throws.
    this.widget.stateChanged(this.index, this.items[this.index]);
  }
}
