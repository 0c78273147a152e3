/*
 * Collects request batches and, on activation, sorts them and sends each one with a single shared
 * IncrementAndRefresh callback built on this queue. The context listener is refreshed once the
 * completed count reaches the number of batches. Deactivation cancels every batch between
 * TransactionManager.begin and end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ActionQueue implements ComponentController {
	private final RequestDispatcher sink;
	private final RequestCompletionListener context;
	private final List actions = new ArrayList();
	 /**
	  * Count of finished batches; checkComplete compares it against the size of the batch list.
	  */
	 int completed = 0;
	
    public ActionQueue(RequestDispatcher sink, RequestCompletionListener context) {
		this.sink = sink;
		this.context = context;
	}

	public final void attach(ScopeSource source, Object value, Notifiable callback) {
		actions.add(new RequestBatch(sink, source, value, callback));
	}

	public final void activate() {
		Collections.sort(actions);
		IncrementAndRefresh incrementAndRefresh = new IncrementAndRefresh(this);
		List batches = this.actions;
		for (Object element : batches) {
            RequestBatch request = (RequestBatch) element;
			request.sendBatch(incrementAndRefresh);
		}
		// Checking after the loop also covers an empty queue: with no batches, 0 >= 0, so refresh
		// fires at once.
		this.checkComplete();
	}

	final void checkComplete() {
		assert completed <= actions.size();
		if(completed >= actions.size()) {
			this.context.refresh();
		}
	}

	public final void deactivate() {
		TransactionManager.begin();
		try {
		    Iterator iterator = this.actions.iterator();
		    while (iterator.hasNext()) {
		        RequestBatch request = (RequestBatch)iterator.next();
	    		request.cancel();
		    }
		} finally {
            TransactionManager.end();
        }

	}
}
