/*
 * Holds one link's signal settings (mode, media type, frame type, SD threshold and transceiver
 * pattern) in fields, while the overhead unit lives in the shared selection model. Each setter
 * rejects null, rejects combinations the class forbids, and fires a model change only when the
 * value really differs. resolveDependencies copies every differing setting from this object onto
 * another SignalSettings in a fixed order, batching the other's change events. It returns a
 * message per copied setting, or throws DetailException at the first setting that fails.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.framework.DependencyModel;
import wmt.common.framework.DetailException;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import syviza.definition.MuxTransceiverType;

/**
 * Signal settings: mode, media type, frame type, overhead and SD threshold.
 */
public final class SignalSettings extends ModelService
    implements ConfigAccessor, DependencyModel
{
    private DeviceType mode = DeviceType.PRIMARY;
    private TransportHierarchy mediaType = TransportHierarchy.SDH;
    private VcType frameType = VcType.VC4;
    /**
     * The initial threshold is the first entry of SD_THRESHOLDS, so it always passes the
     * membership test in setBigDecimal.
     */
    private BigDecimal sdThreshold =
        SD_THRESHOLDS[0];
    private DecimalFormat decimalFormat = null;

    private MuxTransceiverType pattern =
        MuxTransceiverType.OPTICAL_MEDIUM_RANGE;

    /**
     * Owns the overhead unit; getUnit and setUnit only delegate to it.
     */
    private final SelectionPanel model;

    private static final BigDecimal[] SD_THRESHOLDS =
        new BigDecimal[]
        {
            new BigDecimal(1E-6),
            new BigDecimal(1E-7),
            new BigDecimal(1E-8),
        };

    public SignalSettings(NamedStateHolder be, SelectionPanel model)
    {
        super(be);
        this.model = model;
        // Registering the model as a monitored model routes its changes to onMonitoredModelChange,
        // so a unit change reaches this object's listeners.
        addServiceDependencies(model);
        addMonitoredModel(model);

        // Scientific notation with a BER suffix.
        DecimalFormat df = decimalFormat = new DecimalFormat();
        // A one-digit mantissa with an exponent, followed by " BER" on positive values, is the
        // text used when an illegal threshold is reported.
        df.applyPattern("0E0");
        df.setPositiveSuffix(" BER");
    }

    public final DeviceType getMode()
    {
        return mode;
    }

    public final void setMode(DeviceType mode)
    {
        Preconditions.requireNonNull(mode);

        if (mode != this.mode)
        {
            this.mode = mode;
            fireModelChange(true);
        }
    }

    public final TransportHierarchy getMediaType()
    {
        return mediaType;
    }

    public final void setMediaType(TransportHierarchy mediaType)
    {
        Preconditions.requireNonNull(mediaType);

        if (mediaType != this.mediaType)
        {
            // Restrict frame type if we are a Sonet link.
            if (mediaType == TransportHierarchy.SONET)
                frameType = VcType.VC3;

            this.mediaType = mediaType;
            fireModelChange(true);
        }
    }

    public final VcType getFrameType()
    {
        return frameType;
    }

    public final void setFrameType(VcType frameType)
    {
        Preconditions.requireNonNull(frameType);

        // This check runs before the no-change test, so VC4 is refused under SONET even when it
        // would equal the current value.
        if (mediaType == TransportHierarchy.SONET && frameType == VcType.VC4)
        {
            throw new IllegalStateException("Cannot use frame type " +
                frameType + " with media type " + mediaType + ".");
        }

        if (frameType != this.frameType)
        {
            this.frameType = frameType;
            fireModelChange(true);
        }
    }

    public final OverheadType getUnit()
    {
        return model.count();
    }

    protected final void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners();
    }

    public final void setUnit(OverheadType un)
    {
        Preconditions.requireNonNull(un);
        // No event is fired here; the change comes back through the model's notification.
        model.setSelection(un);
    }

    public final BigDecimal getBigDecimal()
    {
        return sdThreshold;
    }

    public final void setBigDecimal(BigDecimal threshold)
    {
        Preconditions.requireNonNull(threshold);

        // The thresholds are built from double values and BigDecimal.equals compares scale as
        // well, so the argument must be one of the values from getValues.
        if (!Arrays.asList(SD_THRESHOLDS).contains(threshold))
        {
            throw new IllegalArgumentException("Illegal SD threshold value! " +
                getDecimalFormat().format(threshold));
        }

        if (!sdThreshold.equals(threshold))
        {
            sdThreshold = threshold;
            fireModelChange(true);
        }
    }

    public final BigDecimal[] getValues()
    {
        return SD_THRESHOLDS;
    }

    public final DecimalFormat getDecimalFormat()
    {
        assert decimalFormat != null;

        return decimalFormat;
    }

    public final String[] resolveDependencies(DependencyModel dependency)
    {
        // Any other model kind returns null, after a failed assertion when assertions are enabled.
        if (!(dependency instanceof SignalSettings))
        {
            assert false : "Cannot synchronize with " + dependency;
            return null;
        }

        SignalSettings that = (SignalSettings) dependency;
        List messages = new ArrayList();
        // Coalescing batches the events of the setters below; it is turned off again before each
        // failure and at the end.
        that.setCoalesceModelChanges(true);

        // Mode.
        if (getMode() != that.getMode())
        {
            // Media type is copied before frame type on purpose. For example, if this is SDH/VC4
            // and the other is SONET/VC3, copying VC4 first would throw; setting SDH first lets
            // VC4 be accepted.
            try
            {
                that.setMode(getMode());
                messages.add(AttributeKeys.DEVICE_TYPE_CHANGED.resolve(false, new String[0]));
            }
            catch (Exception e)
            {
                that.setCoalesceModelChanges(false);
                // fail throws, so the later settings are not copied and the collected messages are
                // lost, but the settings already copied stay applied to the other object.
                fail(AttributeKeys.DEVICE_TYPE_CHANGED.resolve(false, new String[0]));
            }
        }

        // Media type.
        if (!getMediaType().equals(that.getMediaType()))
        {
            try
            {
                that.setMediaType(getMediaType());
                messages.add(AttributeKeys.TRANSPORT_CHANGED.resolve(false, new String[0]));
            }
            catch (Exception e)
            {
                that.setCoalesceModelChanges(false);
                fail(AttributeKeys.TRANSPORT_CHANGED.resolve(false, new String[0]));
            }
        }

        if (!getFrameType().equals(that.getFrameType()))
        {
            try
            {
                that.setFrameType(getFrameType());
                messages.add(AttributeKeys.VC_CHANGED.resolve(false, new String[0]));
            }
            catch (Exception e)
            {
                that.setCoalesceModelChanges(false);
                fail(AttributeKeys.VC_CHANGED.resolve(false, new String[0]));
            }
        }

        // Overhead.
        if (!getUnit().equals(that.getUnit()))
        {
            try
            {
                that.setUnit(getUnit());
                messages.add(AttributeKeys.OVERHEAD_CHANGED.resolve(false, new String[0]));
            }
            catch (Exception e)
            {
                that.setCoalesceModelChanges(false);
                fail(AttributeKeys.OVERHEAD_CHANGED.resolve(false, new String[0]));
            }
        }

        // SD Threshold.
        if (!getBigDecimal().equals(that.getBigDecimal()))
        {
            try
            {
                that.setBigDecimal(getBigDecimal());
                messages.add(AttributeKeys.SD_THRESHOLD_CHANGED.resolve(false, new String[0]));
            }
            catch (Exception ne)
            {
                that.setCoalesceModelChanges(false);
                fail(AttributeKeys.SD_THRESHOLD_CHANGED.resolve(false, new String[0]));
            }
        }

        // Done!
        that.setCoalesceModelChanges(false);

        // The array holds one message per setting copied, in the order mode, media, frame,
        // overhead, threshold; it is empty when nothing differed.
        return (String[])messages.toArray(new String[messages.size()]);
    }

    private static void fail(String msg)
    {
        // Always throws and never returns, which ends resolveDependencies at the first failure.
        throw new DetailException(msg);
    }

    public final MuxTransceiverType clear2()
    {
        return pattern;
    }

    public final void setProtocolDefinition(MuxTransceiverType pattern)
    {
        Preconditions.requireNonNull(pattern);

        if (this.pattern != pattern)
        {
            this.pattern = pattern;
            // Unlike the other setters, this one passes false to fireModelChange.
            fireModelChange(false);
        }
    }
}
