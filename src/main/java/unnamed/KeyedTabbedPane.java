package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Extends JTabbedPane to select a tab page by its key
 * and to notify listeners when a page is selected.
 */
public final class KeyedTabbedPane extends JTabbedPane
                                   implements PageNavigator {

	/** Tab index of each page key */
    private final Map indexByKey = new HashMap();

    /**
     * Page Id each tab corresponds to.
     */
    final Map titlesByIndex = new HashMap();
    
    /**
     * HelpItem of each tab that was added with one.
     */
    final Map pagesByIndex = new HashMap();

    /**
     * Create a KeyedTabbedPane with scrolling tabs and
     * a delegate that fires the page listeners.
     */
    public KeyedTabbedPane() {
        // Tab indexes are the keys for titlesByIndex and pagesByIndex, so removing or reordering
        // tabs would leave those maps pointing at the wrong pages.
        super();
        setTabLayoutPolicy(SCROLL_TAB_LAYOUT);

        // forward tab changes to the page listeners
        ChangeForwarder delegate = new ChangeForwarder(this);

        // Every change in selection reaches the page listeners through this forwarder.
        addChangeListener(delegate);
        
        setBorder(BorderFactory.createEmptyBorder());
    }
    
    /**
     * Adds a page whose tab shows a plain title.
     * @param pageKey - tab ID
     * @param pageTitle - tab name/title
     * @param comp - component of the tab panel
     * @param pageTitleId - page id reported to the page listeners
     */
    public final void addKeyedPage(String pageKey,
                                   String pageTitle,
                                   Component comp,
                                   String pageTitleId)
    {
        insertPage(pageKey, comp, pageTitle, pageTitleId);
    }

    public final void addPage(String pageKey,
                              HelpItem pageTitle,
                              Component comp,
                              String pageTitleId) {
        insertPage(pageKey, comp, pageTitle, pageTitleId);
    }

    /**
     * Add a page whose title is either a String
     * or a HelpItem.
     */
    private void insertPage(String pageKey,
                            Component comp,
                            Object pageId,
                            String pageTitleId) {
        // check pre-conditions
        if ((pageKey == null) || (comp == null)) {
            // A null key or component is rejected before any tab is added.
            throw new NullPointerException();
        }

        // Page keys must be unique; a duplicate throws and leaves the pane unchanged.
        if (indexByKey.containsKey(pageKey)) {
            throw new IllegalArgumentException("A tab with this pageKey" +
                    " already exists: " +
                    pageKey);
        } else {
            // New pages always go at the end, so the index equals the tab count before adding, for
            // example 3 when three tabs already exist.
            Integer boxedTabIndex = new Integer(getTabCount());

            if (pageId instanceof HelpItem) {
                add(comp, ((HelpItem)pageId).getTitle(), boxedTabIndex.intValue());
                pagesByIndex.put(boxedTabIndex, (HelpItem)pageId);
            } else {	// pageId is a String
            	add(comp, pageId, boxedTabIndex.intValue());
            }

            assert (!titlesByIndex.containsKey(boxedTabIndex)) :
                "A tab with this index already exists: " +
                boxedTabIndex;

            // The disabled icon is set only when the page title object is itself an Icon.
            if (pageId instanceof Icon) {

                setDisabledIconAt(boxedTabIndex, (Icon)pageId);
            }

            indexByKey.put(pageKey, boxedTabIndex);
            // A page added with a null title id is stored but never reported to the page
            // listeners.
            titlesByIndex.put(boxedTabIndex, pageTitleId);
        }
    }

    /**
     * Implementation of the <code>PageNavigator</code>
     * interface.
     *
     * @param id - the page identifier
     */
    public final void selectPage(ScreenIdentifier id) {
        String pageKey = id.getName();
        Integer index = (Integer)indexByKey.get(pageKey);

        if (index == null) {
            // An unknown page key throws; a known page whose tab is disabled is silently not
            // selected.
            throw new IllegalArgumentException();
        } else {

            if (isEnabledAt(index.intValue())) {
                setSelectedIndex(index.intValue());
            }
        }
    }

    public final void addPageListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    /**
     * Notifies the page listeners of the selected tab,
     * if that tab has a page id.
     */
    static void firePageSelected(KeyedTabbedPane pane) {
        Integer index = CheckBoxSlotSelectorWidget.boxInteger(pane.getSelectedIndex());
        String pageTitleId = (String)pane.titlesByIndex.get(index);
        HelpItem page = (HelpItem)pane.pagesByIndex.get(index);

        // Tabs without a page id, or with no tab selected (index -1), notify no one.
        if (pageTitleId != null) {
            Object[] listeners = pane.listenerList.getListenerList();
            PageSelectedEvent event = new PageSelectedEvent(pane,
                    ActionEvent.ACTION_PERFORMED,
                    new ScreenIdentifier(pageTitleId, page));

            // The listener list holds class and listener pairs, so the loop steps by two and calls
            // the most recently added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ActionListener.class) {
                    ((ActionListener)listeners[i + 1]).actionPerformed(event);
                }
            }
        }
    }
}
