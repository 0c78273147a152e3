package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A label with a panel beside it. The panel shows the content set on it while content is to be
 * shown; otherwise it shows the placeholder given at construction, if any.
 */
final class LabeledPlaceholderPanel
{
    private final JLabel label;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final Component placeholder;
    private Component content;
    private boolean showContent = true;

    LabeledPlaceholderPanel(String text)
    {
        this(text, null);
    }

    /**
     * @param placeholder   Shown instead of the content while content is not to be shown.
     */
    LabeledPlaceholderPanel(String text, Component placeholder)
    {
        this.label = new JLabel(text);
        this.placeholder = placeholder;
        panel.setOpaque(false);
        refresh();
    }

    public final JLabel getLabel()
    {
        return label;
    }

    public final JComponent getPanel()
    {
        return panel;
    }

    public final void setContent(Component content)
    {
        this.content = content;
        refresh();
    }

    public final void setShowContent(boolean showContent)
    {
        this.showContent = showContent;
        refresh();
    }

    /** Sets the label's mnemonic; it moves the focus to the content. */
    public final void setMnemonic(char mnemonic)
    {
        label.setDisplayedMnemonic(mnemonic);
    }

    private void refresh()
    {
        panel.removeAll();
        Component shown = showContent ? content : placeholder;
        if (shown != null) {
            panel.add(shown, BorderLayout.CENTER);
        }
        label.setLabelFor(showContent ? content : null);
        panel.revalidate();
        panel.repaint();
    }
}
