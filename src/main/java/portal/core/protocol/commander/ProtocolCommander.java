/*
 * Builds and shows the Protocol Commander window, where a user fills in target, context, object
 * and instance fields and presses buttons whose listeners save those values and start a
 * RequestTask on a new thread. Requests go through one CommandSender built with a LogReplyHandler,
 * so replies are appended to the log pane through appendText. launch() has to run the steps in
 * order: install the look and feel, pick the definition source, create the commander, redirect
 * System.out and System.err into its log, fill the object selector, then lay out the frame and
 * restore saved field values. The fields are package-visible because the listeners and RequestTask
 * read them directly.
 */
package portal.core.protocol.commander;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;

import unnamed.AttributeKeys;
import unnamed.AutoCompleteField;
import unnamed.DialogButtonBar;
import unnamed.FilterableSelector;
import unnamed.IpAddress;
import unnamed.MnemonicManager;
import unnamed.ObjectDefinitions;
import unnamed.ToStringComparator;

import wmt.common.app.AppPreferences;
import wmt.common.app.AppState;
import wmt.common.framework.ConfigurationException;
import wmt.common.framework.ObjectDefinitionCache;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.gui.utilities.SwingHelper;

import syviza.definition.ObjectDefConstants;

/**
 * Lets you send commands and view results.
 */
public final class ProtocolCommander
{
    /**
     * Shared by every RequestTask started from this window; its LogReplyHandler sends results to
     * the log, whereas CommandReader builds its own sender with an XmlReplyWriter.
     */
    final CommandSender session;

    /**
     * Starts empty and is filled in launch() only when a saved address exists.
     */
    final JTextField target = new JTextField(12);
    /**
     * The "slot1" start text is replaced in launch() by the saved context or the DEFAULT_CONTEXT
     * text.
     */
    final JTextField context = new JTextField("slot1", 12);
    /**
     * The "1" set here never shows, because launch() replaces it with the saved instance or "0".
     */
    final JTextField instance = new JTextField("1", 12);
    /**
     * Only WalkListener's GSET request reads this field; its trimmed text is sent as raw bytes,
     * not parsed as hex.
     */
    final JTextField value = new JTextField("0", 12);

    /**
     * Gets its choices from listModel, which launch() attaches with setProvider.
     */
    private final AutoCompleteField objectSelector = new AutoCompleteField();
    /**
     * Assigned in launch(), not the constructor, so it is null until launch() has sorted the
     * object definitions.
     */
    FilterableSelector listModel;

    /**
     * Written both by appendText and by ClearLogListener, which removes the whole document.
     */
    final JTextPane log = new JTextPane();

    /**
     * The platform line separator, read once; appendText adds it when asked for a new line.
     */
    private static final String lineSeparator =
            System.getProperty("line.separator");

    /**
     * Constructor.
     */
    public ProtocolCommander()
    {
        // The reply handler gets this instance so it can call appendText.
        this.session = new CommandSender(new LogReplyHandler(this));
    }

    /**
     * Registers the mnemonic key with the shared manager and links the label to its component.
     * Pressing the mnemonic then moves focus to the field rather than the label.
     */
    private static JLabel createLabel(final String text,
                                      final MnemonicManager mnemonicManager,
                                      final int           mnemonicKey,
                                      final Component         component)
    {
        final JLabel label = new JLabel(text);
        mnemonicManager.registerLabel(label, mnemonicKey);
        label.setLabelFor(component);
        return label;
    }

    /**
     * Append a string to the log
     *
     * @param string The string to append.
     * @param newline Whether a line separator is appended.
     */
    final void appendText(String string, final boolean newline)
    {
        // ConsoleRedirect passes true for each completed line, while LogReplyHandler.printLine
        // passes false, so partial text can be built up across calls.
        if (newline)
        {
            // Reassigns only the local parameter; the caller's string is unchanged.
            string += lineSeparator;
        }

        // Inserts at the current document length, so text is always added at the end.
        try
        {
            log.getDocument().insertString(log.getDocument().getLength(),
                                           string,
                                           null);
            // The y of 999999 lies far below any real text, so the enclosing scroll pane scrolls
            // to its bottom and the newest line stays in view.
            log.scrollRectToVisible(new Rectangle(0, 999999, 1, 1));
        }
        catch (BadLocationException e)
        {
            // Text that cannot be inserted is dropped.
        }
    }

