package unnamed;

import portal.publishers.Publisher;

final class PublisherProvider implements ScopedPublisherProvider
{
	private RadioModulationHub hub;

	PublisherProvider(RadioModulationHub hub)
	{
		this.hub = hub;
	}

	public final Publisher publisherFor(Scope context)
	{
		// The lookup is handed to TxPowerPublishers together with this provider's hub.
		return TxPowerPublishers.access$700(context, hub);

	}

}
