/*
 * Shows the owner's label only while the visibility source is valid and holds Boolean true. The
 * validity test comes first, so an invalid source's value is never cast or read.
 */
package unnamed;

import portal.publishers.Publisher;

final class LabelVisibilityUpdater implements Notifiable {
  private CheckItemLabelWidget owner;
  private Publisher visibilitySource;

  LabelVisibilityUpdater(CheckItemLabelWidget owner, Publisher visibilitySource) {
    this.owner=owner;
    this.visibilitySource=visibilitySource;
  }

  public void invoke() {
    owner.label.setVisible(visibilitySource.isValid() && ((Boolean)visibilitySource.getValue()).booleanValue());
  }
}
