/*
 * Builds a titled Swing panel of labels, three slot selector widgets, an error field, a
 * four-column table and an action button, and wires them to publishers drawn from a Scope. The
 * constructor only lays the components out on a GridBag grid; nothing shows data until
 * bindPublishers is called with the scope. bindPublishers creates the rate publishers, binds each
 * widget and gives the table its source. configureLabels adds keyboard mnemonics and does not
 * depend on binding. Helper objects created in bindPublishers receive the panel itself, after
 * rxRateSource and txRateSource have been set.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.diagnostics.ethernet.EthernetStatusSources;
import portal.publishers.Attribute;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.DependentParameterSet;
import portal.publishers.FilteredPublisher;
import portal.publishers.MultiplyOperator;
import portal.publishers.OperandWrapper;
import portal.publishers.OperationExpression;
import portal.publishers.PublisherCombiner;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.PublisherModel;
import portal.publishers.SimpleAttribute;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.LabeledField;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.TextLabelWidget;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

public final class EthernetSettingsPanel
implements Widget
{
  private final Container2 panel;
  private final DimmableLabel rateLabel;
  private final DimmableLabel txLabel;
  private final DimmableLabel rxLabel;
  private final DimmableLabel rxUnitLabel;
  private final DimmableLabel txUnitLabel;
  private FilterableTable form;
  private static final ObjectDef rateDefinition = ObjectDefs.RATE;
  public static final ObjectDef vcsDefinition = ObjectDefs.VCS;
  /**
   * Attribute keys built from localized text. The same two instances name table columns in the
   * constructor and are given providers in bindPublishers, so each column and its provider share
   * one key object.
   */
  private static final Attribute rateKeyPublisher = 
    new SimpleAttribute(AttributeKeys.RATE_KEY_ATTRIBUTE.getText(false, new String[0]), false);
  private static final Attribute unitPublisher = 
      new SimpleAttribute(AttributeKeys.UNIT.getText(false, new String[0]), false);
  private static final ObjectDef errorDefinition = ObjectDefs.ERRORS;
  private LabeledField errorField;
  private SlotSelectorWidget inPanel;
  private SlotSelectorWidget outPanel;
  private SlotSelectorWidget errorPanel;
  private TextLabelWidget actionButton;
  /**
   * Package-private and null until bindPublishers runs; they are assigned there before the panel
   * is passed to any helper.
   */
  Publisher rxRateSource;
  Publisher txRateSource;
  private Publisher combinedSource;
  private ComponentBinder binder;


  /**
   * Grid layout: row 0 holds the rate label, inPanel, and the error field's label and component in
   * columns 3 and 4. Row 1 holds the tx label, errorPanel and a unit label. Row 2 holds the rx
   * label, outPanel and the other unit label. The table fills row 3 and the action button row 4.
   */
  public EthernetSettingsPanel()
  {
   this.panel = new Container2( new GridBagLayout() );
   this.rateLabel = new DimmableLabel( (AttributeKeys.RATE_LABEL).getText(false, new String[0]) );
   this.txLabel = new DimmableLabel( (AttributeKeys.TX_LABEL).getText(false, new String[0]) );
   this.rxLabel = new DimmableLabel( (AttributeKeys.RX_LABEL).getText( false, new String[0] ) );
   // Both unit labels start as Mbps; only txUnitLabel is later driven, through the binder in
   // bindPublishers, and nothing here changes rxUnitLabel again.
   this.rxUnitLabel = new DimmableLabel( "Mbps" );
   this.txUnitLabel = new DimmableLabel ("Mbps");
  
   { this.panel.setBorder( BorderFactory.createTitledBorder( (AttributeKeys.PANEL_TITLE).getText(false, new String[0]) ) ); }
   this.inPanel = new SlotSelectorWidget();
   this.outPanel = new SlotSelectorWidget();
   this.errorPanel = new SlotSelectorWidget();
   this.actionButton = new TextLabelWidget( (AttributeKeys.ACTION_LABEL).getText(false, new String[0]) );
   this.binder = new ComponentBinder();
  
   this.inPanel.setWidth( 3 );
   this.outPanel.setWidth( 3 );
   this.errorPanel.setWidth( 4 );
  
   this.errorField = new LabeledField( EthernetSettingsPanel.errorDefinition, (AttributeKeys.ERRORS_LABEL).getText( false, new String[0]) );
   this.panel.add( this.rateLabel, GridBagBuilder.of( 0, 0 ).setAnchorNorthWest().getConstraints() );
   this.panel.add(this.inPanel.getComponent(), GridBagBuilder.of(1,
     0).setAnchorWest().getConstraints());
   this.panel.add(this.errorField.getLabel(), GridBagBuilder.of(3,
     0).setAnchorNorthEast().getConstraints());
   this.panel.add(this.errorField.getComponent(), GridBagBuilder.of(4,
     0).setPaddingFlags(true,
     true, false,
     true).setAnchorNorthEast().expandHorizontal().fillVertical().getConstraints());
   this.panel.add( this.txLabel, GridBagBuilder.of( 0, 1 ).setAnchorNorthWest().getConstraints() );
   this.panel.add(this.errorPanel.getComponent(), GridBagBuilder.of(1,
     1).setAnchorNorthWest().getConstraints());
   this.panel.add( this.rxUnitLabel, GridBagBuilder.of( 2, 1 ).setAnchorNorthWest().getConstraints() );
   // Each label is tied to the editor of the widget on its own grid row: rxLabel to outPanel,
   // rateLabel to inPanel and txLabel to errorPanel.
   this.rxLabel.setLabelFor(this.outPanel.getCombo().getEditor());
   this.rateLabel.setLabelFor(this.inPanel.getCombo().getEditor());
   this.txLabel.setLabelFor(this.errorPanel.getCombo().getEditor());
   this.panel.add( this.rxLabel, GridBagBuilder.of( 0, 2 ).setAnchorNorthWest().getConstraints() );
   this.panel.add(this.outPanel.getComponent(), GridBagBuilder.of(1,
    2).setAnchorNorthWest().getConstraints());
   this.panel.add( this.txUnitLabel, GridBagBuilder.of( 2, 2 ).setAnchorNorthWest().setRelativeWidth().getConstraints() );
  
   this.form = new FilterableTable( null, true, 4 );
   this.form.addColumn( new PublisherColumn( (AttributeKeys.UNIT).getText(false, new String[0]), EthernetSettingsPanel.unitPublisher, false));
   this.form.addColumn( new PublisherColumn( (AttributeKeys.RATE_COLUMN).getText(false, new String[0]), EthernetSettingsPanel.rateDefinition, true ) );
   this.form.addColumn( new EditableColumn( "VCs", EthernetSettingsPanel.vcsDefinition, 0, 2 ) );
   this.form.addColumn( new PublisherColumn( (AttributeKeys.RATE_KEY_COLUMN).getText(false, new String[0]), EthernetSettingsPanel.rateKeyPublisher, false ) );
   this.panel.add( this.form.getComponent(), new GridBagBuilder( 0, 3, (byte)0 ).setPaddingFlags( true, true, false, true ).setAnchorWest().fillHorizontalExpand().setRelativeWidth().getConstraints() );
   this.panel.add( this.actionButton.getComponent(), new GridBagBuilder( 0, 4, (byte)0 ).alignBottom().setAnchorWest().setRelativeWidth().getConstraints() );
  }

  public final JComponent getComponent()
  {
    return this.panel;
  }

  /**
   * Only the three row labels get mnemonics; the unit labels and the error field's label get none.
   */
  public final void configureLabels(MnemonicManager _mnemonics)
  {
    _mnemonics.registerLabel( this.rxLabel, 'S' );
    _mnemonics.registerLabel( this.txLabel, 'a' );
    _mnemonics.registerLabel( this.rateLabel, 'r' );
  }

  /**
   * Must run after construction for the widgets to show data; each call builds new expressions and
   * rebinds every widget, the table and the binder.
   */
  public final void bindPublishers(final Scope _downloadStatus)
  {
    // _setParam feeds three consumers: the CountTrueFunction expression _rate, the action button
    // and the button's handler.
    final ParameterSet _setParam = _downloadStatus.getParameters( new ObjectDef[] { ObjectDefs.ENABLED_FLAGS } );
    final OperationExpression _rate = new OperationExpression( new OperandWrapper( _setParam ), new CountTrueFunction() );
    final Publisher _rate2 = _downloadStatus.getCachedPublisher(ObjectDefs.IN_SETTING);
    final Publisher _errors = _downloadStatus.getCachedPublisher(ObjectDefs.ERRORS);
    this.txRateSource = _downloadStatus.getCachedPublisher(ObjectDefs.TX_RATE);
    // rxRateSource is a totalizer over the registry and context; combinedSource is that total
    // passed through DecimalFactorFunction.
    this.rxRateSource = _downloadStatus.getMappedPublisher( ObjectDefs.tributaryType, wmt.common.framework.BitRateType.TRIBUTARY_TYPE );
    this.combinedSource = new OperationExpression( this.rxRateSource, new DecimalFactorFunction() );
    // _scale joins both rate publishers and becomes outPanel's fourth binding below.
    final Publisher _scale = PublisherCombiner.combine( this.rxRateSource, this.txRateSource );
  
    this.inPanel.bind( null, new Constant( new Decimal( 255.0 ) ), null, _rate2 );
    this.outPanel.bind( this.combinedSource, this.combinedSource, this.combinedSource, _scale );
    this.errorField.bindTo( _errors );
  
    final ParameterSet _protocolSet = _downloadStatus.getParameters( EthernetStatusSources.PROTOCOL_IDS );
    // The protocol parameters are wrapped with both rate publishers as dependencies, forming the
    // model that later feeds the table.
    final PublisherModel _statsModel = new PublisherModel( new DependentParameterSet( _protocolSet, new Dependency[] { this.rxRateSource, this.txRateSource } ) );
    _statsModel.setProvider( EthernetSettingsPanel.rateKeyPublisher, new BandwidthCellValue( this ) );
    _statsModel.setProvider( EthernetSettingsPanel.unitPublisher, new IndexLabelFormatter() );
  
    this.actionButton.bindWithHook( _setParam,
      new ActionButtonHandler(this, _setParam ));
  
    // _bandwidthSource filters _statsModel using _rate and is shared: the table shows it, and
    // _sizeSource wraps it as the third of its operands.
    final FilteredPublisher _bandwidthSource = new FilteredPublisher( _statsModel, _rate, new DefaultPublisherSource( this ) );
    final OperationExpression _sizeSource = new OperationExpression( new Publisher[] { this.rxRateSource, this.txRateSource, new OperandWrapper( _bandwidthSource ) }, new ScaledSizeAllocator()  );
    // Combines combinedSource, _rate and a constant 2 with MultiplyOperator; the result is
    // errorPanel's second source, with _sizeSource as its fourth.
    final OperationExpression _errorRate = new OperationExpression( this.combinedSource, _rate, new Constant( new Decimal( 2.0 ) ), new MultiplyOperator() );
    this.errorPanel.bind( null, _errorRate, this.combinedSource, _sizeSource );
  
    this.form.setSource( _bandwidthSource );
  
    // The updater is built from txUnitLabel and both rate publishers; the binder links the label
    // to it through the updater's getOperands().
    final MbpsLabelUpdater _mbpsLabel = new MbpsLabelUpdater( this.txUnitLabel, this.rxRateSource, this.txRateSource );
    this.binder.bind( _mbpsLabel.getOperands(), this.txUnitLabel, _mbpsLabel );
  }
}
