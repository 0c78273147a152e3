/*
 * Panel provider that shows a tab pane inside a border-layout panel. The constructor binds the
 * scope's protected publisher to a TabLoader through one binder. That loader attaches per-context
 * groups to the second binder, fetcher, with a TabRefresher that fills tabbedPane from tabSpecs.
 * The static helpers build one table row per given cell.
 */
package wmt.common.app;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.Publisher;
import portal.publishers.PublishedTable;
import portal.publishers.Row;

import portal.ui.widgets.ComponentBinder;

import unnamed.IntValue;
import unnamed.PanelProvider;
import unnamed.Pair;
import unnamed.ProtectionPairManager;
import unnamed.Scope;

public class TabbedView implements PanelProvider
{
    JPanel panel;
    JTabbedPane    tabbedPane;
    private ComponentBinder        binder;
    /**
     * Package-visible so TabLoader can attach to it and TabRefresher can check allValid.
     */
    ComponentBinder        fetcher;
    Pair[]         tabSpecs;

    public final JPanel getPanel()
    {
        return panel;
    }

    public TabbedView(Scope app_framework_context, Pair[] pairs)
    {
        panel      = new JPanel(new BorderLayout());
        tabbedPane = new JTabbedPane();
        binder     = new ComponentBinder();
        fetcher    = new ComponentBinder();
        tabSpecs   = pairs;
        Publisher publisher = ProtectionPairManager.getProtectedPublisher(app_framework_context);
        panel.add(tabbedPane);
        binder.bind(publisher, panel, new TabLoader(this, publisher, app_framework_context));
    }

    public static List buildTabMappings(Attribute attribute, Cell cell, Cell cell1)
    {
        List s = new ArrayList();
        // Rows are numbered from 1. For cell, then cell1, the new instance value is [i, valueAt(0)
        // of the cell's instance, 0, 0]; with instances starting 7 and 9 this gives [1, 7, 0, 0]
        // and [2, 9, 0, 0].
        int i  = 1;
        for (Cell current : new Cell[] {
            cell, cell1
        })
        {
            Row tablerow = new Row(current);
            IntValue circuittableentity = (IntValue)tablerow.get(portal.publishers.ColumnTable.INSTANCE_COLUMN);
            Attribute attribute3 = portal.publishers.ColumnTable.INSTANCE_COLUMN;
            int  values[] = new int[4];
            values[0] = i;
            values[1] = circuittableentity.valueAt(0);
            values[2] = 0;
            values[3] = 0;
            // Each row also stores a one-element list holding its own cell under the given
            // attribute.
            s.add(tablerow.set(attribute3, new IntValue(values)).set(attribute, Arrays.asList(new Cell[] {
                current
            })));
            i++;
        }

        return s;
    }

    public TabbedView()
    {
    }

    /** Same as {@link #buildTabMappings}. */
    public static List resolveRows(Attribute attribute, Cell cell, Cell cell1)
    {
        return buildTabMappings(attribute, cell, cell1);
    }
}
