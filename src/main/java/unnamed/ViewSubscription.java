/*
 * Pairs a view handle with the tracker listener that watches it. The manager argument is not kept.
 * When assertions are enabled, null is rejected for the other two arguments.
 */
package unnamed;

import wmt.common.framework.TrackerListener;

final class ViewSubscription {

	private final ViewHandle model;
	private final TrackerListener context;

	public ViewSubscription(SubscriptionManager manager, ViewHandle model, TrackerListener context) {
		assert model != null;
		assert context != null;
		this.model = model;
		this.context = context;
	}

	public final ViewHandle getModel() {
		return model;
	}

	public final TrackerListener getContext() {
		return context;
	}

}
