/*
 * Applies a set of PortType changes to the owner's rows, but only when the status has support. For
 * each change and each row it contains, it sets the level, the profile and, for rows 0 to 3 only,
 * the label, each only when the change supplies it. Later changes overwrite earlier ones for the
 * same row.
 */
package unnamed;

final class SettingsApplier implements Runnable, Notifiable {
  private MonitoredModelAdapter modelAdapter;
  private Status model;
  private PortType[] value;

  SettingsApplier(MonitoredModelAdapter modelAdapter, Status model, PortType[] value) {
    this.modelAdapter = modelAdapter;
    this.model = model;
    this.value = value;
  }

  public final void run() {
    if (!model.hasSupport()) {
      return;
    }
    for (int i = 0; i < value.length; i++) {
      final PortType change = value[i];
      for (int j = 0; j < modelAdapter.dataPublisher.getRowCount(); j++) {
        if (change.contains(j)) {
          final Integer level = change.getNumber(j);
          final wmt.common.components.PortProfile portProfile = change.getProfile(j);
          final String label = change.getLabelFor(j);
          if (level != null) {
            modelAdapter.setLevel(j, level.intValue());
          }
          if (portProfile != null) {
            modelAdapter.setUtilization(j, portProfile);
          }
          if (label != null && j < 4) {
            modelAdapter.setLabel(j, label);
          }
        }
      }
    }
  }

}
