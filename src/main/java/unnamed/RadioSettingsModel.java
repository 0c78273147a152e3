package unnamed;

import wmt.common.framework.NamedStateHolder;
import wmt.radiodist.sensormodels.RadioAccess;

/**
 * The settings of the radio: an on/off flag and its text, as the settings command reads them.
 * A change of either tells the listeners.
 */
public final class RadioSettingsModel extends wmt.common.framework.ModelService implements SettingsResultListener {
    private final RadioAccess access;
    private boolean flag;
    private String text;

    public RadioSettingsModel(RadioAccess access, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(access);
        this.access = access;
    }

    public final void setFlag(boolean flag) {
        if (this.flag != flag) {
            this.flag = flag;
            fireModelChange(true);
        }
    }

    public final void setText(String text) {
        if (this.text == null ? text != null : !this.text.equals(text)) {
            this.text = text;
            fireModelChange(true);
        }
    }

    public final boolean getFlag() {
        return flag;
    }
}
