package unnamed;

/**
 * Caches the read-only and standard model wrappers.
 */
public final class ModelCache {

  /** Standard model wrapper. */
  private StandardModel standardModel;

  /** Model wrapper used to display the read-only state.*/
  private ReadOnlyModel readOnlyModel;

  /**
   * Returns the model to use in order to display the read-only or writable state.
   * @param state state.
   * @return model wrapper matching the specified state, created on first use.
   */
  public ModelView getModel(final ResourceState state) {

    final ModelView result;
    // One wrapper of each kind is created lazily and reused afterwards, so later calls ignore any
    // new state passed in.
    if (state.isReadOnly()) {
      if (readOnlyModel == null)
        readOnlyModel = new ReadOnlyModel(state);
      result = readOnlyModel;
    } else {
      if (standardModel == null)
        standardModel = new StandardModel(state);
      result = standardModel;
    }

    return result;
  }
}
