package unnamed;

import java.util.HashSet;
import java.util.Set;

import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import syviza.definition.Parameters;

/**
 * Model version of the bean.
 */
public final class NetworkSettingsModel extends ModelService implements LicenseSettings {
	/** The boolean value for whether or not dhcp is enabled. */
	private BooleanSetting dhcpFlag;
	/** The address of the gateway. */
	private ManagedRouteValue gatewayField;
	/** The broadcast address. */
	private ManagedRouteValue broadcastField;
	private ManagedRouteValue netmaskField;
	/** The table model. */
	private HolderChangeTracker tableModel;
	private IpInterfaceStore interfaceSource;
	private String errorMessage;
	private IpAddress network;

	/**
	 * Creates a new network settings model.
	 *
	 * @param parent the parent of the model
	 * @param _interfaceSource a source for interface data
	 */
	public NetworkSettingsModel(final NamedStateHolder parent, final IpInterfaceStore _interfaceSource) {
		super(parent);

		dhcpFlag = new BooleanSetting(AttributeKeys.DHCP_LABEL.format(false), Parameters.DHCP_ENABLED, new IntValue(0x0000));
		gatewayField = new ManagedRouteValue(AttributeKeys.GATEWAY_LABEL.format(false), Parameters.GATEWAY, new IntValue(0x0000), new IpAddress("192.168.0.1"));
		broadcastField = new ManagedRouteValue(AttributeKeys.BROADCAST_LABEL.format(false), Parameters.BROADCAST, new IntValue(0x0000), new IpAddress("192.168.0.255"));
		netmaskField = new ManagedRouteValue(AttributeKeys.NETMASK_LABEL.format(false), Parameters.NETMASK, new IntValue(0x0000), new IpAddress("255.255.255.0"));

		interfaceSource = _interfaceSource;
		addServiceDependencies(interfaceSource);

		addMonitoredModel(interfaceSource);

		tableModel = new HolderChangeTracker(new NetworkSettingsChangeHandler(NetworkSettingsModel.this));
		tableModel.track(dhcpFlag);
		tableModel.track(gatewayField);
		tableModel.track(broadcastField);
		tableModel.track(netmaskField);
	}

	protected final void onMonitoredModelChange(final ParameterEvent s) {
		final IpAddress interfaceAddress = interfaceSource.getAddress(interfaceSource.getInterface(InterfaceType.ROW_16));
		final IpAddress interfaceNetmask = interfaceSource.getMask(interfaceSource.getInterface(InterfaceType.ROW_16));

		// The first event records the current address without treating it as a change.
		if(network == null)
			network = interfaceAddress;

		// if the net mask changed, then unilaterally adjust the gateway and
		// broadcast to match the new masked address
		if(!interfaceNetmask.equals(netmaskField.getAddress())) {
			netmaskField.setAddress(interfaceNetmask);
			getSelected();
		}

		// run the correctness test
		validateSettings();

		// if the network address changed, take the same action as though the
		// netmask changed
		if(!interfaceAddress.equals(network)) {
			network = interfaceAddress;

			getSelected();
			validateSettings();
		}
	}

	private void getSelected() {
		gatewayField.setAddress(gatewayField.getAddress().mergeWith(network, netmaskField.getAddress()));
		broadcastField.setAddress(broadcastField.getAddress().mergeWith(network, netmaskField.getAddress()));

		// run the correctness test
		validateSettings();

		// if the settings made the configuration invalid, derive both addresses
		// from the network address again
		if(!isValid()) {
			// The validity flag is not refreshed after this fallback until the next validation
			// runs.
			gatewayField.setAddress(network.setLowBit(netmaskField.getAddress()));
			broadcastField.setAddress(network.replaceLowBit(netmaskField.getAddress()));
		}
	}

	/**
	 * Requests that the dhcp status be enabled or disabled based on the supplied
	 * value.
	 *
	 * @param f <code>true</code> if dhcp should be used and <code>false</code>
	 * otherwise
	 */
	public final void setDhcpEnabled(final boolean f) {
		// Toggling DHCP also rederives the gateway and broadcast.
		dhcpFlag.setActive(f);
		getSelected();
	}

