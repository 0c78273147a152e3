/*
 * Builds a new popup menu for the port in the selected row each time a table cell is selected. The
 * menu holds a run-diagnostic command and two check items bound to the controller's source table.
 * The handler writes the row and column into the shared DiagnosticStatusController fields and
 * replaces its popupPanel and popupMenu, and it does nothing while an earlier popup is still
 * visible. The popup is placed left of the cell and below it, moved or shortened to stay on
 * screen, then given keyboard focus.
 */
package portal.diagnostics.ncm.ethernet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

import portal.publishers.ResettableOperator;
import portal.publishers.SourceMenuItem;

import unnamed.AttributeKeys;
import unnamed.CellBrowseHandler;
import unnamed.ExpressionNode;
import unnamed.IntValue;
import unnamed.MenuPanel;
import unnamed.Slot;
import unnamed.TableCellRef;

import syviza.definition.DefinitionIds;

/**
 * Event listener, called every time a cell is selected to show the diagnostic popup menu
 * of the port in that row.
 */
final class CellPositionListener
    implements CellBrowseHandler
{
    /**
     * Constructor.
     * @param controller The containing element.
     */
    CellPositionListener(DiagnosticStatusController controller)
    {
    	this.controller = controller;
    }

    /**
     * Receive the new table coordinates and show the popup menu unless it is already visible.
     */
    public final void handle(TableCellRef cell)
    {
    	// These fields are stored even when no popup is built, so they always hold the last
    	// selected cell.
    	controller.column = cell.getColumn();
    	controller.row = cell.getRow();
        if(controller.popupMenu == null || !controller.popupMenu.isVisible())
        {
            // Table rows are zero-based here: row 0 maps to slot number 1.
            Slot slot = Slot.fromNumber(controller.row + 1);
            controller.popupPanel = new MenuPanel();
            // The command publisher takes the slot's position as its option value.
            ResettableOperator commandPublisher = (ResettableOperator)controller.context.getPublisherWithOptionsLimited(DefinitionIds.RUN_DIAGNOSTIC, new IntValue(slot.getPosition()), 4000);
            ExpressionNode commandNode = new ExpressionNode(commandPublisher, DiagnosticStatusController.titleText, DiagnosticStatusController.subtitleText);
            controller.popupPanel.addInterfaceItem(commandNode, AttributeKeys.RUN_DIAGNOSTIC_ITEM.format(false));
            // The check items read and write the DIAGNOSTIC_OPTION and DIAGNOSTIC_REPEAT
            // parameters for this slot's number in the controller's source table.
            SourceMenuItem optionItem = new SourceMenuItem(controller.source, slot.getNumber(), DefinitionIds.DIAGNOSTIC_OPTION);
            controller.popupPanel.addCheckItem(optionItem, AttributeKeys.DIAGNOSTIC_OPTION_ITEM.format(false));
            SourceMenuItem repeatItem = new SourceMenuItem(controller.source, slot.getNumber(), DefinitionIds.DIAGNOSTIC_REPEAT);
            controller.popupPanel.addCheckItem(repeatItem, AttributeKeys.DIAGNOSTIC_REPEAT_ITEM.format(false));
            // The menu is packed before its size and placement are worked out below.
            controller.popupMenu = controller.popupPanel.getPopupMenu();
            controller.popupMenu.pack();
            Rectangle rectangle = controller.container.getTable().getCellRect(controller.row, controller.column, true);
            Dimension cellSize = new Dimension(rectangle.width, rectangle.height);
            Point point = new Point(rectangle.x, rectangle.y);
            SwingUtilities.convertPointToScreen(point, controller.container.getTable());
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension popupSize;
            Dimension minimumSize = popupSize = controller.popupPanel.getComponent().getMinimumSize();
            // Both sizes come from one getMinimumSize call, so the max leaves them equal; the new
            // Dimension is what later height changes act on.
            popupSize = new Dimension(Math.max(popupSize.width, minimumSize.width), Math.max(popupSize.height, minimumSize.height));
            // Left of the cell and below it; moved above the cell or shortened when the screen is too small.
            point.x -= popupSize.width;
            point.y += rectangle.height;
            // Example: screen 800 high, a cell at y 700 that is 20 high, and a popup 300 high give
            // point.y 720; 1020 overflows, top is 400, so the popup ends just above the cell.
            if(point.y + popupSize.height > screenSize.height)
            {
                int top;
                // top is the top of the popup when placed fully above the cell.
                if((top = point.y - cellSize.height - popupSize.height) < 0)
                {
                    // Compares the space above the cell with the space below it. With the cell at
                    // y 250, 20 high, and a popup 700 high, 250 is not greater than 530, so the
                    // popup stays below, shortened to 530.
                    if(!(point.y - cellSize.getHeight() > (double)(screenSize.height - point.y)))
                        popupSize.height = screenSize.height - point.y;
                    else
                    {
                        popupSize.height = point.y - cellSize.height;
                        point.y = 0;
                    }
                } else
                {
                    point.y = top;
                }
            }
            // The invoker is set before the popup is shown, so the popup belongs to the table.
            controller.popupMenu.setLocation(point);
            controller.popupMenu.setSize(popupSize);
            controller.popupMenu.setInvoker(controller.container.getTable());
            controller.popupMenu.setVisible(true);
            // Focuses the popup's window and then its default component, so the menu takes
            // keyboard input at once.
            Window window = SwingUtilities.getWindowAncestor(controller.popupMenu);
            window.requestFocusInWindow();
            window.requestFocus();
            FocusTraversalPolicy traversalPolicy;
            Component component = (traversalPolicy = window.getFocusTraversalPolicy()).getDefaultComponent(controller.popupPanel.getComponent());
            if(component != null)
                component.requestFocus();
        }
    }

    /**
     * Containing element.
     */
    private DiagnosticStatusController controller;
}
