package unnamed;

import portal.publishers.Publisher;

final class VisibilityUpdater10 implements Callback2 {
  private CheckItemLabelWidget owner;
  private Publisher visibilitySource;

  VisibilityUpdater10(CheckItemLabelWidget owner, Publisher visibilitySource) {
    this.owner=owner;
    this.visibilitySource=visibilitySource;
  }

  public void invoke() {
    // An invalid source hides the widget; a valid value must be a Boolean.
    owner.label.setVisible(visibilitySource.isValid() && ((Boolean)visibilitySource.getValue()).booleanValue());
  }
}
