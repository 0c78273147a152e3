package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the result of a list operation on the scope's listItems parameter as a list.
 */
public final class PublishedListView extends ModelService implements ProtectionTypeListSource {

    private portal.publishers.Publisher publisher;

	public PublishedListView (wmt.common.framework.NamedStateHolder context, Scope scope) {
		super(context, null);

		// Create the list operation over the scope's listItems parameter, and a publisher for the
		// result.
		ListOperation operation = new ListOperation(scope);
		publisher = new portal.publishers.OperationExpression(operation);
		// Registering the publisher ties its lifetime and updates to this setting.
		addPublisher(publisher);
	}

	/**
	 * Returns an empty new list until the operation has produced a value, so callers never get
	 * null.
	 */
	public final List count() {
		if (publisher.hasValue()) {
			return (List) publisher.getValue();
		} else {
			return new ArrayList();
		}
	}

}