	/**
	 * Sets the gateway address to the specified value.
	 *
	 * @param value the new gateway value
	 */
	public final void setGateway(final IpAddress value) {
		// Setters do not revalidate; validateSettings must be called before isValid.
		gatewayField.setAddress(value);
	}

	/**
	 * Sets the broadcast address to the specified value.
	 *
	 * @param value the new broadcast value
	 */
	public final void setBroadcast(final IpAddress value) {
		broadcastField.setAddress(value);
	}

	/**
	 * Returns <code>true</code> if DHCP is enabled and false otherwise.
	 *
	 * @return <code>true</code> if DHCP is enabled and false otherwise
	 */
	public final boolean isDhcpEnabled() {
		return dhcpFlag.getValue();
	}

	/**
	 * Returns the gateway value as specified in the model.
	 *
	 * @return the current gateway value
	 */
	public final IpAddress getGateway() {
		return gatewayField.getAddress();
	}

	/**
	 * Returns the broadcast value as specified in the model.
	 *
	 * @return the current broadcast value
	 */
	public final IpAddress getBroadcast() {
		return broadcastField.getAddress();
	}

	public final HolderChangeTracker getTableModel() {
		return tableModel;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final boolean isValid() {
		return errorMessage == null;
	}

	/**
	 * Checks run in order and only the first failure is reported; a null message means the
	 * settings are valid.
	 */
	public final void validateSettings() {
		final IpAddress netmask = interfaceSource.getMask(interfaceSource.getInterface(InterfaceType.ROW_16));
		final IpAddress interfaceAddress = interfaceSource.getAddress(interfaceSource.getInterface(InterfaceType.ROW_16));
		final IpAddress subnetAddress = interfaceAddress.bitwiseAnd(netmask);

		final IpAddress gateway = gatewayField.getAddress();
		final IpAddress broadcast = broadcastField.getAddress();

		final String error;

		if(!gateway.isUsableWith(netmask))
			error = AttributeKeys.GATEWAY_UNUSABLE.format(false);
		else if(!broadcast.isUsableWith(netmask))
			error = AttributeKeys.BROADCAST_UNUSABLE.format(false);
		else if(!gateway.sameNetwork(interfaceAddress, netmask))
			error = AttributeKeys.GATEWAY_OUTSIDE_SUBNET.format(false) + " " + subnetAddress + " subnet";
		else if(!broadcast.sameNetwork(interfaceAddress, netmask))
			error = AttributeKeys.BROADCAST_OUTSIDE_SUBNET.format(false) + " " + subnetAddress + " subnet";
		else if(gateway.compareTo(broadcast) > 0)
			error = AttributeKeys.GATEWAY_ABOVE_BROADCAST.format(false);
		else if(!hasFreeAddresses(gateway, broadcast))
			error = AttributeKeys.NO_FREE_ADDRESSES.format(false);
		else
			error = null;

		errorMessage = error;
	}

	private boolean hasFreeAddresses(final IpAddress one, final IpAddress last) {

		final SortableItem[] items = interfaceSource.clear2();
		final Set usedAddresses = new HashSet();

		for(int i = 0; i < items.length; i++) {
			final IpAddress addr = interfaceSource.getAddress(items[i]);

			if(addr.compareTo(one) >= 0 && addr.compareTo(last) <= 0)
				usedAddresses.add(addr);
		}

		// Free addresses exist when the inclusive range, for example .1 to .255 giving 255
		// addresses, holds more than the distinct interface addresses already in it.
		final long range = countAddresses(one, last);

		if(range - usedAddresses.size() > 0)
			return true;
		else
			return false;
	}

	private static long countAddresses(final IpAddress one, final IpAddress last) {
		final byte[] a = one.toBytes();
		final byte[] b = last.toBytes();

		assert a.length == 4;
		assert b.length == 4;

		long first = 0;
		long range = 0;

		// read both addresses as unsigned numbers so borrows between bytes are handled
		for(int i = 0; i < a.length; i++) {
			// The mask of 0xFF reads each byte as unsigned, so 192 is not read as -64.
			first = (first << 8) | (a[i] & 0xFF);
			range = (range << 8) | (b[i] & 0xFF);
		}

		// The count is inclusive, so equal addresses give 1; a first address above the last gives
		// zero or less.
		return range - first + 1;
	}
}
