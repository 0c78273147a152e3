package wmt.common.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import unnamed.AttributeKeys;
import unnamed.Preconditions;
import unnamed.SortedSetMap;

public final class AppPreferences {
    
    private static AppPreferences instance;
    
    private boolean alwaysReady = false;
    private static boolean ready = true;
    
    private static boolean debugMode = false;
    
    private static final SortedSetMap listeners = new SortedSetMap();
    
    private AppPreferences(){
        alwaysReady = root().getBoolean("EngOduIsAlwaysReady", false);
        
        if (alwaysReady) {
            System.out.println(AttributeKeys.ALWAYS_READY_NOTICE.get(false));
            
            long audLastShown = root().getLong("EngOduIsAlwaysReadyLast", 0);
            long now = System.currentTimeMillis();
            // warn at most once a day, or again if the stored time lies in the future
            if (audLastShown + 86400000 < now || audLastShown > now) {
                JOptionPane.showMessageDialog(null,
                    AttributeKeys.DEBUG_WARNING_HEADER.get(false) +    AttributeKeys.DEBUG_WARNING_BODY.get(false) +
                    AttributeKeys.DEBUG_WARNING_DETAIL.get(false) +    AttributeKeys.DEBUG_WARNING_SETTING_HINT.get(false) +
                    "&nbsp;&nbsp;&nbsp;&nbsp;" +
                    "<i>'HKEY_CURRENT_USER/Software/JavaSoft/prefs" +
                    "/com/stratexnet/portal/prefs" + "/" + "EngOduIsAlwaysReady" +
                    "'</i>&nbsp;",
                    "Debug Mode Warning", JOptionPane.WARNING_MESSAGE);
                AppPreferences.root().putLong("EngOduIsAlwaysReadyLast", now);
            }
        }
    }
    
    private final static String falseValue = AttributeKeys.FALSE_TEXT.get(false);
    private final static String trueValue = AttributeKeys.TRUE_TEXT.get(false);
    
    /**
     * 
     * @return the preferences node for the system.
     */
    public static Preferences root() {
        return Preferences.userRoot().node("/com/stratexnet/portal/prefs");
    }    
    
    /**
     * gets a value out of the preferences node
     * 
     * @return null if preference not found.
     */
    public static String get(AppState at) {
        return AppPreferences.root().get(at.toString(), null);
    }
    
    /**
     * Gets a value out of the preferences node
     * @param defaultValue value to return if the value doesn't exist.
     * @return value from preferences, or defaultValue if not found. 
     */
    public static String get(AppState at, String defaultValue) {
        return AppPreferences.root().get(at.toString(), defaultValue);
    }    
    /**
     * puts a value into the preferences node
     */
    public static void put(AppState key, String value) {
        root().put(key.toString(), value);
        firePreferenceChanged(key);
    }

    /** Callers know {@link #put}, {@link #get} and {@link #getBoolean} under these names too. */
    public static void setPref(AppState key, String value) {
        put(key, value);
    }

    public static String getPref(AppState key) {
        return get(key);
    }

    public static String get2(AppState key) {
        return get(key);
    }

