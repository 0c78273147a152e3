/*
 * An instance watches a scope's ChannelSet and notifies a listener once the set is ready; the
 * static helpers work on maps, collections, arrays and publishers. attach registers the
 * CloseForwarder updater on the set and calls flush at once. flush fires the listener and removes
 * the updater only when the set reports ready. collectMatching lists the contexts whose primary
 * alarm set is raised and adds both port-side variants when both sides are alarmed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.ValueTransform;
import wmt.common.framework.ContextId;
import wmt.common.framework.PortSide;

public class SetUtils {

	    private Notifiable listener;
	    private ChannelSet subscriptions;
	    private Notifiable updater;

	    public SetUtils(ProtocolFactory connectionFactory, Notifiable listener) {
	        this.listener = listener;
	        subscriptions = ChannelSet.getInstance(new Scope(connectionFactory));
	        updater = new CloseForwarder(this);
	    }

	    final void flush() {
	        if (subscriptions.isReady()) {
	            listener.fireModelChanged();
	            subscriptions.removeListener(updater);
	        }
	    }

	    public final List collectMatching() {
	        List alarmed = new ArrayList();
	        for (ContextId context : (List<ContextId>) subscriptions.getActiveTypes()) {
	            DeviceStatusView status = subscriptions.getChannelState(context);
	            // Both sides alarmed adds three entries: the context, then its FIRST and SECOND
	            // variants. Otherwise, a raised set adds only the context.
	            if (status.getPrimaryAlarmSet().hasBothSides()) {
	                alarmed.add(context);
	                alarmed.add(context.withVariant(PortSide.FIRST));
	                alarmed.add(context.withVariant(PortSide.SECOND));
	            } else if (status.getPrimaryAlarmSet().isRaised()) {
	                alarmed.add(context);
	            }
	        }
	        return alarmed;
	    }

	    public final void attach() {
	        subscriptions.addListener(updater);
	        // flush runs at once, so a set that is already ready notifies without waiting for a
	        // change.
	        flush();
	    }

	    public final void detach() {
	        subscriptions.removeListener(updater);
	    }

	    public SetUtils() {
	    }

	    public static Object putIfAbsent(Map map, Object key, Object value) {
	        Object oldValue = map.get(key);
	        // A key mapped to null counts as absent and is overwritten. The value now stored under
	        // the key is returned.
	        if (oldValue == null) {
	            map.put(key, value);
	            return value;
	        } else {
	            return oldValue;
	        }
	    }

	    public static Object getOrDefault(Map map, Object key, Object val) {
	        Object result = map.get(key);
	        // A key mapped to null also yields the default, the same as a missing key.
	        return result == null ? val : result;
	    }

	    public static boolean containsAny(Collection collection, Collection elements) {
	        for (Object element : elements) {
	            // Returns on the first element found, so an empty elements collection gives false.
	            if (collection.contains(element)) {
	                return true;
	            }
	        }
	        return false;
	    }

	    public static int sumIntegers(Collection collection) {
	        int sum = 0;
	        // A null collection sums to 0. A null element throws on unboxing, and a sum past the
	        // int range wraps around.
	        if (collection != null) {
	            for (Integer value : (Collection<Integer>) collection) {
	                sum += value.intValue();
	            }
	        }
	        return sum;
	    }

	    public static Publisher mergeWith(Object object, Publisher firstPublisher, Object secondPublisher) {
	        return new OperationExpression(new MapLookupOperation(firstPublisher, object, secondPublisher), firstPublisher);
	    }

	    public static Publisher mergeAll(Publisher firstPublisher, Publisher secondPublisher, Object object) {
	        return OperationExpression.create(new MapValueNode(secondPublisher, object, firstPublisher), secondPublisher, firstPublisher);
	    }

	    public static Object[] appendAll(Object[] objects, Object... items) {
	        ArrayList list = new ArrayList(Arrays.asList(objects));
	        list.addAll(Arrays.asList(items));
	        // Passing objects to toArray keeps its runtime element type. When items is empty, the
	        // list fits and objects itself is refilled and returned.
	        return list.toArray(objects);
	    }

	    public static boolean containsIdentity(List list, Object object) {
	        for (Object item : list) {
	            // Compares with ==, not equals, so an equal but distinct object does not match.
	            if (item == object) {
	                return true;
	            }
	        }
	        return false;
	    }

	    public static void addToGroup(List groupList, Object objA, Object objB) {
	        // Only the first group that holds either object is changed, and groups are never
	        // merged. For example, groups [[a,b],[c,d]] with the pair (b,c) become
	        // [[a,b,c],[c,d]].
	        for (List group : (List<List>) groupList) {
	            if (group.contains(objA)) {
	                if (group.contains(objB)) {
	                    return;
	                }
	                group.add(objB);
	                return;
	            }
	            if (group.contains(objB)) {
	                group.add(objA);
	                return;
	            }
	        }

	        // When no group holds either object, a new group [objA, objB] is appended.
	        groupList.add(new ArrayList(Arrays.asList(objA, objB)));
	    }

	    public static Object[] nonNullArray(Object... array) {
	        List list = new ArrayList();
	        for (Object item : array) {
	            if (item != null) {
	                list.add(item);
	            }
	        }
	        // Keeps the non-null items in order, so (a, null, b) gives [a, b].
	        return list.toArray(ArrayUtils.copyOf(array, 0));
	    }

	    /**
	     * Drops repeated elements, keeping the first of each in order and the array's element type.
	     */
	    public static Object[] withoutDuplicates(Object[] array) {
	        // Duplicates are judged by equals and hashCode, and a null entry is kept once.
	        return new java.util.LinkedHashSet(Arrays.asList(array)).toArray(ArrayUtils.copyOf(array, 0));
	    }

	    public static Publisher transformWith(Publisher source, ValueTransform bqTransform) {
	        return new OperationExpression(new MapTransformer(source, bqTransform), source);
	    }

	    public static Publisher filterWith(Publisher source, Applicability filterCriteria) {
	        return new OperationExpression(new MapFilter(source, filterCriteria), source);
	    }

	    public static List flatten(List listOfLists) {
	        List flattenedList = new ArrayList();
	        for (List list : (List<List>) listOfLists) {
	            // Inner lists are appended in order; a null inner list throws.
	            flattenedList.addAll(list);
	        }
	        return flattenedList;
	    }

	    public static List filterArray(Applicability criteria, Object[] objects) {
	        ArrayList filtered = new ArrayList();
	        Object[] items = objects;
	        int length = objects.length;
	        for (int i = 0; i < length; i++) {
	            Object item = items[i];
	            // Items keep their input order, and only those for which criteria.applies returns
	            // true are kept.
	            if (criteria.applies(item)) {
	                filtered.add(item);
	            }
	        }
	        return filtered;
	    }
	}
