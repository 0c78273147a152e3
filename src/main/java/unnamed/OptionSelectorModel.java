package unnamed;

/**
 * Protocol selector model.
 */
final class OptionSelectorModel implements DataSupplier {

  /** Enumeration registry containing a single enumeration, the protocol selector. */
  private final HolderChangeTracker optionRegistry;

  /** Protocol selector. */
  private ManagedEnumeration selector;

  /** Creates the read-only protocol selector. */
  public OptionSelectorModel(RouteTable protocolFactory,
      ValueListener localSettings, IntValue controller) {

    optionRegistry = new HolderChangeTracker(localSettings);
    // The selector is created with a default and a fallback type, then made read-only so the user
    // cannot change it.
    selector = new ManagedEnumeration(
        ProtocolType.DEFAULT_TYPE, AttributeKeys.PROTOCOL.format(false, new String[0]),
        protocolFactory.definition, controller, ProtocolType.TYPE_B);
    selector.setReadOnly(true);
    optionRegistry.track(selector);
  }

  /**
   * Returns the current selected protocol option.
   * @return selected protocol option.
   */
  public ProtocolType getSelectedValue() {

    Object enumeration = selector.getValue();
    // The cast fails unless the stored value is a ProtocolType.
    return ((ProtocolType)enumeration);
  }

  /**
   * Returns the option registry containing the protocol selector enumeration.
   * @return option registry.
   */
  public HolderChangeTracker getContent() {

    return optionRegistry;
  }

  /**
   * Returns {@code true} if the current selected protocol option
   * is {@link ProtocolType#TYPE_B}.
   * @return {@code true} if the current protocol is {@link ProtocolType#TYPE_B}.
   */
  public boolean isDefaultOption() {

    // The result reflects TYPE_B, whatever DEFAULT_TYPE is.
    return selector.getValue().equals(ProtocolType.TYPE_B);
  }
}
