package wmt.radiodist.sensormodels;

/**
 * Runnable wrapper that hands the result's control to the registry when run.
 */
final class UpdateTask implements Runnable {
  private ControlTimerState result;
  private BindingRegistry target;

  UpdateTask(BindingRegistry target, ControlTimerState result) {
    this.target = target;
    this.result = result;
  }

  public final void run()
  {
    BindingRegistry.dispatchControl(this.target, this.result.getControl());
  }
}
