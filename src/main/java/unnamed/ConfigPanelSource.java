/*
 * Supplies a new ConfigPanelBuilder each time getSource is called.
 */
package unnamed;

import portal.ui.widgets.DataSource;
import portal.ui.widgets.WidgetBuilder;

final class ConfigPanelSource implements DataSource {

   ConfigPanelSource(ConfigPanelHost owner) {
   }

   public final WidgetBuilder getSource() {
      return new ConfigPanelBuilder();
   }
}
