/*
 * Lays out dialog buttons in a GridBag panel, either in one row or, when compact, in one column.
 * Each button or spacer is placed at a grid index equal to the panel's current component count.
 * Every item after the first is set 6 pixels apart. A button can become the default of the root
 * pane of the dialog or frame passed in.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import wmt.common.gui.utilities.GridBagBuilder;

public final class DialogButtonBar
{
  private final Container2 layout = new Container2(new GridBagLayout());
  private final JRootPane rootPane;
  // true stacks the buttons in one column instead of one row
  private final boolean compact;
  
  public DialogButtonBar()
  {
    this.rootPane = null;
    this.compact = false;
  }
  
  /**
   * Produces a stacked, compact bar with no root pane.
   */
  public DialogButtonBar(boolean compactMode)
  {
    this.compact = true;
    this.rootPane = null;
  }
  
  public DialogButtonBar(JDialog dialog)
  {
    this(dialog, false);
  }
  
  private DialogButtonBar(JDialog dialog, boolean flag)
  {
    this.compact = false;
    
    this.rootPane = dialog.getRootPane();
  }
  
  public DialogButtonBar(JFrame frame)
  {
    this(frame, false);
  }
  
  private DialogButtonBar(JFrame frame, boolean flag)
  {
    this.compact = false;
    
    this.rootPane = frame.getRootPane();
  }
  
  /**
   * makeDefault must be false for bars built without a dialog or frame, since rootPane is then
   * null and setDefaultButton would throw NullPointerException.
   */
  public final JButton addButton(String label, ActionListener listener, boolean makeDefault)
  {
    JButton button = new JButton(label);
    button.addActionListener(listener);
    
    Container2 panel = this.layout;
    
    Insets insets;
    if (this.compact)
    {
      // Both nextRow calls return the same value because the button is not added yet; for example,
      // the third button gets row 2 and a 6-pixel top inset.
      insets = new Insets(this.nextRow() == 0 ? 0 : 6, 0, 0, 0);
      Object gbc = new GridBagBuilder(0, this.nextRow(), (byte)0).setSpan(1, 1).setInsets(insets).fillVertical().getConstraints();
      panel.add(button, gbc);
    }
    else
    {
      insets = new Insets(0, this.nextColumn() == 0 ? 0 : 6, 0, 0);
      Object gbc = new GridBagBuilder(this.nextColumn(), 0, (byte)0).setInsets(insets).getConstraints();
      panel.add(button, gbc);
    }
    
    if (makeDefault)
    {
      rootPane.setDefaultButton(button);
    }
    
    return button;
  }
  
  public final void addSpacer()
  {
    Container2 panel = this.layout;
    
    // In row mode the spacer takes the next column and absorbs extra width, pushing later buttons
    // right; it also counts as a component, so it shifts the index of every later item.
    Object gbc = new GridBagBuilder(this.nextColumn(), this.nextRow(), (byte)0).fillHorizontalExpand().getConstraints();
    panel.add(new SpacerPanel(), gbc);
  }
  
  /**
   * Column and row both derive from the component count, so the index never repeats as long as
   * items are only added, never removed.
   */
  private int nextColumn()
  {
    if (this.compact)
    {
      return 0;
    }
    return this.layout.getComponentCount();
  }
  
  private int nextRow()
  {
    if (this.compact)
    {
      return this.layout.getComponentCount();
    }
    return 0;
  }
  
  public final Container2 getLayout()
  {
    return this.layout;
  }
}
