package unnamed;

final class AlternateNameFunction
        implements portal.publishers.PublisherFunction {
  private portal.publishers.ValuePublisher source;

  /**
   * The settings panel argument is ignored.
   */
  AlternateNameFunction(SettingsPanel settings, portal.publishers.ValuePublisher publisher) {
    source = publisher;
  }

  public final Object apply(portal.publishers.ValuePublisher apublisher[]) {
    AlternateNameFunction alternatenamefunction = this;
    // Expects an ObjectDef; any other type throws ClassCastException.
    return ((syviza.definition.ObjectDef) source.getValue()).getName();
  }
}
