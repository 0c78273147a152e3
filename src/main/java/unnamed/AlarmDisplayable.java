package unnamed;

/**
 * An alarm entry as the UI shows it.
 */
public interface AlarmDisplayable
{
    String getToolTipText();

    AlarmEntry2 getAlarmInstance();

    String getName();

    boolean isRaised();
}
