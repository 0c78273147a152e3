package portal.publishers;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import portal.ui.widgets.ComponentBinder;
import unnamed.AttributeKeys;
import unnamed.IntValue;
import unnamed.SpacerPanel;
import unnamed.TransactionManager;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.SwingHelper;

/**
  * Displays a modal progress dialog while an operation is in progress, and provides a table schema that
  * accumulates the rows of a table.
  */
public class ProgressDialogs
    implements TableSchema
{

    /**
     * Binds the specified operation's operands to the specified widget.
     *
     * @param widget        The widget to bind to.
     * @param operation     The operation to run.
     * @param active        The active flag passed to the update listener.
     */
    public static void showDialog (Component widget, RunnableOperands operation, boolean active)
    {
        // Each call creates its own binder, so separate calls share no binding state.
        ComponentBinder binder = new ComponentBinder ();
        WidgetUpdateListener listener = new WidgetUpdateListener (binder, operation, active);
        binder.attach (operation.getOperands (), widget, listener);
    } //showDialog()

    /**
     * Runs the specified operation while displaying a progress dialog.
     *
     * @param op            The operation to run.
     * @param title         The title of the modal dialog that is to be shown.
     * @param owner         The owner of the modal progress dialog.
     */
    public static void showProgress (RunnableOperands op, String title, JFrame owner)
    {
        OperationProgressSource progress = new OperationProgressSource (op);
        showProgressWithBar (progress, title, owner);
    } //showProgress()

    /**
     * Displays a progress dialog for the specified progress source.
     *
     * @param progress          The progress source to display.
     * @param title             The dialog's title.
     * @param owner             The owner of the dialog.
     */
    public static void showProgressWithBar (ProgressSource progress, String title, JFrame owner)
    {
        // The dialog is modal, so it blocks input to the owner while it is shown.
        final JDialog dialog = new JDialog (owner, title, true); //true = modal

        dialog.getContentPane ().setLayout (new GridBagLayout ());

        final JProgressBar progressBar = new JProgressBar (0, progress.getMaximum ());
        final JTextArea messageBox = new JTextArea ();
        messageBox.setEditable (false);
        final JScrollPane scrollPane = new JScrollPane (messageBox);
        // The message area starts hidden and is for error text.
        scrollPane.setVisible (false);
        final SpacerPanel spacer = new SpacerPanel ();
        JButton close = new JButton (AttributeKeys.CLOSE.resolve (false, new String[0]));
        // One-element arrays let the listeners share flags they can change.
        final boolean[] hasError = new boolean[]{ false };
        final boolean[] isCanceled = new boolean[]{ false };
        close.addActionListener (new DialogCloseListener (hasError, isCanceled, progress, dialog));

        dialog.getContentPane ().add
        (
            progressBar,
            new GridBagBuilder (0, 0, (byte) 0).fillVerticalExpandHorizontal ().setInsets (6, 6, 6, 6).getConstraints ()
        ); //add()

        dialog.getContentPane ().add
        (
            spacer,
            new GridBagBuilder (0, 1, (byte) 0).fillHorizontalExpand ().setInsets (6, 6, 6, 6).getConstraints ()
        ); //add()
         
        dialog.getContentPane ().add
        (
            scrollPane,
            new GridBagBuilder (0, 2, (byte) 0).fillHorizontalExpand ().setInsets (6, 6, 6, 6).getConstraints ()
        ); //add()

        dialog.getContentPane ().add
        (
            close,
            new GridBagBuilder (0, 3, (byte) 0).setAnchorCenter ().setInsets (6, 6, 6, 6).getConstraints ()
        ); //add()

        // Size 420 by 100; the dialog is centered after sizing so the layout uses that size.
        dialog.setSize (420, 100);
        dialog.addWindowListener (new WindowCloseListener (progress));

        SwingHelper.centerOnOwner (dialog);

        ComponentBinder binder = new ComponentBinder ();
        DownloadProgressDialog listener = new DownloadProgressDialog
        (
            progressBar, progress, binder, hasError, dialog, isCanceled, close, spacer, scrollPane, messageBox
        ); //DownloadProgressDialog()
        // The progress listener follows the source's dependencies and is tied to the close button.
        binder.attach (progress.getDependencies (), close, listener);

        TransactionManager.dumpLevel ();

        // Showing is posted to the event thread, so this method returns before the modal dialog
        // blocks.
        SwingUtilities.invokeLater (new ShowDialogTask (dialog));
    } //showProgressWithBar()

    /**
     * Creates a new schema that accumulates the rows of the specified table into the specified list.
     *
     * @param table     The table to add the rows from.
     * @param rows      The accumulated rows.
     */
    public ProgressDialogs (ColumnTable table, List rows)
    {
        this.table = table;
        this.rows = rows;
    } //constructor

    /**
     * Creates a new progress schema with no schema set.
     */
    public ProgressDialogs ()
    {
    } //constructor

    /**
     * The table to add the rows from.
     */
    private ColumnTable table;

    /**
     * The accumulated rows.
     */
    private List rows;

    /**
     * Returns the columns of the table.
     *
     * @return The table's columns.
     */
    public Attribute[] getColumns2 ()
    {
        return this.table.getColumns ();
    } //getColumns2()

    /**
     * Returns the table as a dependency.
     *
     * @return The table.
     */
    public Dependency[] getRowDefinitions ()
    {
        return new Dependency[]{ this.table };
    } //getRowDefinitions()

    /**
     * Adds the rows of the table that are not yet accumulated, with their instance value, and returns the
     * accumulated rows.
     *
     * @return The accumulated rows.
     */
    public List getRows ()
    {
        List result = new ArrayList ();
        // The HashSet makes each membership check constant-time; it holds only the rows that were
        // already accumulated.
        Set added = new HashSet (this.rows);
        result.addAll (this.rows);

        for (int row = 0; row < this.table.getRowCount (); row++)
        {
            Row transformedRow = new Row (this.table, row);
            // When the instance column is not null, it is copied onto the row so that equality
            // includes it.
            IntValue gateway = (IntValue) this.table.getValue (row, PublishedTable.INSTANCE_COLUMN);
            if (gateway != null)
                transformedRow = transformedRow.set (PublishedTable.INSTANCE_COLUMN, gateway);
            // Rows already accumulated are skipped, so repeated calls do not add duplicates.
            if (!added.contains (transformedRow))
                result.add (transformedRow);
        } //for

        // The caller's list is replaced in place with the merged result.
        this.rows.clear ();
        this.rows.addAll (result);

        return result;
    } //getRows()

    /**
     * Returns <code>null</code>.
     *
     * @param rows      The list of rows that can be transformed.
     * @return <code>null</code>.
     */
    public List transformRows (List rows)
    {
        return null;
    } //transformRows()

    /**
     * Returns <code>null</code> since there is no row limit.
     *
     * @return <code>null</code>.
     */
    public Integer getRowLimit ()
    {
        return null;
    } //getRowLimit()

} //class ProgressDialogs
