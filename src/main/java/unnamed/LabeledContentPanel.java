/*
 * Pairs a mnemonic label with a holder panel that shows either the current content or a fallback
 * component. refresh rebuilds the holder whenever the visible choice or the visible content
 * changes, and it points the label at whatever is shown. The label is not placed in the holder;
 * callers lay it out from getLabel.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.gui.utilities.SwingHelper;

public final class LabeledContentPanel
{
    private final Container2                    panelHolder = new Container2();
    private final MnemonicLabel               label = new MnemonicLabel();
    private Component                           content;
    private JComponent                          fallback;
    private boolean                             showContent = true;

    public LabeledContentPanel(String row)
    {
        // Uses an empty panel as the fallback.
        this(row, new JPanel());
    }

    public LabeledContentPanel(String row, JComponent defaultPanel)
    {
        label.setText(row);
        panelHolder.setLayout(new GridBagLayout());

        // showContent starts true, so this call puts the empty content into the holder before the
        // fallback is even assigned.
        setContent(new JPanel());

        fallback = defaultPanel;

        if (!showContent)
        {
            refresh();
        }
    }

    /**
     * While the fallback is showing, the new content is only stored; it appears on the next
     * setShowContent(true).
     */
    public final void setContent(Component aPanel)
    {
        content = aPanel;

        if (showContent)
        {
            refresh();
        }
    }

    public final Component getPanel()
    {
        return panelHolder;
    }

    public final void setMnemonic(char key)
    {
        label.setDisplayedMnemonic(key);
    }

    public final Component getLabel()
    {
        return label;
    }

    public final void setShowContent(boolean show)
    {
        // Returning early when nothing changes avoids rebuilding the holder needlessly.
        if (show == showContent)
        {
            return;
        }

        showContent = show;

        refresh();
    }

    private void refresh()
    {
        panelHolder.removeAll();

        // A null component leaves the holder empty, and the label then points at null.
        final Component actualPanel = showContent ? content : fallback;

        if (actualPanel != null)
        {
            panelHolder.add(actualPanel, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }

        label.setLabelFor(actualPanel);

        SwingHelper.refresh(panelHolder);
    }
}