    /**
     * Launch Protocol Commander.
     */
    public static void launch()
    {
        // Only NoSuchElementException is caught here; any other runtime exception from setup
        // reaches the caller of launch().
        try
        {
            // Installed before any component is created, so every widget below uses the Portal
            // look and feel.
            PortalLookAndFeel.install();

            // The first saved address, when there is one, is the source of the definitions.
            if (AppPreferences.distinctValues().hasNext())
            ObjectDefinitionCache.getInstance()
                                 .setSource(new IpAddress(AppPreferences.distinctValues()
                                                                        .next()
                                                                        .toString()));

            // Created before the redirect because ConsoleRedirect needs this instance as the owner
            // of the log.
            final ProtocolCommander pc = new ProtocolCommander();

            // Redirect system messages to the console pane.
            final PrintStream console = new PrintStream(new ConsoleRedirect(pc, System.out));
            // From here on, anything printed goes into the log document, including messages
            // printed before the frame is visible.
            System.setOut(console);
            // Error output uses the same redirect. It is copied to the original System.out stream,
            // not to the original error stream.
            System.setErr(console);

            // The definitions are copied into a new list so sorting does not change the collection
            // returned by getAll().
            final ArrayList sortedValues =
                    new ArrayList(ObjectDefinitions.getInstance()
                                                   .getAll());
            // Ordered with ToStringComparator, which fixes the order in which the selector offers
            // objects.
            Collections.sort(sortedValues,
                             new ToStringComparator());

            // The selector gets a read-only view of the sorted list, so it cannot reorder or
            // change it.
            pc.listModel = new FilterableSelector(Collections.unmodifiableCollection(sortedValues));
            // Links the auto-complete field to the same model that listeners and RequestTask read
            // through getSelected().
            pc.objectSelector.setProvider(pc.listModel);
            // A starting selection, replaced further down by the object name saved from the last
            // request.
            pc.listModel.setSelected(ObjectDefConstants.DEFAULT_SELECTION);

            // Escape is bound to ExitListener on the root pane, so it works wherever focus is. It
            // disconnects all sessions and ends the VM.
            final JFrame frame = new JFrame("Protocol Commander");
            frame.setIconImage(ActionIcons.APPLICATION.getIcon().getImage());
            SwingHelper.bindKey(frame.getRootPane(),
                                KeyEvent.VK_ESCAPE,
                                new ExitListener(pc));

            // The buttons are added in the order shown, with a spacer between the clear button and
            // the request buttons.
            final DialogButtonBar buttons = new DialogButtonBar(frame);

            {
                // Calls disconnectAll without exiting, so the window stays usable.
                buttons.addButton(AttributeKeys.DISCONNECT.getText(false, new String[] {}),
                                  new DisconnectListener(pc),
                                  false);
            }
            {
                // Empties the whole log document.
                buttons.addButton(AttributeKeys.CLEAR.getText(false, new String[] {}),
                                  new ClearLogListener(pc),
                                  false);
            }
            {
                buttons.addSpacer();

                // Sends a GET for the current fields on a new thread.
                buttons.addButton(AttributeKeys.REQUEST_GET.getText(false, new String[] {}),
                                  new SendGetListener(pc),
                                  true);
            }
            {
                // SendOpListener sends an NGET request.
                buttons.addButton(AttributeKeys.REQUEST_NGET.getText(false, new String[] {}),
                                  new SendOpListener(pc),
                                  true);
            }
            {
                // Sends a GET_NEXT request.
                buttons.addButton(AttributeKeys.REQUEST_GET_NEXT.getText(false, new String[] {}),
                                  new GetNextListener(pc),
                                  false);
            }
            {
                // SetListener sends an NGET_NEXT request.
                buttons.addButton(AttributeKeys.REQUEST_NGET_NEXT.getText(false, new String[] {}),
                                  new SetListener(pc),
                                  false);
            }
            {
                // WalkListener sends a GSET request, the only one that carries the value field's
                // text.
                buttons.addButton(AttributeKeys.REQUEST_SET.getText(false, new String[] {}),
                                  new WalkListener(pc),
                                  false);
            }
            {
                // Disconnects all sessions and then exits the VM.
                buttons.addButton(AttributeKeys.QUIT.getText(false, new String[] {}),
                                  new QuitListener(pc),
                                  false);
            }

            // Content panel
            final JPanel base;
            {
                // The log is wrapped in a scroll pane; appendText scrolls to its end after each
                // insert.
                final JScrollPane logPane = new JScrollPane(pc.log);
                // The horizontal scroll bar is never shown.
                logPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                // Minimum and preferred sizes are equal, so pack() sizes the log at 500 by 300.
                logPane.setMinimumSize(new Dimension(500, 300));
                logPane.setPreferredSize(new Dimension(500, 300));
                final MnemonicManager mne = new MnemonicManager();

                // Labels are given x 0 and fields x 1 in rows 0 to 4. The object selector and the
                // log span further columns.
                base = new JPanel(new GridBagLayout());
                // A 12-pixel empty border on all four sides.
                base.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

                // Each label after the first gets a top inset of 6 between rows and a right inset
                // of 12 before its field.
                base.add(createLabel(AttributeKeys.TARGET_LABEL.getText(false, new String[] {}),
                                     mne,
                                     'T',
                                     pc.target),
                         new GridBagBuilder(0,
                                            0,
                                            (byte) 0).setInsets(new Insets(0,
                                                                           0,
                                                                           0,
                                                                           12))
                           .getConstraints());

                base.add(pc.target, new GridBagBuilder(1,
                                                       0,
                                                       (byte) 0).getConstraints());

                // The "Context:" label gets the C mnemonic.
                base.add(createLabel("Context:",
                                     mne,
                                     'C',
                                     pc.context),
                         new GridBagBuilder(0,
                                            1,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           12))
                           .getConstraints());
                base.add(pc.context,
                         new GridBagBuilder(1,
                                            1,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           0))
                           .getConstraints());

                // The "Object:" label's mnemonic moves focus to the auto-complete selector.
                base.add(createLabel("Object:",
                                     mne,
                                     'O',
                                     pc.objectSelector),
                         new GridBagBuilder(0,
                                            2,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           12))
                           .getConstraints());
                // Spans two columns and fills horizontally, so the selector can be wider than the
                // 12-column text fields.
                base.add(pc.objectSelector,
                         new GridBagBuilder(1,
                                            2,
                                            (byte) 0).setSpan(2,
                                                              1)
                           .setInsets(new Insets(6,
                                                 0,
                                                 0,
                                                 0))
                           .fillHorizontal()
                           .getConstraints());