    public static String getWithDefault(AppState key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean isFlag(AppState key) {
        return getBoolean(key);
    }

    /** Same as {@link #setCurrentAddress}. */
    public static void setSharedValues(String addr) {
        setCurrentAddress(addr);
    }

    /** Same as {@link #getPreviousAddresses}. */
    public static java.util.Iterator distinctValues() {
        return getPreviousAddresses();
    }
    
    /**
     *
     * @return status of "Always Ready" flag
    */
    public static boolean isAlwaysReady() {
        if (instance == null){
            instance = new AppPreferences();
        }
        return instance.alwaysReady;        
    }
    
   public static boolean isShowSnr() {
        return AppPreferences.root().getBoolean("EngShowSNR", false);
    }
   
   public static boolean isStatusFlagSet() {
       return getBoolean(AppState.STATUS_FLAG);
   }
  
    /**
     * @return an iterator over all the previously-connected address strings
     */
    public static java.util.Iterator getPreviousAddresses() {
        List masters = new ArrayList();
        
        for (int i = 0; i < AppState.ADDRESS_HISTORY.length; i++) {
            String m;
            if ((m = AppPreferences.get(AppState.ADDRESS_HISTORY[i])) != null) {
                if (!masters.contains(m)) {
                    masters.add(m);
                }
            }
        }
        
        return Collections.unmodifiableList (masters).iterator();
    }
   
    /**
     * Utility method to set the current controller and
     * also update the address history accordingly
     *
     * @param addr the address
     */
    public static void setCurrentAddress(String addr) {
        java.util.Iterator masterIter = AppPreferences.getPreviousAddresses();
                
        Preconditions.requireNonNull (addr);
        AppPreferences.put(AppState.CURRENT_ADDRESS,addr) ;
        
        int index = 1;
        
        while (masterIter.hasNext() && index < AppState.ADDRESS_HISTORY.length) {
            final String iterMaster = (String) masterIter.next();
            assert iterMaster != null;
            if (!iterMaster.equals (addr)) {
                AppPreferences.put(AppState.ADDRESS_HISTORY[index++], iterMaster);
            }
        }
    }    
    
    public static boolean hasScheduleInterval() {
        try{
            getScheduleInterval();
            return true;
        } catch (IllegalStateException e){
            return false;
        }
    }
    
    /**
     * @return the stored schedule reservation interval.
     * @throws IllegalStateException if the stored value is not a number
     */
    public static int getScheduleInterval() {
        String val = get(AppState.SCHEDULE_INTERVAL, "");
        
        try{
            int minutesInt = Integer.parseInt(val);
            return minutesInt;
        } catch (NumberFormatException nfe){
            throw new IllegalStateException();
        }
        
    }
    
    /**
     * @return preference value as int, or a default of 60 if the stored value is not a number
     */
    public static int getScheduleIntervalOrDefault() {
        String val = AppPreferences.get(AppState.SCHEDULE_INTERVAL, "60");
        try{
            int minutesInt = Integer.parseInt(val);
            return minutesInt;
        } catch (NumberFormatException nfe){
            return 60;
        }        
    }
    
    public static boolean isScheduleFlagSet() {
        return getBoolean(AppState.SCHEDULE_FLAG);
    }
    
    /**
    sets the schedule reservation interval
     */
    public static void setScheduleInterval(int hours) {
        
        put(AppState.SCHEDULE_INTERVAL, hours + "");
    }   
    
    /**
     * returns true if the value associated with the key
     * is "true". The value must have been stored with a boolean value to begin with
     * to ensure an accurate result.
     *
     * @param key
     */
    public static boolean getBoolean(AppState key) {
        String isTrue;
        if ((isTrue = AppPreferences.get(key, falseValue)).equals(trueValue)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * convenience function
     */
    public static void putBoolean(AppState key, boolean value) {
        put(key, value ? trueValue : falseValue);
    }
    
    /**
     * convenience function
     */
    public static void putFalse(AppState key) {
        putBoolean(key, false);
    }
    
    /**
     * deletes the entire preference tree, to remove all settings
     */
    public static void clearAll() {
        try {
            AppPreferences.root().clear();
        } catch (BackingStoreException e) {
            assert false : "Clear failed - " + e.getMessage();
        }
        
        AppPreferences.firePreferenceChanged((AppState) null);
    }

    /**
     * Adds a listener at the head of the listener list.
     */
    public static void addListener(StateNotifier newListener) {
        listeners.add(0, newListener);
    }

    public static void insertListener(StateNotifier newListener) {
        addListener(newListener);
    }
    
    /**
     * Removes a listener from the listener list.
     */
    public static void removeListener(StateNotifier newListener) {
        listeners.remove(newListener);
    }
    
    /**
     * Tells all the pref change listeners that this preference
     * has changed.
     */
    private static void firePreferenceChanged(AppState pref) {
        listeners.forEachValue(new AppStateApplier(pref));
    }
    
    final public static boolean isWarnIfMultipleUsers() {        
        return AppPreferences.root().getBoolean("WarnIfMultipleUsers", true);
    }    
    
    public static String getBrowserOverride() {
        return AppPreferences.root().get("BrowserOverride", "");
    }    
    
    public static void setBrowserOverride(String val) {
        AppPreferences.root().put("BrowserOverride", val == null ? "" : val);
    }    
    
    public static boolean hasBrowserOverride() {
        if (!"".equals(AppPreferences.getBrowserOverride())) return true;
        return false;
    }
    
    
    public static Preferences getSubNode() {
        return AppPreferences.root().node(AttributeKeys.SUBNODE_NAME.get(false));
    }
    
    public static Preferences getPvlanNode() {
        return getCustomNode().node("pvlan");
    }
    
    public static Preferences getCustomNode() {
        return AppPreferences.root().node("custom") ;
    }
    
    public static Preferences getScheduleNode() {
        return getCustomNode().node("schedule") ;
    }
    
    public static Preferences getPolicerNode() {
        return getCustomNode().node("policer") ;
    }
    
    public static Preferences getPriorityNode(String priority) {
        return getCustomNode().node("priority-" + priority) ;
    }
    
    public static Preferences getPortSetNode() {
        return getCustomNode().node("port-set") ;
    }
    
    /**
     * The keys stored as set (for example the hints the user asked not to see again); empty when
     * the preferences cannot be read.
     */
    public static java.util.Set getSetValues() {
        java.util.Set values = new java.util.HashSet();
        try {
            values.addAll(Arrays.asList(getCustomNode().node("set-values").keys()));
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return values;
    }

    /** Stores exactly the given keys as set. */
    public static void setSetValues(java.util.Set values) {
        Preferences node = getCustomNode().node("set-values");
        try {
            node.clear();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        for (java.util.Iterator i = values.iterator(); i.hasNext();) {
            node.putBoolean(String.valueOf(i.next()), true);
        }
    }

    public static void setOptionalFeature(boolean enabled) {
        putBoolean(AppState.OPTIONAL_FEATURE, enabled);
    }
    
    public static boolean isOptionalFeature() {
        return getBoolean(AppState.OPTIONAL_FEATURE);
    }    
    
    public static java.util.Set getFakeList() {
        java.util.Set fakeList = new java.util.TreeSet();
        fakeList.addAll(Arrays.asList(AppPreferences.get(AppState.FAKE_LIST, "").split(",")));
        fakeList.remove("");
        return fakeList;
    }
    
    public static void addToFakeList(java.util.Set toAdd) {
        java.util.Set fakeList = getFakeList();
        fakeList.addAll(toAdd);
        String joinedList = "";
        for (java.util.Iterator i = fakeList.iterator(); i.hasNext(); ) {
            if (joinedList.length() > 0) joinedList += ",";
            joinedList += i.next();
        }
        put(AppState.FAKE_LIST, joinedList);
    }
    
    public static void clearFakeList() {
        put(AppState.FAKE_LIST, "");
    }
    
    public static boolean isFakeListEmpty() {
        return AppPreferences.get(AppState.FAKE_LIST, "").equals("");
    }    

    public static boolean isFakeMode() {
        return getBoolean(AppState.FAKE_MODE);
    }
        
    public static void setFakeMode(boolean val) {
        putBoolean(AppState.FAKE_MODE, val);
    }
    
    public static boolean isSecondaryFeature() {
        return getBoolean(AppState.SECONDARY_FEATURE);    }
    
    public static void setSecondaryFeature(boolean val) {
        putBoolean(AppState.SECONDARY_FEATURE, val);
    }
    
    public static void clearFakeEntries() {
        try {
            AppPreferences.root().node("fake").clear();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
    }
    
    public static void addFakeEntry(String bssid) {
        AppPreferences.root().node("fake").put(bssid, "fake");
    }

    /**
     * @return true if fake mode is on and the given entry was marked as fake.
     */
    public static boolean isFakeEntry(String bssid) {
        if (AppPreferences.getBoolean(AppState.FAKE_MODE) && "fake".equals (AppPreferences.root().node("fake").get(bssid, ""))) {
            return true;
        }
        return false;
    }

    
    /** The preference node used for circuit mapping.
     */
    public static Preferences getCirMappingNode() {
        return getCustomNode().node("cirmapping");
    }

    public static boolean isReady() {
        return ready;
    }
        
    public static boolean isDebugMode() {
        return debugMode;
    }
         
    public static void setDebugMode(boolean on){
        debugMode = on;
    }   
        
    public static void setReady(boolean state){
        ready = state;
    }
}
