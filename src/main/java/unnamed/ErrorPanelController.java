package unnamed;

/**
 * Interface used by an application to update the warning and error panels of an
 * aggregate model service.
 */
public class ErrorPanelController {

  /** Aggregate model service instance. */
  final AggregateModelService controller;

  /**
   * Refreshes the aggregate model service and publishes the progress.
   */
  public void onRefresh() {

    // Each action updates the service first and then publishes the progress, so the published
    // progress reflects the change.
    AggregateModelService.access$700(controller);
    controller.publishProgress();
  }
  
  /**
   * Adds a list of warning messages to the warning panel.
   * @param msgList warning messages.
   */
  public void addWarnings(final String[] msgList) {

    controller.addWarningMessages(msgList);
    // The service is updated after the warnings are added.
    AggregateModelService.access$1100(controller);
    controller.publishProgress();
  }
  
  /**
   * Adds a list of error messages to the error panel.
   * @param msgList error messages.
   */
  public void addErrors(final String[] msgList) {

    AggregateModelService.access$1200(controller, msgList);
    controller.publishProgress();
  }

  /**
   * Internal constructor.
   * @param ctrl aggregate model service.
   */
  private ErrorPanelController(final AggregateModelService ctrl, final byte unused) {

    // The byte argument only distinguishes this constructor from the package-private one.
    controller = ctrl;
  }

  ErrorPanelController(final AggregateModelService ctrl) {

    this(ctrl, (byte)0);
  }
}