                base.add(createLabel("Instance:",
                                     mne,
                                     'I',
                                     pc.instance),
                         new GridBagBuilder(0,
                                            3,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           12))
                           .getConstraints());
                base.add(pc.instance,
                         new GridBagBuilder(1,
                                            3,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           0))
                           .getConstraints());

                // The value label uses S as its mnemonic.
                base.add(createLabel(AttributeKeys.VALUE_LABEL.getText(false, new String[] {}),
                                     mne,
                                     'S',
                                     pc.value),
                         new GridBagBuilder(0,
                                            4,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           12))
                           .getConstraints());
                base.add(pc.value,
                         new GridBagBuilder(1,
                                            4,
                                            (byte) 0).setInsets(new Insets(6,
                                                                           0,
                                                                           0,
                                                                           0))
                           .getConstraints());

                // Placed at row 18, below the field rows 0 to 4, and spans three columns. It gets
                // a 12-pixel gap above it.
                base.add(logPane,
                         new GridBagBuilder(0,
                                            18,
                                            (byte) 0).setSpan(3,
                                                              1)
                           .setInsets(new Insets(12,
                                                 0,
                                                 0,
                                                 0))
                           .fillHorizontalExpand()
                           .getConstraints());

                // The button bar comes last at row 19 with an 18-pixel gap above it and fills the
                // full width.
                base.add(buttons.getLayout(),
                         new GridBagBuilder(0,
                                            19,
                                            (byte) 0).setSpan(3,
                                                              1)
                           .setInsets(new Insets(18,
                                                 0,
                                                 0,
                                                 0))
                           .fillHorizontal()
                           .getConstraints());
            }

            // Restore field contents
            pc.instance.setText(AppPreferences.getWithDefault(AppState.LAST_INSTANCE,
                                                              "0"));
            // Falls back to the DEFAULT_CONTEXT text when no context has been saved.
            pc.context.setText(AppPreferences.getWithDefault(AppState.LAST_CONTEXT,
                                                             AttributeKeys.DEFAULT_CONTEXT.getText(false,
                                                                                                   new String[] {})));
            // Replaces the earlier default selection with the saved object name. When no name is
            // saved, it uses DEFAULT_OBJECT's name, looked up through find().
            pc.listModel.setSelected(ObjectDefinitions.getInstance()
                                                      .find(AppPreferences.getWithDefault(AppState.LAST_OBJECT,
                                                                                                ObjectDefConstants.DEFAULT_OBJECT.getName())));

            {
                // Only the first saved address is shown. It is the same value used above as the
                // definition source, so both start out matching.
                final Iterator targets = AppPreferences.distinctValues();

                // With no saved addresses, the target field stays empty.
                if (targets.hasNext())
                {
                    // The first saved value is converted to text with toString().
                    final String first = targets.next().toString();
                    // Puts that first saved address into the target field.
                    pc.target.setText(first);
                }
            }

            // The content pane gets a BorderLayout, and the grid panel goes in its center.
            frame.getContentPane().setLayout(new BorderLayout());
            // Adds the finished panel of fields, log and buttons to the frame.
            frame.getContentPane().add(base);
            // pack() sizes the frame from the preferred sizes set above, including the 500 by 300
            // log.
            frame.pack();
            // A null reference component centers the frame on the screen.
            frame.setLocationRelativeTo(null);
            // The frame is shown only after all fields have been restored, so the saved values are
            // already in place.
            frame.setVisible(true);
            // Closing the window ends the VM directly; unlike ExitListener and QuitListener, this
            // path does not call disconnectAll.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
        catch (java.util.NoSuchElementException e)
        {
            // Nothing is shown when the configuration cannot be loaded.
            return;
        }
    }
}
