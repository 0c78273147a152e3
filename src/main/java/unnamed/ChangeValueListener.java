/*
 * Passes value events on to the tracker's listeners, except during a batch. During a batch the
 * first event is stored and each later event is merged into it.
 */
package unnamed;

final class ChangeValueListener implements ValueListener {
  ChangeValueListener(HolderChangeTracker source) {
    this.source = source;
  }

  public final void handle(FlagEvent evt) {
    if (source.inBatch) {
      if (source.pendingChange == null) {
        source.pendingChange = evt;
      }
      else {
        source.pendingChange = source.pendingChange.merge(evt);
      }
    }
    else {
      source.notifyListeners(evt);
    }
  }

  private HolderChangeTracker source;
}
