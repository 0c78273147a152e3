/*
 * Builds a six-row form of slot selector widgets inside a border-layout panel. fillRow binds one
 * triple of widgets to the primary service publishers and another triple to the alternate ones.
 * addRow then places the primary triple in rows 0 to 2 and the alternate triple in rows 3 to 5,
 * each group ordered mid, left, right. The grid widget itself is bound to the scope's counted
 * publishers. An expanding spacer in the grid takes up the remaining space.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.ui.widgets.PanelWidget;
import portal.ui.widgets.SlotSelectorWidget;
import wmt.common.gui.utilities.GridBagBuilder;

public final class ValuesPanel implements PanelProvider
{
    private final JPanel                  panel;

    private final PanelWidget             grid;

    private final SlotSelectorWidget      aFieldLeft;

    private final SlotSelectorWidget      aFieldMid;

    private final SlotSelectorWidget      aFieldRight;

    private final SlotSelectorWidget      bFieldLeft;

    private final SlotSelectorWidget      bFieldMid;

    private final SlotSelectorWidget      bFieldRight;

    public ValuesPanel(final Scope scope)
    {
        panel = new JPanel(new BorderLayout());
        grid = new PanelWidget();
        // The left and mid selectors are built with 3 and the right one with 1; the same pattern
        // is used for both triples.
        aFieldLeft = new SlotSelectorWidget(3);
        aFieldMid = new SlotSelectorWidget(3);
        aFieldRight = new SlotSelectorWidget(1);
        bFieldLeft = new SlotSelectorWidget(3);
        bFieldMid = new SlotSelectorWidget(3);
        bFieldRight = new SlotSelectorWidget(1);

        grid.setLayout(new GridBagLayout());
        grid.bind(ServicePublishers.createCounted(scope));

        ServicePublishers primaryPublishers;
        primaryPublishers = ServicePublishers.create(scope);

        ServicePublishers alternatePublishers;
        alternatePublishers = ServicePublishers.createAlternate(scope);

        // The "b" widgets take the primary publishers and the "a" widgets the alternate ones,
        // which is why the FIRST labels go with the "b" fields below.
        fillRow(primaryPublishers, this.bFieldLeft, this.bFieldMid, this.bFieldRight);

        fillRow(alternatePublishers, this.aFieldLeft, this.aFieldMid, this.aFieldRight);

        addRow(0, AttributeKeys.FIRST_MID_LABEL.getText(false, new String[0]), this.bFieldMid);
        addRow(1, AttributeKeys.FIRST_LEFT_LABEL.getText(false, new String[0]), this.bFieldLeft);
        addRow(2, AttributeKeys.FIRST_RIGHT_LABEL.getText(false, new String[0]), this.bFieldRight);

        addRow(3, AttributeKeys.SECOND_MID_LABEL.getText(false, new String[0]), this.aFieldMid);
        addRow(4, AttributeKeys.SECOND_LEFT_LABEL.getText(false, new String[0]), this.aFieldLeft);
        addRow(5, AttributeKeys.SECOND_RIGHT_LABEL.getText(false, new String[0]), this.aFieldRight);

        // The spacer sits at column 6, row 10, past every filled cell, and expands in both
        // directions to take up the spare space.
        grid.getPanel().add(new SpacerPanel(), new GridBagBuilder(6, 10, (byte) 0).expandAll().build());

        // With no constraint given, BorderLayout puts the grid in its center area.
        panel.add(grid.getPanel());
    }

    /**
     * Binds each widget to four publishers from the given set. Left and mid share one
     * wrapSecond(Constant.NULL) publisher, and the right field gets a wrapFirst(Constant.NULL)
     * publisher and null as its first argument. A new pair of wrappers is made on each call, so
     * the two triples share none.
     */
    private static void fillRow(ServicePublishers servicePublishers, final SlotSelectorWidget leftCombo,
            final SlotSelectorWidget midCombo, SlotSelectorWidget rightField)
    {
        Publisher firstActive;
        firstActive = ServicePublishers.wrapSecond(Constant.NULL);

        Publisher firstGate;
        firstGate = ServicePublishers.wrapFirst(Constant.NULL);

        leftCombo.bind(servicePublishers.getGatedPublisher(), servicePublishers.getMergedPublisher(), firstActive, servicePublishers
                .getRightPublisher());

        midCombo.bind(servicePublishers.getSourcePublisher(), servicePublishers.getLeftPublisher(), firstActive, servicePublishers
                .getSecondaryPublisher());

        rightField.bind(null, servicePublishers.getValuePublisher(), firstGate, servicePublishers.getPrimaryPublisher());
    }

    private void addRow(int row, String name, SlotSelectorWidget select)
    {
        // A colon is appended to each label, and every selector gets width 10 whatever width it
        // was constructed with.
        select.getLabel().setText(new StringBuffer().append(name).append(":").toString());
        select.setWidth(10);

        // Labels go in column 0 and selectors in column 1, both left-anchored in the given row.
        grid.getPanel().add(select.getLabel(), new GridBagBuilder(0, row, (byte) 0).anchorLeft().gaps(true, true, false, false).build());

        grid.getPanel().add(select.getComponent(), new GridBagBuilder(1, row, (byte) 0).anchorLeft().gaps(true, true, false, true).build());
    }

    @Override
    public final JPanel getPanel()
    {
        return this.panel;
    }
}
