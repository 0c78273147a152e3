package unnamed;

import wmt.common.framework.PhysicalLocation;

/**
 * Pairs a terminal descriptor with its optional channel state.
 */
public final class ResourceState
{
  private final TerminalType descriptor;
  private final ChannelOption state;
  
  public ResourceState(TerminalType descriptor, ChannelOption state)
  {
    this.descriptor = descriptor;
    this.state = state;
  }
  
  public final TerminalType getDescriptor()
  {
    return this.descriptor;
  }
  
  public final ChannelOption getState()
  {
    return this.state;
  }
  
  /**
   * Available when there is no state or the state is hidden.
   */
  public final boolean isAvailable()
  {
    if ((this.state != null) && (!this.state.isHidden())) {
      return false;
    }
    return true;
  }
  
  public final boolean isReadOnly()
  {
    return this.descriptor.isIdu();
  }
  
  public final PhysicalLocation findParameter(String name)
  {
    return this.descriptor.findSlot(name);
  }
  
  public final String getDisplayName()
  {
    return this.descriptor.getDescription();
  }
  
  public final boolean isBusy()
  {
    if ((this.state != null) && (this.state.isFlagged())) {
      return true;
    }
    return false;
  }
  
  public final boolean isFinal()
  {
    if (this.state == ModuleHardwareType.IDU600_GE_16X_OPTION) {
      return true;
    }
    return false;
  }
  
  /**
   * IDU terminals are ready only on the IDU600-GE-16x platform; all others are always ready.
   */
  public final boolean isReady()
  {
    if ((this.descriptor.isIdu()) && (this.state != ModuleHardwareType.IDU600_GE_16X_OPTION)) {
      return false;
    }
    return true;
  }

  /**
   * Empty when there is no channel state.
   */
  public final boolean isEmpty()
  {
    return this.state == null;
  }

  /**
   * A built-in DAC module goes with an enabled platform option that takes Ethernet/TDM circuits.
   */
  public final boolean hasDacModule()
  {
    return (this.state != null) && this.state.isEnabled() && this.state.appliesTo(wmt.common.framework.CircuitType.ETHERNET_TDM);
  }

  /**
   * A simulated terminal: the session has a terminal type but no platform option read from a
   * device (the device-built sessions always carry one).
   */
  public final boolean isSimulator()
  {
    return this.state == null;
  }

  /**
   * Offline: no platform option is known for the terminal, so nothing can be read from it.
   */
  public final boolean isOffline()
  {
    return this.state == null;
  }

  /**
   * Limited: an IDU terminal that is not on the IDU600-GE-16x platform (the opposite of isReady).
   */
  public final boolean isLimited()
  {
    return !isReady();
  }

  /**
   * The platform option of the terminal (its channel state).
   */
  public final ChannelOption getType()
  {
    return this.state;
  }

  /**
   * Whether the DAC performance counters come in their reduced layout (the headless field table):
   * on a limited terminal (guess: the reduced set goes with the limited platforms).
   */
  public final boolean getResourceModel()
  {
    return isLimited();
  }

  /**
   * Pending: the platform option is flagged (as isBusy); the rate labels then read as active.
   */
  public final boolean isPending()
  {
    return isBusy();
  }
}
