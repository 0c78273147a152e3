package unnamed;

import portal.publishers.Publisher;

/**
 * This class returns the secondary publisher of the circuit view model of a
 * context.
 * 
 */
final class ContextResolver implements ScopedPublisherProvider
{

  /**
   * Resolves any requests.
   */
  public final Publisher publisherFor(Scope contextInfo)
  {
    // Returns the secondary publisher of the context's circuit view model, not its primary one.
    CircuitViewModel handler = CircuitViewModel.forContext(contextInfo);
    return handler.getSecondary();
  }
}
