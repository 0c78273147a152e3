package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

/**
 * Passes the changes of a launched sensor model on to the listeners of its launcher. The
 * start-up mode given to the launcher is kept with it.
 */
final class SensorMessageSource implements ModelChangeListener {

    private final SensorModelLauncher launcher;
    final int startup;

    SensorMessageSource(SensorModelLauncher launcher, int startup) {
        this.launcher = launcher;
        this.startup = startup;
    }

    public final void modelChanged(ParameterEvent event) {
        launcher.notifyModelChangeListenersNewSource(event);
    }
}
