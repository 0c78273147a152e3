/*
 * Keeps the failure detection mode and several flags for a context. It answers whether a port mode
 * and bit rate are supported, using two fallback value services that it registers as dependencies.
 * setAvailable, setModel and setValue fire a model change only when the value really changes.
 * setEnabled and setLabelVisible store their flag without firing anything.
 */
package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * Model service holding the failure detection mode and a set of flags.
 */
public final class StatefulService extends ModelService implements ControlPanel {
  private boolean active = false;
  private FailureDetectionMode mode = FailureDetectionMode.NO_DETECTION;
  /**
   * Set through setEnabled and read through clear2.
   */
  private boolean dirty = false;
  /**
   * Set through setLabelVisible and read through isReady.
   */
  private boolean visible = false;
  /**
   * Set through setValue and read through isEditable.
   */
  private boolean locked = false;
  private final FallbackValueService primarySource;
  private final FallbackValueService secondarySource;

  public StatefulService(NamedStateHolder contextId, FallbackValueService concatSource, FallbackValueService licenseSource) {
    super(contextId);
    this.primarySource = concatSource;
    this.secondarySource = licenseSource;
    this.addServiceDependencies(this.primarySource);
    this.addServiceDependencies(this.secondarySource);
  }

  public final boolean isAvailable() {
    return this.active;
  }

  public final void setAvailable(boolean available) {
    if (this.active != available) {
      this.active = available;
      this.fireModelChange(true);
    }
  }

  public final FailureDetectionMode getModel() {
    return this.mode;
  }

  public final void setModel(FailureDetectionMode mode) {
    if (this.mode == mode) return;

    this.mode = mode;
    this.fireModelChange(true);
  }

  public final boolean clear2() {
    return this.dirty;
  }

  /**
   * True only when the secondary source's features support portMode and some byte of the primary
   * source's key looks up to bitRate as a tributary type code. Example: bytes {3, 7} match if
   * either code maps to bitRate.
   */
  public final boolean supportsType(Status portMode, BitRateType bitRate) {
    LinkAggregationMode features;
    try {
      features = (LinkAggregationMode) this.secondarySource.getValue();
      if (features.isSupported(portMode)) {
        ByteKey input = (ByteKey) this.primarySource.getValue();
        byte[] octets = input.getBytes();
        BitRateType type;
        for (int i = 0; i < octets.length; ++i) {
          type = (BitRateType) BitRateType.TRIBUTARY_TYPE.lookupByCode(octets[i]);
          if (type == bitRate) return true;
        }
      }
    } catch (UnknownMibEncodingException e) {
      // an unknown encoding counts as unsupported
    }
    return false;
  }

  public final void setEnabled(boolean dirty) {
    this.dirty = dirty;
  }

  public final void setLabelVisible(boolean visible) {
    this.visible = visible;
  }

  public final boolean isReady() {
    return this.visible;
  }

  public final void setValue(boolean locked) {
    if (this.locked != locked) {
      this.locked = locked;
      this.fireModelChange(true);
    }
  }

  public final boolean isEditable() {
    return this.locked;
  }

  /** Sets the command that loads and writes the service's setting. */
  public final void setCommand(wmt.common.framework.ListenerRegistry command) {
    setModelProvider(command);
  }
}
