/*
 * Tracks one retry-count request and its reply. register stores the target context, marks the
 * model busy and stops the owner. sendRequest adds an attribute carrying the retry count for that
 * context. poll clears all flags and handleReply records the reply, and both notify listeners.
 */
package unnamed;

public final class StatefulRequestModel extends wmt.common.framework.MonitoringService implements ToggleState, wmt.radiodist.sensormodels.SensorListener
{
  private boolean hasResponse;
  private boolean busyFlag;
  private boolean flagged;
  private SensorHandler owner;
  private final ValidationState resource;
  private int retryCount;
  private wmt.common.framework.ContextId currentToken;

  public StatefulRequestModel(SensorHandler basicModel, ValidationState requestToggle, wmt.common.framework.NamedStateHolder pid) {
    super(pid);
    this.owner = basicModel;
    this.resource = requestToggle;
    // The model registers itself with the sensor handler when it is built.
    owner.onSensorUpdate(this);
  }

  public final void register(wmt.common.framework.ContextId token) {
    // Each new registration starts the retry count at zero.
    retryCount = 0;
    begin(token);
  }

  private void begin(wmt.common.framework.ContextId token) {
    busyFlag = true;
    currentToken = token;
    owner.stop();
  }

  public final boolean isActive() { return busyFlag; }
  public final boolean isVisible() { return hasResponse; }
  public final boolean isEditable() { return flagged; }
  public final boolean isRequired() {
    return resource.isSet();
  }

  public final void sendRequest(Transaction builder){
    // register must run first, because currentToken is null until then.
    IntegerAttribute req = new IntegerAttribute(
      ContextIdentifier.fromTypeName(currentToken, true),
      syviza.definition.AttributeIds.RETRY_COUNT, 1);
    req.setInt(retryCount);
    builder.add(req);
  }

  public final void poll(){
    this.flagged = false;
    this.hasResponse = false;
    this.busyFlag = false;
    super.notifyModelChangeListeners();
  }

  public final void handleReply(Transaction response) {
    // The editable flag reflects whether status 33 is set in the reply.
    this.flagged = response.isStatusSet(33);
    this.hasResponse = true;
    this.busyFlag = false;
    super.notifyModelChangeListeners();
  }
}
