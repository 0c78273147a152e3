/*
 * Builds a Swing panel with a filter row (icon, text field, title label) above a FilterableTable
 * of circuit rows, with all data coming from the given Scope. The rows come from a CombinedTable
 * fed by CircuitRowProvider and are filtered against the textSource holder. valueSource is either
 * the holder passed in or a new holder set to Decimal 60; ValueChangeHandler is attached to it in
 * both cases. The document, focus and selection listeners are attached only after the components
 * they use exist.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import portal.config.circuits.CircuitBuilder;
import portal.config.circuits.CircuitEndpoint;
import portal.publishers.BundleTable;
import portal.publishers.FilteredPublisher;
import portal.publishers.Filters;
import portal.publishers.FlagPublisher;
import portal.publishers.CombinedTable;
import portal.publishers.Publisher;
import portal.publishers.TextPublisher;
import portal.publishers.ValueHolder;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.ActionIcons;
import syviza.definition.Definitions;

/**
 * Panel with a filter text field above a table of circuits whose rows can be
 * selected.
 *
 * <p>
 * A value source may be passed in; when none is given, one holding 60 is
 * created.
 * </p>
 */
public final class SelectionEditorPanel
   implements Widget
{
   /**
    * These static attributes are shared by every instance. enabledFlag (true) goes to the choice
    * column. The four column flags (false) go to the four text columns, and firstColumnFlag is
    * also the attribute used by the filter.
    */
   final static portal.publishers.SimpleAttribute enabledFlag = new portal.publishers.SimpleAttribute(true);
   final static portal.publishers.SimpleAttribute visibleFlag = new portal.publishers.SimpleAttribute(false);
   final static portal.publishers.SimpleAttribute editableFlag = new portal.publishers.SimpleAttribute(false);
   final static portal.publishers.SimpleAttribute firstColumnFlag = new portal.publishers.SimpleAttribute(false);   final static portal.publishers.SimpleAttribute secondColumnFlag = new portal.publishers.SimpleAttribute(false);   final static portal.publishers.SimpleAttribute thirdColumnFlag = new portal.publishers.SimpleAttribute(false);   final static portal.publishers.SimpleAttribute fourthColumnFlag = new portal.publishers.SimpleAttribute(false);
   private final JPanel rootPanel = new JPanel(new BorderLayout());
   private final JPanel inputRow = new JPanel(new BorderLayout());

   final JTextField textField;
   final BundleTable displaySource;

   FilterableTable table;

   Publisher firstProperty;
   Publisher secondProperty;
   Publisher thirdProperty;

   final ValueHolder textSource = new ValueHolder(new TextPublisher(""));
   private ComponentBinder binder = new ComponentBinder();
   final ValueHolder selectionValue = new ValueHolder();

   ValueHolder valueSource;

   public SelectionEditorPanel(Scope portalReader, ValueHolder valueSource )
   {
      // The document set further down replaces the document that holds this initial text.
      this.textField = new JTextField(AttributeKeys.filterLabel.format(false, new String[0]));

       Publisher displayMap =
         CircuitEndpoint.createDisplayMap(portalReader);

      // The three calls on this cached-registry view below discard their results. The fields are
      // taken from portalReader instead.
      Scope reader =
          portalReader.withCachedRegistry();

      JLabel titleLabel = new JLabel(AttributeKeys.filterLabel.format(false, new String[0]));
      JLabel iconLabel = new JLabel("");

      ValueHolder enabledState =
          new ValueHolder();
      enabledState
          .setValue(IncrementOperation.toBoolean(true));

      // The binder ties selectionValue to the root panel, with NoOpRefreshCallback as its refresh
      // callback.
      binder.attach(this.selectionValue, rootPanel, new NoOpRefreshCallback(this));

      this.displaySource =
         CircuitBuilder.loadCircuits(portalReader);

      reader.getCachedPublisher(Definitions.firstProperty);
      reader.getCachedPublisher(Definitions.secondProperty);
      reader.getTable(Definitions.thirdProperty);

      this.firstProperty = portalReader.getCachedPublisher(Definitions.firstProperty);
      this.secondProperty = portalReader.getCachedPublisher(Definitions.secondProperty);
      this.thirdProperty = portalReader.getTable(Definitions.thirdProperty);

      // A null argument leads to a fresh holder preset to 60. A non-null holder is used as it is,
      // without any value being set on it.
      if ( valueSource != null )
      {
         this.valueSource = valueSource;
      }
      else
      {
         this.valueSource = new ValueHolder();
         Decimal defaultValue = new Decimal(60.0);

         this.valueSource.setValue(defaultValue);
      }

      // The listener is added to whichever holder was chosen, so a caller-supplied holder also
      // notifies this panel.
      this.valueSource.addListener(new ValueChangeHandler(this));

      // CircuitRowProvider receives this panel and the display map built from portalReader.
      CombinedTable rows =
          new CombinedTable(new CircuitRowProvider(this, displayMap));

      // The filtering uses firstColumnFlag together with the textSource holder, whose publisher
      // starts as an empty string.
      FilteredPublisher filteredRows =
          Filters
          .filter(rows, firstColumnFlag, textSource);
      // Typed text is limited to the length defined for the filter text. The document listener is
      // added only after setDocument, because listeners belong to a document, and one registered
      // on the replaced document would never fire.
      this.textField.setDocument(new Utf8LimitedDocument(Definitions.filterText.getLength()));
      this.textField.getDocument().addDocumentListener(new TextDocumentListener(this));

      // The icon gets 5 px of space on the left and right and 2 px below it. The title label is
      // indented 27 px from the left.
      iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 2, 5));

      titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 27, 0, 0));
      iconLabel.setIcon(ActionIcons.filterIcon16.getIcon());
      this.table = new FilterableTable(filteredRows);
      // With single selection and no column selection, a selection always covers exactly one whole
      // row.
      this.table.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.table.getTable().setColumnSelectionAllowed(false);

      // Columns appear in the order they are added: the four text columns, then the choice column,
      // which is the only one created with true.
      this.table.addColumn(new PublisherColumn(AttributeKeys.firstColumnTitle.format(false, new String[0]), firstColumnFlag, false));
      this.table.addColumn(new PublisherColumn(AttributeKeys.secondColumnTitle.format(false, new String[0]), secondColumnFlag, false));
      this.table.addColumn(new PublisherColumn(AttributeKeys.thirdColumnTitle.format(false, new String[0]), thirdColumnFlag, false));
      this.table.addColumn(new PublisherColumn(AttributeKeys.fourthColumnTitle.format(false, new String[0]), fourthColumnFlag, false));
      this.table.addColumn(new ChoiceField(AttributeKeys.selectColumnTitle.format(false, new String[0]), enabledFlag, true));
      // The icon sits west of the field and the title sits above both. This row goes above the
      // table in the root panel.
      this.inputRow.add(iconLabel, "West");
      this.inputRow.add(this.textField, "Center");
      this.inputRow.add(titleLabel, "North");
      this.rootPanel.add(this.inputRow, "North");
      this.rootPanel.add(this.table.getComponent(), "Center");
      // The name of the watched property is formatted from AttributeKeys.focusProperty.
      this.textField.addPropertyChangeListener(AttributeKeys.focusProperty.format(false, new String[0]), new RequestFocusListener(this));
      this.textField.addFocusListener(new TableSelectionFocusListener(this));
      // The selection listener is attached only after the columns and filter are set up.
      this.table.getTable().getSelectionModel().addListSelectionListener(new ColumnSelectionListener(this));
   }

   public final JComponent getComponent()
   {
      return rootPanel;
   }
}
