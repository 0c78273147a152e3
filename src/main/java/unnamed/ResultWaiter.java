package unnamed;

/**
 * Stores a received result and wakes up the threads waiting on the shared lock.
 */
final class ResultWaiter implements ReplyListener {

  /** Mutex used by the {@link #handleValue} thread to notify the blocked thread. */
  private final Object lock;

  /** Last received result. */
  private Transaction result;

  public ResultWaiter(final Object sharedLock) {

    lock = sharedLock;
  }

  public void handleValue(final StateChangeEvent value) {

    // The result is written outside the lock, so waiting threads should read it only after being
    // woken.
    result = value.getController();
    // notifyAll must be called while holding the monitor, or it throws
    // IllegalMonitorStateException.
    synchronized (lock) {
      lock.notifyAll();
    }
  }

  /**
   * Returns the last received result.
   * @return last received result or {@code null} if none was received yet.
   */
  public Transaction getResult() {

    return result;
  }
}
