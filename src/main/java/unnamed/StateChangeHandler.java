package unnamed;

/**
 * Handles state change events of a remote data loader. For index 0 the
 * data is set if the status of the visible columns is set, otherwise the
 * existing children are removed; any other index cleans up the templates.
 */
final class StateChangeHandler implements ReplyListener {
  private RemoteDataLoader loader;
  
  StateChangeHandler(RemoteDataLoader loader) {
    this.loader = loader;
  }
  
  public final void handleValue(StateChangeEvent e) {
    if(e.getIndex() == 0) {
      Transaction transaction;
      // If the visible columns have no status set, the existing children are removed and the load
      // is completed without setting data.
      if(!(transaction = e.getController()).isStatusSet(loader.visibleColumns)) {
        RemoteDataLoader.handleErrorResponse(loader, transaction);
        loader.complete();
        return;
      }
      // Its return value is not used.
      transaction.toEntryArray();
      // If the loader is already finished, no data is set and complete is not called again.
      if(loader.finished) {
        return;
      }
      RemoteDataLoader.continueLoad(loader, false);
      return;
    }
    
    // Any index other than 0 cleans up the templates and completes the load.
    RemoteDataLoader.addNoResponseMessage(loader);
    loader.complete(); 
  }
  
}
