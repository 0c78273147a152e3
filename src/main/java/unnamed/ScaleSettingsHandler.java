/*
 * Exchanges five scale settings with a remote source as integer attributes: device type, transport
 * type, VC type, division and mux transceiver type. onRefresh adds the five attributes with zero
 * values, and onInitialLoad adds the first four filled in from the current settings. onResult
 * decodes the replies by position and stores them back into the settings. Each reply is decoded on
 * its own, and a bad value adds an error message without stopping the rest, so complete() is still
 * reached.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.AttributeIds;
import syviza.definition.MuxTransceiverType;

public final class ScaleSettingsHandler extends RemoteDataLoader {

	private final ScaleSettings settings;

	public ScaleSettingsHandler(String ownerIdentifier, AddressableSource source,
	                            Locatable locatable, ScaleSettings scaleSettings) {
		super(ownerIdentifier, source, locatable);
		Preconditions.requireNonNull(scaleSettings);
		this.settings = scaleSettings;
	}

	@Override
	protected void onRefresh(Transaction transaction) {
		// Attributes are added in the order onResult indexes them: 0 device type, 1 transport, 2
		// VC, 3 division, 4 mux transceiver.
		transaction.add(new IntegerAttribute(getLocationStrict(), AttributeIds.DEVICE_TYPE,0));
		transaction.add(new IntegerAttribute(getLocationStrict(), AttributeIds.TRANSPORT_TYPE,0));
		transaction.add(new IntegerAttribute(getLocationStrict(), AttributeIds.VC_TYPE,0));
		transaction.add(new IntegerAttribute(getLocationStrict(), AttributeIds.DIVISION,0));
		transaction.add(new IntegerAttribute(getLocationStrict(), AttributeIds.MUX_TRANSCEIVER_TYPE,0));
	}

	@Override
	protected void onInitialLoad(Transaction transaction) {
		final IntegerAttribute deviceTypeControl = new IntegerAttribute(getLocationLenient(), AttributeIds.DEVICE_TYPE,0);
		// Each enum setting travels as its integer code, and onResult turns it back with the
		// matching fromCode.
		deviceTypeControl.setInt(settings.getDeviceType().getCode());
		transaction.add(deviceTypeControl);

		final IntegerAttribute transportTypeControl = new IntegerAttribute(getLocationLenient(), AttributeIds.TRANSPORT_TYPE,0);
		transportTypeControl.setInt(settings.getTransportType().getCode());
		transaction.add(transportTypeControl);

		final IntegerAttribute vc = new IntegerAttribute(getLocationLenient(), AttributeIds.VC_TYPE,0);
		vc.setInt(settings.getVcType().getCode());
		transaction.add(vc);

		final IntegerAttribute divisionControl = new IntegerAttribute(getLocationLenient(), AttributeIds.DIVISION,0);
		final BigDecimal bigDecimal = settings.getBigDecimal();
		assert bigDecimal != null;
		int val;
		// BigDecimal.equals also compares scale, so only a step built from the same doubles
		// matches. An equal value with another scale falls to the last branch.
		if (bigDecimal.equals(STEP_1E_8)) {
			// The three known steps encode as 1, 10 and 100, the same codes that onResult's switch
			// decodes.
			val = 1;
		} else if (bigDecimal.equals(STEP_1E_7)) {
			val = 10;
		} else if (bigDecimal.equals(STEP_1E_6)) {
			val = 100;
		} else { // any other step is sent as a multiple of 1e-8
			// The quotient is rounded up at the step's own scale and then truncated by intValue.
			// onResult accepts only 1, 10 or 100, so any other code reads back as a division
			// error.
			final BigDecimal step = new BigDecimal(0.00000001D);
			final BigDecimal stepsInValue = bigDecimal.divide(step, BigDecimal.ROUND_UP);
			val = stepsInValue.intValue();
		}

		divisionControl.setInt(val);
		transaction.add(divisionControl);
	}

	/**
	 * Replies arrive in the order the attributes were added, and each block changes its setting
	 * only when decoding succeeds.
	 */
	protected void onResult(Object[] results) {
		final IntegerAttribute deviceTypeControl = (IntegerAttribute) results[0];
		try {
			final DeviceType type = DeviceType.fromCode(deviceTypeControl.getValue());
			settings.setDeviceType(type);
		} catch (Exception e) {
			// The message carries an error title, the invalid-value text with the raw code and a
			// closing parenthesis, and the current setting, which stays unchanged.
			addFormattedMessage(
				AttributeKeys.DEVICE_TYPE_ERROR.format(false, new String[0]),
				new StringBuffer().append(AttributeKeys.INVALID_VALUE.format(false, new String[0])).append(deviceTypeControl.getValue()).append(")").toString(),
				settings.getDeviceType().toString());
		}
		final IntegerAttribute transportTypeControl = (IntegerAttribute) results[1];
		try {
			final TransportHierarchy transportType = TransportHierarchy.fromCode(transportTypeControl.getValue());
			settings.setTransportType(transportType);
		} catch (Exception e) {
			addFormattedMessage(
				AttributeKeys.TRANSPORT_TYPE_ERROR.format(false, new String[0]),
				new StringBuffer().append(AttributeKeys.INVALID_VALUE.format(false, new String[0])).append(transportTypeControl.getValue()).append(")").toString(),
				settings.getTransportType().toString());
		}
		final IntegerAttribute vc = (IntegerAttribute) results[2];
		try {
			final VcType vcType = VcType.fromCode(vc.getValue());
			settings.setVcType(vcType);
		} catch (IllegalStateException e) {
			// An IllegalStateException from the VC decode gets its own unsupported-type message
			// without the raw code. Any other failure uses the generic invalid-value text.
			addFormattedMessage(AttributeKeys.VC_TYPE_ERROR.format(false, new String[0]), AttributeKeys.VC_TYPE_UNSUPPORTED.format(false, new String[0]), settings.getVcType().toString());
		} catch (Exception e) {
			addFormattedMessage(
				AttributeKeys.VC_TYPE_ERROR.format(false, new String[0]),
				new StringBuffer().append(AttributeKeys.INVALID_VALUE.format(false, new String[0])).append(vc.getValue()).append(")").toString(),
				settings.getVcType().toString());
		}

		final IntegerAttribute divisionControl = (IntegerAttribute) results[3];
		try {
			final int value = divisionControl.getValue();
			final BigDecimal decimal;
			switch (value) {
				case 1:
					decimal = STEP_1E_8;
					break;
				case 10:
					decimal = STEP_1E_7;
					break;
				case 100:
					decimal = STEP_1E_6;
					break;
				default:
					// Any code other than the three known ones is treated as invalid and reported
					// through the catch below.
					throw new IllegalArgumentException();
			}
			settings.setBigDecimal(decimal);
		} catch (Exception e) {
			addFormattedMessage(AttributeKeys.DIVISION_ERROR.format(false, new String[0]),
				new StringBuffer().append(AttributeKeys.INVALID_VALUE.format(false, new String[0])).append(divisionControl.getValue()).append(")").toString(),
				settings.getDecimalFormat().format(settings.getBigDecimal()));

		}

		final IntegerAttribute mt = (IntegerAttribute) results[4];
		try {
			final MuxTransceiverType muxType = (MuxTransceiverType) MuxTransceiverType.TYPE.lookup(mt);
			settings.setProtocolDefinition(muxType);
		} catch (Exception e) {
			addFormattedMessage(AttributeKeys.MUX_TRANSCEIVER_ERROR.format(false, new String[0]),
				new StringBuffer().append(AttributeKeys.INVALID_VALUE.format(false, new String[0])).append(mt.getValue()).append(")").toString(),
				MuxTransceiverType.NONE.toString());
			// Unlike the other settings, an unreadable mux transceiver type does not keep the old
			// value. It resets to NONE, which the message also shows.
			final MuxTransceiverType muxType = MuxTransceiverType.NONE;
			settings.setProtocolDefinition(muxType);
		}

		// Called once all five replies have been handled, including any that failed to decode.
		complete();
	}

	/**
	 * Built from doubles, so each holds the exact binary value nearest the power of ten rather
	 * than the decimal itself.
	 */
	private static final BigDecimal STEP_1E_8 = new BigDecimal(0.00000001D);
	private static final BigDecimal STEP_1E_7 = new BigDecimal(0.0000001D);
	private static final BigDecimal STEP_1E_6 = new BigDecimal(0.000001D);

}
