/*
 * Pairs a preset selector panel with a bound widget so the panel's view and toolbar can be placed
 * apart; refresh passes the binding to MapKind.bindEditor along with its parent kind.
 */
package portal.config.ethernet.qos;

import javax.swing.JComponent;

import portal.ui.widgets.BoundWidget;

import unnamed.Scope;

public final class PanelBinding {
  private MapKind parent;
  final PresetSelectorPanel owner;
  final BoundWidget view;

  public PanelBinding(MapKind mapKind, PresetSelectorPanel presetPanel,
      BoundWidget boundWidget) {
    super();
    this.parent = mapKind;
    owner = presetPanel;
    // Takes the toolbar out of the view so getLabel can hand it to another container.
    owner.getView().remove(owner.getToolbar());
    view = boundWidget;
  }

  public final JComponent getComponent() {
    return owner.getView();
  }

  public final JComponent getLabel() {
    return owner.getToolbar();
  }

  public final void refresh(Scope paramScope) {
    MapKind.bindEditor(parent, paramScope, this);
  }
}
