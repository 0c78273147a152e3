/*
 * Tracks one pending request, built from a handler, key, sink, definitions and priority, together
 * with the sessions waiting on it. addWaiter and removeWaiter maintain the waiter set, an add
 * counter and two timestamps, and idleSince is stamped when the last waiter leaves. compareTo puts
 * requests with waiters before idle ones. equals and hashCode treat requests with the same
 * handler, key, sink and definitions as equal, ignoring priority and waiter state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class QueuedRequest implements Comparable {

	private final GetRequestType handler;
	private final ContextIdentifier key;
	private final IntValue sink;
	private final syviza.definition.ObjectDef[] definitions;
	private final int priority;
	private int addCount = 0;
	/**
	 * Insertion-ordered set, so adding the same session twice stores it once but still bumps
	 * addCount.
	 */
	private Collection waiters = new LinkedHashSet();
	/**
	 * Stays at Long.MAX_VALUE until a removal empties the waiter set, so a request that has never
	 * gone idle sorts ahead of other idle requests in compareTo.
	 */
	private long idleSince = Long.MAX_VALUE;
	private long lastAdded;

	public QueuedRequest(GetRequestType handler, ContextIdentifier key, IntValue sink, syviza.definition.ObjectDef[] definitions, int priority) {
		this.handler = handler;
		this.key = key;
		this.sink = sink;
		this.definitions = definitions;
		this.priority = priority;
	}

	public final GetRequestType getHandler() {
		return handler;
	}

	public final ContextIdentifier getKey() {
		return key;
	}

	public final IntValue getSink() {
		return sink;
	}

	public final syviza.definition.ObjectDef[] getDefinitions() {
		return definitions;
	}

	public final boolean hasWaiters() {
		return waiters.size() > 0;
	}

	public final int getAddCount() {
		return addCount;
	}

	public final int getPriority() {
		return priority;
	}

	/**
	 * While waited on, returns the time since the last add; once idle, returns the span from the
	 * last add until it went idle.
	 */
	public final Object getElapsedText() {
		if(hasWaiters()) return PanelSection.boxLong(System.currentTimeMillis() - lastAdded);
		return PanelSection.boxLong(idleSince - lastAdded);
	}

	public final void removeWaiter(ClientSession runAfter) {
		boolean removed = waiters.remove(runAfter);
		// Only a real removal that empties the set stamps idleSince, so removing an unknown
		// session changes nothing.
		if(removed && !hasWaiters()) idleSince = System.currentTimeMillis();
	}

	public final void addWaiter(ClientSession runAfter) {
		waiters.add(runAfter);
		addCount++;
		lastAdded = System.currentTimeMillis();
	}

	public final int compareTo(Object obj) {
		if(!(obj instanceof QueuedRequest)) return 0;
		QueuedRequest other = (QueuedRequest) obj;
		if(hasWaiters() != other.hasWaiters()) {
			if(hasWaiters()) return -1;
			return 1;
		}
		// Among waited-on requests the order is alphabetical by the first definition's name, so
		// definitions must hold at least one entry.
		if(hasWaiters()) return definitions[0].getName().compareTo(other.definitions[0].getName());
		// Idle requests compare on their idle timestamps, so longer waits sort later and a
		// never-idle request sorts first.
		if(idleSince == other.idleSince) return 0;
		return idleSince > other.idleSince ? -1 : 1;
	}

	public final boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueuedRequest that = (QueuedRequest) o;
		if(!key.equals(that.key)) return false;
		if(!sink.equals(that.sink)) return false;
		if(!Arrays.equals(definitions, that.definitions)) return false;
		if(!handler.equals(that.handler)) return false;
		return true;
	}

	public final int hashCode() {
		int result = handler.hashCode();
		result = 31 * result + key.hashCode();
		result = 31 * result + sink.hashCode();
		result = 31 * result + ArrayUtils.hashObjects(definitions);
		return result;
	}

	public final int getWaitMillis() {
		return (int) (System.currentTimeMillis() - idleSince);
	}
}
