package unnamed;

import wmt.common.framework.BitRateType;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectionType;

/**
 * PortSetMonitor provides protection and source information for a logical
 * circuit.
 *
 */
public final class PortSetMonitor extends MonitoringService implements ChannelSource
{

  private final PortSet ports;

  /**
   * Creates a new <code>PortSetMonitor</code> instance.
   *
   * @param context framework for the monitor
   * @param source provides the underlying data to monitor
   * @param target scope of the underlying ports
   */
  public PortSetMonitor(NamedStateHolder context, PortSet source,
                        Scope target)
  {
    super(context);
    // A null source is rejected here.
    Preconditions.requireNonNull(source);
    ports = source;
    // The port set is both a service dependency and a monitored model, so its changes reach
    // onMonitoredModelChange.
    addServiceDependencies(ports, true);
    addMonitoredModel(ports);
  }

  /**
   * Returns the name of the channel that this PortSetMonitor corresponds to.
   *
   * @return a description of the circuit, or a fallback text if the ports
   *         are not available
   */
  public final String count()
  {
    // The name is read only while the ports service is available.
    if (ports.isServiceAvailable())
    {
      StringBuffer msg = new StringBuffer();
      msg.append(ports.getPortConfig().getName());
      msg.append(Messages.CIRCUIT_SUFFIX.format(false));
      return msg.toString();
    }
    else
    {
      return Messages.UNAVAILABLE.format(false);
    }
  }

  /**
   * Returns the underlying source BitRate info.
   *
   * @return the underlying bit rate
   */
  public final BitRateType getUnit()
  {
    // Falls back to E1 while the ports are unavailable.
    return (ports.isServiceAvailable() ? ports.getSource() : BitRateType.E1);
  }

  /**
   * Returns the maximum number of ports that can be associated with this
   * protection type.
   *
   * @return maximum number of ports
   */
  public final int indexOf(ConnectionType protection)
  {
    // Returns 0 for every protection type.
    return 0;
  }

  /**
   * Returns the list of supported protection types.
   *
   * @return list of supported protection types
   */
  public final ProtectionType[] getOptions()
  {
    // Builds a fresh array on each call, so callers may modify it.
    return new ProtectionType[] {
      ProtectionType.FREQUENCY_DIVERSITY,
      ProtectionType.HOT_STANDBY,
      ProtectionType.RING_PROTECTION,
      ProtectionType.SPACE_DIVERSITY,
      ProtectionType.SUPER_FREQUENCY_DIVERSITY,
      ProtectionType.SUPER_RING_PROTECTION
    };
  }

  /**
   * This method is invoked when a monitored RModel changes its state.
   * PortSetMonitor responds by notifying its model change listeners.
   *
   * @param event which causes the onMonitoredModelChange callback to be invoked
   */
  protected final void onMonitoredModelChange(ParameterEvent event)
  {
    // Forwards any change in the port set to this monitor's own listeners.
    notifyModelChangeListeners();
  }

}
