/*
 * Counts tracked live objects grouped by class and string tag, and prints the groups whose counts
 * changed since the last snapshot. Both methods request garbage collection, then walk the weak map
 * from instance to tag. collectSnapshot keeps the counts as the baseline. printChanges builds
 * fresh counts, prints the total size, then compares them against that baseline.
 */
package unnamed;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;

public final class InstanceTracker
{

    public InstanceTracker()
    {
    }

    public static void collectSnapshot()
    {
        // Collection is requested first so that unreferenced objects can drop out of the weak map
        // before counting; System.gc is only a hint.
        System.gc();
        Map counts = new HashMap();
        Object object;
        for(Iterator i = instances.keySet().iterator(); i.hasNext();)
            if((object = i.next()) != null)
            {
                // Objects of one class with different tags count as separate groups.
                String name = new StringBuffer().append(object.getClass()).append("::").append((String)instances.get(object)).toString();
                // Reads the name's current count, seeded with 0 when absent, and stores it plus
                // one.
                counts.put(name, CheckBoxSlotSelectorWidget.boxInteger(((Integer)SetUtils.putIfAbsent(counts, name, CheckBoxSlotSelectorWidget.boxInteger(0)))
                    .intValue() + 1));
            }

        lastSnapshot = counts;
    }

    public static void printChanges()
    {
        System.gc();
        Map counts = new HashMap();
        PrintStream out = System.out;
        out.println(new StringBuffer().append(AttributeKeys.LIVE_INSTANCES.resolve(false, new String[0])).append(" ").append(instances.size()).toString());
        Object object;
        for(Iterator i = instances.keySet().iterator(); i.hasNext();)
            if((object = i.next()) != null)
            {
                String name = new StringBuffer().append(object.getClass()).append("::").append((String)instances.get(object)).toString();
                counts.put(name, CheckBoxSlotSelectorWidget.boxInteger(((Integer)SetUtils.putIfAbsent(counts, name, CheckBoxSlotSelectorWidget.boxInteger(0)))
                    .intValue() + 1));
            }

        // Copying the keys into a TreeSet prints the groups in sorted order.
        for(Iterator keys = (new TreeSet(counts.keySet())).iterator(); keys.hasNext();)
        {
            String key = (String)keys.next();
            // A group prints when there is no baseline, when it is new, or when its count differs.
            // Groups that vanished since the snapshot are not printed.
            if(lastSnapshot == null || !lastSnapshot.containsKey(key) || !((Integer)lastSnapshot.get(key)).equals(counts.get(key)))
                System.out.println(new StringBuffer().append(counts.get(key)).append(":").append(key).toString());
        }

    }

    private static WeakHashMap instances = new WeakHashMap();
    private static Map lastSnapshot = new HashMap();

}
