package unnamed;

/**
 * Filter that accept or reject every applicable item.
 */
final class ConstantFilter implements Applicability {

  /** Indicates whether every item should be accepted or rejected. */
  private boolean enabled;

  /**
   * Creates a filter that can be enabled or disabled.
   * @param filterContext filter context.
   * @param enabled indicates whether every item should be accepted or rejected.
   */
  ConstantFilter(final FilterContext filterContext, final boolean enabled) {

    // The context is ignored; the result depends on the flag alone.
    this.enabled = enabled;
  }

  /**
   * {@inheritDoc}
   */
  public boolean applies(final Object item) {

    // Returns the same answer for every item, including null.
    return enabled;
  }
}
