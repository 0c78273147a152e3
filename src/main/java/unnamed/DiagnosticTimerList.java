/*
 * Declares an indexed, clearable collection of diagnostic timers that can be processed against a
 * request queue.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface DiagnosticTimerList extends ServiceAvailability
{
    public int getCount();
    public DiagnosticTimer getItem(int i);
    public void addItem(DiagnosticTimer timer);
    public void clear();
    public void process(RequestQueue requestQueue);
}
