/*
 * When run, hands the stored state's control to BindingRegistry.notifyListeners for the target
 * registry; the state is fixed at construction.
 */
package wmt.radiodist.sensormodels;

import wmt.common.framework.ControlTimerState;

final class UpdateTask implements Runnable {
  private ControlTimerState result;
  private BindingRegistry target;

  UpdateTask(BindingRegistry target, ControlTimerState result) {
    this.target = target;
    this.result = result;
  }

  public final void run()
  {
    BindingRegistry.notifyListeners(this.target, this.result.getControl());
  }
}
