/*
 * Contract for an alarm shown in the UI: tooltip, name, alarm instance and raised state.
 */
package unnamed;

public interface AlarmDisplayable
{
    String getToolTipText();

    AlarmInstance getAlarmInstance();

    String getName();

    boolean isRaised();
}
