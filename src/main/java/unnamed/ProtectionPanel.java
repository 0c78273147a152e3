/*
 * Panel that shows a protected service group as three tabs (protection, primary and secondary),
 * each holding one of the group's delegate panels. setEnabled drives the enabled state of all
 * three delegates together through a validity group. execute refreshes tab titles and availability
 * from the group's descriptor, relying on the tab order set up in the constructor.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

import wmt.common.gui.utilities.GridBagBuilder;

final class ProtectionPanel
  extends ProtectedServicePanel
{
  ProtectionPanel( final ProtectedServiceGroup group )
  {
    super( group );

    _group = group;

    _tabs = new JTabbedPane();

    _enabler = new ComponentValidityGroup();
    _enabler.addComponent( group.protectionDelegate );
    _enabler.addComponent( group.primaryDelegate );
    _enabler.addComponent( group.secondaryDelegate );
    // The delegates start disabled, which matches the setEnabled(false) call at the end of the
    // constructor.
    _enabler.setEnabledState( false);

    group.protectionDelegate.setBorder(
      BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );

    group.primaryDelegate.setBorder(
      BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );

    group.secondaryDelegate.setBorder(
      BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );

    // The tabs are added in this order because execute addresses them by index 0, 1 and 2.
    _tabs.addTab(
        AttributeKeys.PROTECTION_TAB.get(false),
        group.protectionDelegate );

    _tabs.addTab(
        AttributeKeys.PRIMARY_TAB.get(false),
        group.primaryDelegate );

    _tabs.addTab(
        AttributeKeys.SECONDARY_TAB.get(false),
        group.secondaryDelegate );

    this.setLayout( new GridBagLayout() );

    this.add( _tabs,
      new GridBagBuilder(
        0,
        0,
        (byte) 0 )
        .fillHorizontalExpand()
        .getConstraints() );

    this.setEnabled( false  );
  }

  public final void setEnabled( final boolean enable )
  {
    // The delegate panels are switched together with this panel through the validity group.
    _enabler.setEnabledState(enable);
    super.setEnabled( enable );
  }

  public final void execute()
  {
    // Titles look like the descriptor ID followed by two spaces and "[Protection]".
    _tabs.setTitleAt(
        0,
        _group.descriptor.getID() + "  [Protection]" );

    _tabs.setTitleAt(
        1,
        _group.primaryService.getTitle() + "  [" +
          _group.descriptor.getProtectionType().getPrimaryDescription() +
          ']' );

    // The primary tab stays usable only while the descriptor's first child service is available;
    // the descriptor needs at least two children, or these index lookups throw.
    _tabs.setEnabledAt(
        1,
        _group.descriptor.getChildren()[0].getServiceState().isAvailable() );

     _tabs.setTitleAt(
        2,
        _group.secondaryService.getTitle() + "  [" +
          _group.descriptor.getProtectionType().getSecondaryDescription() +
          ']' );

    _tabs.setEnabledAt(
        2,
        _group.descriptor.getChildren()[1].getServiceState().isAvailable() );
  }

  private JTabbedPane _tabs;
  private ComponentValidityGroup _enabler;
  private ProtectedServiceGroup _group;
}
