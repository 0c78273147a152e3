/*
 * A mutable record with a label, selected and expanded flags, and a listener target, all starting
 * at default values.
 */
package unnamed;

class ConfigEntry {
    
    public String label;
    public boolean            selected;
    public boolean            expanded;
    public ValueChangeListener2      target;
    
    
    private ConfigEntry(byte marker) {
    }
    
    ConfigEntry() {
        this((byte)0);
    }
}
