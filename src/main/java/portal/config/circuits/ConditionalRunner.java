/*
 * Calls the bundler's applyChanges when run, but only while the publisher reports ready; otherwise
 * the call does nothing.
 */
package portal.config.circuits;

import portal.publishers.SimplePublisher;

import unnamed.Notifiable;

final class ConditionalRunner implements Notifiable
{
	private SimplePublisher state;
	private CircuitBundler target;

	ConditionalRunner(CircuitBundler owner, SimplePublisher publisher)
	{
		target = owner;
		state = publisher;
	}

	public final void run()
	{
		if (state.isReady())
		{
			target.applyChanges();
		}
	}
}
