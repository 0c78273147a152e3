/*
 * Publisher function whose result is the name of the ObjectDef currently held by the publisher
 * given at construction; it does not read the publisher array passed to apply.
 */
package unnamed;

final class AlternateNameFunction
        implements portal.publishers.PublisherFunction {
  private portal.publishers.Publisher source;

  AlternateNameFunction(SettingsPanel settings, portal.publishers.Publisher publisher) {
    source = publisher;
  }

  public final Object apply(portal.publishers.Publisher apublisher[]) {
    AlternateNameFunction alternatenamefunction = this;
    // Expects an ObjectDef; any other type throws ClassCastException.
    return ((syviza.definition.ObjectDef) source.getValue()).getName();
  }
}
