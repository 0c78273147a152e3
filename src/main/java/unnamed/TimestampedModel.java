package unnamed;

import portal.core.protocol.commander.CommandSender;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ZonedDate;

/**
 * This class keeps a timestamp decoded from a monitored binary model.
 * 
 */
public final class TimestampedModel extends MonitoringService implements
    MessageFilter
{
  /**
   * Monitored model.
   */
  private final BinaryStore monitoredModel;

  /**
   * Time request source.
   */
  private final DateTimeSource service;

  /**
   * Timestamp decoded from the monitored model.
   */
  private ZonedDate timestamp;

  /**
   * Creates a new timed model. This model requires a time source and the
   * model to monitor.
   * @param handler Parent state holder.
   * @param model Underlying model that stores the timestamp.
   * @param service Service that supplies the time to store.
   */
  public TimestampedModel(NamedStateHolder handler, BinaryStore model,
      DateTimeSource service)
  {
    super(handler);
    Preconditions.requireNonNull(model, service);

    this.service = service;
    monitoredModel = model;

    // Depends on both the time service and the stored model.
    addServiceDependencies(this.service);
    addServiceDependencies(monitoredModel);

    // Registers the model so that onMonitoredModelChange is called when it changes.
    addMonitoredModel(monitoredModel);
  }

  /**
   * Stores the time supplied by the service in the monitored model.
   */
  public final void sendRequest()
  {
    // The service supplies the time through count().
    ZonedDate date = service.count();
    monitoredModel.store(Key.timestamp, CommandSender.encodeTime(date));
  }

  /**
   * Clears any stored timestamp.
   */
  public final void sendEmpty()
  {
    // Stores an empty array; decoding it afterwards goes through the failure path, which leaves
    // the timestamp null.
    monitoredModel.store(Key.timestamp, "".getBytes());
  }

  /**
   * Returns the status message that represents the current model. If there is
   * no timestamp, a message saying so is returned.
   * @return The formatted timestamp or the message.
   */
  public final String getStatusText(boolean minimal)
  {
    if ( timestamp == null ) {
      return AttributeKeys.noTimestamp.format(false);
    } else {
      // The date is shown in the timestamp's own zone.
      return DateFormats.format(timestamp.getDate(),
          "EE dd-MMM-yyyy  HH:mm:ss (z)",
          timestamp.getZone(), false);
    }
  }

  /**
   * Returns the state of the monitored model.
   * @return The monitored model's flag.
   */
  public final boolean isReady()
  {
    return monitoredModel.count();
  }

  /**
   * When the underlying model changes, the timestamp is decoded again and the
   * listeners are notified.
   * @param value New value published to the monitored model.
   */
  protected final void onMonitoredModelChange(ParameterEvent value)
  {
    // Any decoding failure clears the timestamp rather than keeping the old one, and listeners are
    // still notified.
    byte[] bytes = monitoredModel.load(Key.timestamp);
    try {
      timestamp = CommandSender.decodeTime(bytes);
    } catch ( Exception e ) {
      timestamp = null;
    }

    notifyModelChangeListeners();
  }

  /**
   * Tests if the specified date can be accepted or not. For this to occur, the
   * specified date must be less or equal to the stored timestamp. If there is no
   * usable timestamp, the date is not accepted.
   * @return <code>true</code> if the specified date occurs before or with the
   * timestamp.
   */
  public final boolean accepts(ZonedDate date)
  {
    if ( hasTimestamp() ) {
      // Equal dates are accepted.
      return date.getDate().compareTo(timestamp.getDate()) <= 0;
    } else {
      return false;
    }
  }

  /**
   * Returns if a timestamp is known and the monitored model's flag is not set.
   */
  public final boolean hasTimestamp()
  {
    // While the model's flag is set, a decoded timestamp is treated as absent.
    return timestamp != null && !monitoredModel.count();
  }
}
