package unnamed;

import portal.publishers.Publisher;

/**
 * This class gets the publisher of a context from the service publishers.
 * 
 */
final class DefaultResolver implements ScopedPublisherProvider
{

  /**
   * Resolves any requests.
   */
  public final Publisher publisherFor(Scope contextInfo)
  {
    // A new source is requested on every call.
    return ServicePublishers.create(contextInfo).toPublisher();
  }
}
