/*
 * Interface extending EventHandler with an integer level, a ClockSource model and an enabled
 * switch, each changed through its own setter.
 */
package unnamed;

public interface SensorSettings extends wmt.common.framework.EventHandler {
    
    public abstract int getLevel();
    
    public abstract void setLevel(int level);
    
    public abstract wmt.common.sensormodels.ClockSource getModel();
    
    public abstract void setModel(wmt.common.sensormodels.ClockSource item);
    
    public abstract void setEnabled(boolean on);
    
}
