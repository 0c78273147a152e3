package wmt.common.app;

import unnamed.AttributeKeys;
import unnamed.ComponentId;
import unnamed.PanelProvider;
import unnamed.ReportDialog;
import unnamed.Scope;
import unnamed.ScreenPanelFactory;

import wmt.common.framework.ProtectableComponent;

/**
 * Builds the as-built report screen: the reports of the export model (the as-built report and
 * the help-desk archive) to choose from and save.
 */
final class ReportViewFactory implements ScreenPanelFactory {

    ReportViewFactory(final ScreenFactory creator) {
    }

    public final PanelProvider resolve(final Scope scope, final ProtectableComponent comp) {
        return new ViewPanel(new ReportDialog(ComponentId.exportViewModel, AttributeKeys.AS_BUILT_REPORT.getText(false)));
    }
}
