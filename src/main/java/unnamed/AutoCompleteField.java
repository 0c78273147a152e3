/*
 * Builds a read-only text field with a drop button; below it a popup holds a filter field, a list
 * and a size label. The list uses the provider's model and selection model, so filtering and
 * stepping the selection show in the list without copying. While the popup is closed, most keys
 * clear the filter and open it. While it is open, keys edit the filter, move the selection, close
 * the popup or commit. The popupOpen and popup fields are set by showPopup and cleared by
 * hidePopup. setProvider must run before any key or toggle, since those paths call the provider.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.ScrollPaneConstants;

import wmt.common.gui.utilities.GridBagBuilder;

/**
 * A read-only text field with a popup list below it that can be filtered by
 * typing.
 */
public final class AutoCompleteField
    extends JComponent
{
    /**
     * After each commit, commitSelection hands every value held here to a
     * SelectionCommittedNotifier.
     */
    private final SortedSetMap history = new SortedSetMap();
    final JTextField inputField = new JTextField();
    private final JButton dropButton = new JButton(">");
    /**
     * handleKey and togglePopup read this flag to choose between handling popup input and opening
     * the popup.
     */
    boolean popupOpen = false;
    /**
     * Its text changes only through setFilter, so typed characters reach the filter only when
     * handleKey appends them.
     */
    final JTextField filterField = new JTextField();
    private Popup popup;
    final JPanel popupPanel;
    
    FilterableSelector  provider;
    private final JLabel sizeLabel = new JLabel();
    final JList list = new JList();

    public AutoCompleteField()
    {
        addFocusListener(new InputFieldFocusForwarder(this));
        inputField.addFocusListener(new FocusOwnerListener(this));
        inputField.setColumns(18);
        // The text here changes only through setDisplayText; typing never edits it directly.
        inputField.setEditable(false);
        inputField.addKeyListener(new KeyPressHandler(this));
        inputField.addMouseListener(new MousePressHandler(this));
        inputField.addFocusListener(new FocusColorHandler(this));
        dropButton.setMargin(new Insets(0, 2, 0, 2));
        // Clicking the button does not take the keyboard focus from the input field.
        dropButton.setFocusable(false);
        dropButton.addActionListener(new ActionHandler(this));
        setLayout(new BorderLayout());
        add(inputField, "Center");
        add(dropButton, "East");
        filterField.setEditable(false);
        filterField.addFocusListener(new FocusOwnerListener(this));
        filterField.addKeyListener(new StartKeyForwarder(this));
        JPanel filterPanel = new JPanel(new GridBagLayout());
        filterPanel.add(
            new JLabel(AttributeKeys.filterLabel.resolve(false, new String[0])),
            new GridBagBuilder(0, 0).setAnchorCenter().getConstraints());
        filterPanel.add(
            filterField,
            new GridBagBuilder(1, 0)
                .setInsets(new Insets(0, 2, 1, 0))
                .fillHorizontalExpand()
                .getConstraints());
        // The popup panel is built once and reused by every showPopup call.
        popupPanel = new JPanel(new BorderLayout());
        popupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 2, 1, 1)));
        popupPanel.add(filterPanel, "North");
        list.addFocusListener(new FocusOwnerListener(this));
        list.addMouseListener(new DoubleClickHandler(this));
        list.addKeyListener(new StopKeyForwarder(this));
        JScrollPane js = new JScrollPane(list);
        // Long entries are clipped.
        js.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        popupPanel.add(js, "Center");
        popupPanel.add(sizeLabel, "South");
    }

    /**
     * Sets the selector that supplies the list entries and the selection.
     */
    public final void setProvider(FilterableSelector provider)
    {
        // A null provider trips the assertion when assertions are enabled; otherwise it is ignored
        // and the previous provider stays.
        if (provider == null)
        {
            assert false;
            return;
        }
        this.provider = provider;
        // Both models are shared with the provider, so its filtering and selection changes show in
        // the list directly.
        list.setModel(this.provider.getModel());
        list.setSelectionModel(this.provider.getSelectionModel());
        // Each call registers another ForwardingListener on the given provider.
        this.provider.addListener(new ForwardingListener(this));        
        // The field shows the provider's current selection at once; a null selection leaves the
        // old text.
        setDisplayText(this.provider.getSelected());
    }

    /**
     * Shows the given value in the input field; null is ignored.
     */
    void setDisplayText(Object o)
    {
        if (o != null)
        {
            inputField.setText(o.toString());
            // Moving the caret to 0 keeps the start of a long entry visible.
            inputField.setCaretPosition(0);
        }
    }

    final void ensureSelectedVisible()
    {
        list.ensureIndexIsVisible(list.getSelectedIndex());
    }

    final void commitSelection()
    {
        // The provider is reselected and the popup is hidden before the history values are
        // notified, so they run with the popup closed and focus requested back on the input field.
        provider.reselect();
        hidePopup();
        history.forEachValue(new SelectionCommittedNotifier(this));
    }

    final void showPopup()
    {
        // getLocationOnScreen throws IllegalComponentStateException unless the component is
        // showing.
        Point locationOnScreen = getLocationOnScreen();
        // The popup is as wide as this component and a fixed 180 pixels high.
        popupPanel.setPreferredSize(new Dimension(getWidth(), 180));
        // The popup sits 1 pixel below the bottom edge: a component at screen y 200 with height 24
        // puts it at y 225.
        popup = PopupFactory.getSharedInstance().getPopup(this, popupPanel, locationOnScreen.x, locationOnScreen.y + getHeight() + 1);
        // The flag is set before show, so handleKey treats any later key as popup input.
        popupOpen = true;
        popup.show();
        int index = list.getSelectedIndex();
        // With no selection the index is -1 and getCellBounds returns null, so there is nothing to
        // scroll to.
        Rectangle cellBounds = list.getCellBounds(index, index);
        if (cellBounds != null)
        {
            list.scrollRectToVisible(cellBounds);
        }
        // Focus moves to the filter field, whose key listener is installed in the constructor.
        filterField.requestFocusInWindow();
    }

    final void hidePopup()
    {
        // Calling this while the popup is closed does nothing.
        if (popup == null)
        {
            return;
        }
        popup.hide();
        popup = null;
        popupOpen = false;
        inputField.requestFocus();
    }

    private void appendChar(char c)
    {
        // Callers only pass characters that passed isAllowedChar or Character.isLetterOrDigit.
        assert isAllowedChar(c) : c;
        String filterText = filterField.getText() + String.valueOf(c);
        setFilter(filterText);
    }

    static boolean isAllowedChar(char c)
    {
        // Letters, digits, Unicode space characters and '_' pass; punctuation such as '-' or '.'
        // does not.
        return Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '_';
    } 

    private void setFilter(String filterText)
    {
        filterField.setText(filterText);
        // The label shows the filtered model's size plus a resolved suffix, so 12 matching entries
        // give "12" followed by the suffix.
        provider.setFilter(filterField.getText());
        sizeLabel.setText(provider.getModel().getSize() + AttributeKeys.sizeSuffix.resolve(false, new String[0]));
    }    

    /**
     * Handles a key typed while this field or its popup has the focus. Keys
     * with Alt or Ctrl held down are ignored.
     */
    void handleKey(KeyEvent event, Object source)
    {
        if (event.isAltDown() || event.isControlDown())
        {
            return;
        }
        if (popupOpen)
        {
            // Every key is consumed while the popup is open, including keys that match no branch.
            event.consume();
            int keyCode = event.getKeyCode();
            // With filter "ab", Backspace leaves "a". On an empty filter it falls through, and its
            // key char '\b' fails isAllowedChar, so nothing happens.
            if (keyCode == KeyEvent.VK_BACK_SPACE && filterField.getText().length() > 0)
            {
                setFilter(filterField.getText().substring(0, filterField.getText().length() - 1));
            }
            else if (keyCode == KeyEvent.VK_ESCAPE)
            {
                hidePopup();
            }
            else if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_RIGHT)
            {
                // Right behaves like Down and Left like Up, because the list has no horizontal
                // movement.
                provider.selectNext();
                ensureSelectedVisible();
            }
            else if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_LEFT)
            {
                provider.selectPrevious();
                ensureSelectedVisible();
            }
            else if (keyCode == KeyEvent.VK_ENTER)
            {
                commitSelection();
            }
            else if (isAllowedChar(event.getKeyChar()))
            {
                appendChar(event.getKeyChar());
            }
        }
        else
        {
            int keyCode = event.getKeyCode();
            // any key other than navigation and modifier keys opens the popup
            if (keyCode != KeyEvent.VK_TAB
                && keyCode != KeyEvent.VK_SPACE
                && keyCode != KeyEvent.VK_ALT
                && keyCode != KeyEvent.VK_CONTROL
                && keyCode != KeyEvent.VK_ESCAPE
                && keyCode != KeyEvent.VK_SHIFT)
            {
                event.consume();
                // The filter is reset before the typed character is added, so typing "x" opens the
                // popup filtered to "x". A key like '_' opens it with an empty filter, since only
                // letters and digits start the filter.
                setFilter("");
                if (Character.isLetterOrDigit(event.getKeyChar()))
                {
                    appendChar(event.getKeyChar());
                }
                showPopup();
            }
        }
    }

    void togglePopup()
    {
        if (popupOpen)
        {
            hidePopup();
            return;
        }
        // Opening by toggle always starts with empty filter text.
        setFilter("");
        showPopup();
    }
}
