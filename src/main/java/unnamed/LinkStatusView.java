package unnamed;

import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.ProtectionType;

/**
 * Whether the link is up: one indicator for each part of a link whose parts carry their own data
 * (primary and secondary), else one for the whole link. The colour is the alarm colour of the
 * state and the tooltip names it. In mode 1 the parts are synchronised and one indicator stands for
 * both: up only while both are up.
 */
final class LinkStatusView
{
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
    private final JLabel[] indicators = new JLabel[] {
        new JLabel(AttributeKeys.PRIMARY_LINK_TITLE.getText(false, new String[0])),
        new JLabel(AttributeKeys.SECONDARY_LINK_TITLE.getText(false, new String[0])) };
    private final ComponentBinder binder = new ComponentBinder();
    private int mode;

    LinkStatusView()
    {
        panel.setOpaque(false);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setOpaque(true);
            indicators[i].setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
            indicators[i].setVisible(false);
            panel.add(indicators[i]);
        }
    }

    final JPanel getPanel()
    {
        return panel;
    }

    /** 1: the parts are synchronised and shown as one; 0: each part is shown. */
    final void setMode(int mode)
    {
        this.mode = mode;
    }

    final void showLink(Scope scope, ProtectionType type)
    {
        final Publisher[] status;
        // Hot standby, space diversity and unprotected links keep all link data on one part.
        if (scope.isBatched() && !Arrays.asList(ProtectionType.HOT_STANDBY, ProtectionType.SPACE_DIVERSITY, ProtectionType.NON_PROTECTED).contains(type)) {
            status = new Publisher[] { RadioLinkConfigView.buildStatusPublisher(scope.getFirstPart()),
                RadioLinkConfigView.buildStatusPublisher(scope.getSecondPart()) };
        }
        else {
            status = new Publisher[] { RadioLinkConfigView.buildStatusPublisher(scope) };
        }
        binder.attach((Dependency[]) status, panel, new Notifiable() {
            public void run() {
                showStatus(status);
            }
        });
    }

    private void showStatus(Publisher[] status)
    {
        boolean joined = mode == 1 && status.length > 1;
        for (int i = 0; i < indicators.length; i++) {
            boolean shown = i < status.length && !(joined && i > 0);
            indicators[i].setVisible(shown);
            if (shown) {
                show(indicators[i], joined ? both(state(status[0]), state(status[1])) : state(status[i]));
            }
        }
    }

    /** Whether the link is up; null while unknown. */
    private static Boolean state(Publisher up)
    {
        return up.hasValue() ? (Boolean) up.getValue() : null;
    }

    /** Down if either is down, else unknown if either is unknown, else up. */
    private static Boolean both(Boolean first, Boolean second)
    {
        if (Boolean.FALSE.equals(first) || Boolean.FALSE.equals(second)) {
            return Boolean.FALSE;
        }
        return first == null || second == null ? null : Boolean.TRUE;
    }

    private static void show(JLabel indicator, Boolean up)
    {
        AlarmSeverity severity;
        LocalizedString text;
        if (up == null) {
            severity = AlarmSeverity.INDETERMINATE;
            text = AttributeKeys.linkUnknown;
        }
        else if (up.booleanValue()) {
            severity = AlarmSeverity.CLEARED;
            text = AttributeKeys.linkUp;
        }
        else {
            severity = AlarmSeverity.CRITICAL;
            text = AttributeKeys.linkDown;
        }
        indicator.setBackground(severity.getColor());
        indicator.setToolTipText(text.toText(false));
    }
}
