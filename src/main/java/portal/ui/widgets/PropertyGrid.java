/*
 * Lays out two widget sections from one data source in a single panel, the primary built into grid
 * column 2 and the secondary into column 3. populate refills each section's field map for a scope
 * and passes both maps to the layout, with a flag telling whether the secondary section was
 * filled.
 */
package portal.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import unnamed.ContextRouter;
import unnamed.SectionGridColumn;
import unnamed.Scope;

import wmt.common.framework.ProtectionType;

public final class PropertyGrid
{
  private final WidgetBuilder primarySection;
  private final WidgetBuilder secondarySection;
  private final TableLayout layout = new TableLayout(6, 6);

  private final JPanel panel = new JPanel(this.layout);

  private final Map primaryFields = new HashMap();
  private final Map secondaryFields = new HashMap();

  public PropertyGrid(DataSource source)
  {
    this.primarySection = source.getSource();
    this.secondarySection = source.getSource();

    this.primarySection.build(this.panel, new SectionGridColumn(2));
    this.secondarySection.build(this.panel, new SectionGridColumn(3));
  }

  public final void populate(Scope scope, ContextRouter router, ProtectionType type)
  {
    // Both maps are cleared first, so fields from a previous scope never linger.
    this.primaryFields.clear();
    this.secondaryFields.clear();

    if (scope.isBatched())
    {
      // Only a batched scope under ring protection is split, first part to the primary section and
      // second to the secondary; every other case fills the primary alone and leaves the secondary
      // map empty.
      if (type == ProtectionType.RING_PROTECTION)
      {
        this.primarySection.build(scope.getFirstPart(), router, this.primaryFields);
        this.secondarySection.build(scope.getSecondPart(), router, this.secondaryFields);

        this.layout.setComponentValues(true, this.primaryFields, this.secondaryFields);
      }
      else
      {
        this.primarySection.build(scope, router, this.primaryFields);

        this.layout.setComponentValues(false, this.primaryFields, this.secondaryFields);
      }
    }
    else
    {
      this.primarySection.build(scope, router, this.primaryFields);

      this.layout.setComponentValues(false, this.primaryFields, this.secondaryFields);
    }
  }

  public final JPanel getPanel()
  {
    return this.panel;
  }
}
