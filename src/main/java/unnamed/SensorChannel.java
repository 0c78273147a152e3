/*
 * Model of one sensor channel holding a level, a clock source and an enabled flag. Each setter
 * fires a model change only when the value actually differs. Level and clock changes pass true to
 * fireModelChange, and enabled changes pass false.
 */
package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.ClockConfigurable;
import wmt.common.sensormodels.ClockSource;

public final class SensorChannel extends ModelService implements SensorSettings, ClockConfigurable {
    /**
     * -1 until a level is set; the channel starts with no clock source and disabled.
     */
    private int channelIndex = -1;
    private ClockSource model = ClockSource.NONE;
    private boolean enabled = false;

    public SensorChannel(NamedStateHolder holder) {
        super(holder);

        // The base service is called with disable(false) once, during construction.
        super.disable(false);
    }

    public final int getLevel() {
        return channelIndex;
    }

    public final void setLevel(int level) {
        if(channelIndex != level) {
            channelIndex = level;
            super.fireModelChange(true);
        }
    }

    public final ClockSource getModel() {
        return model;
    }

    public final void setModel(final ClockSource settings) {
        if(settings == null) {
            // A null clock source is rejected, so getModel never returns null.
            throw new NullPointerException();
        } else if(model != settings) {
            model = settings;
            super.fireModelChange(true);
        }
    }

    /**
     * Returns the enabled flag set by setEnabled.
     */
    public final boolean clear2() {
        return enabled;
    }

    public final void setEnabled(boolean state) {
        if(enabled != state) {
            enabled = state;
            super.fireModelChange(false);
        }
    }
}
