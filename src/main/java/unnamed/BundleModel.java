/*
 * A model service that, when an index is selected, builds that many SerialPortSettings entries.
 * Each entry is set to REVERSE with the first slot from the slot provider when the provider
 * returns any slots, and to FORWARD otherwise. clear2 reports the entry count, so onIndexSelected
 * must run before it. The slot provider is registered as a service dependency.
 */
package unnamed;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ServiceAvailability;

/**
 * Model service holding one configuration state per requested entry.
 */
public final class BundleModel extends ModelService implements	IndexSelectionListener, 
                                                                    ServiceAvailability
{
	private SerialPortSettings[] entries;
	private final SlotProvider bundleSource;
	
	public BundleModel(final SlotProvider source, final NamedStateHolder nsh)
	{
		super(nsh);
		Preconditions.requireNonNull(source);
		bundleSource = source;
		addServiceDependencies(source);
	}
	
	/**
	 * Creates the given number of entries. Each entry uses the first
	 * available slot if there is one.
	 */
	public void onIndexSelected(final int selectedIndex)
	{
		// Each selection replaces the whole array, so earlier entries are dropped; a selection of
		// zero leaves an empty array.
		entries = new SerialPortSettings[selectedIndex];
        for (int i = 0; i < entries.length; i++){
            final SerialPortSettings entry = new SerialPortSettings(); 
            
            // The provider is asked again for every entry, and each entry takes element 0 of that
            // call's result.
            final CircuitSlotKey[] availableSlots = this.bundleSource.count();
            if (availableSlots.length > 0) {
                entry.setProtocol(OptionKind.REVERSE);
                entry.setProfile(availableSlots[0]);
            } else {
                entry.setProtocol(OptionKind.FORWARD);
            }
            this.entries[i] = entry;
        }
	}
	
	public int clear2()
	{
		return entries.length;
	}
}
