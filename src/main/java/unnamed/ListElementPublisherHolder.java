/*
 * Holds one publisher that combines a table publisher and a counter publisher through a
 * ListElementBinding for the given index. The no-argument constructor leaves that publisher null.
 */
package unnamed;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public class ListElementPublisherHolder {
	private Publisher publisher;
	public ListElementPublisherHolder(int index,Publisher table,Publisher counter) {
		publisher = new OperationExpression(table,
				counter,new ListElementBinding(index,table,counter));
	
	}

	public final Publisher getPublisher() {
		return publisher;
	}

	public ListElementPublisherHolder() {
	}

}
