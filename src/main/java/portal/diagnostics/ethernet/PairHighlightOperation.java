/*
 * Produces the connector renderers that link the on-screen components of enabled ports sharing a
 * port group. Its three operands are the slot-to-ComponentPair map, the port-group list and a
 * slot-to-enabled map. operate reads all three on each call and returns a fresh list, and inverse
 * does nothing, so the result can only be read.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.ConnectorRenderer;
import unnamed.OutlineStyle;
import unnamed.PublisherBuilder;
import unnamed.Scope;
import unnamed.Slot;

final class PairHighlightOperation
   implements TwoWayOperation
{
   private final OutlineStyle palette;
   private final Publisher componentMap;
   private final Publisher selectionState;
   private final Publisher groups;
   private final Color[] colors;

   /**
    * The palette gets a shadow once, here; colors are used in turn per group, so at least one must
    * be given or operate divides by zero.
    */
   public PairHighlightOperation( Publisher componentMap, Scope context, OutlineStyle palette, Color ... colors )
   {
      this.colors = colors;
      this.palette = palette.withShadow();
      this.componentMap = componentMap;
      groups = portal.config.ethernet.qos.PortGroupColumn.createWithIndex( context );
      // Combines the loaded port configs, keyed by PORT_KEY, with their enabled column, giving the
      // Boolean per slot that operate looks up.
      selectionState = PublisherBuilder.createCombined( portal.config.ethernet.qos.EthernetPortConfigs.loadPortConfigs( context ), portal.config.ethernet.qos.EthernetPortConfigs.PORT_KEY, portal.config.ethernet.qos.EthernetPortConfigs.configTable.enabled() );
   }

   /**
    * These are the publishers operate reads.
    */
   public final Operand[] getOperands()
   {
      return new Operand[] {
         componentMap, groups, selectionState
      };
   }

   public final void inverse( Object obj )
   {
   }

   /**
    * Builds a connector between every two enabled ports of each group holding more than one port,
    * each group in the next color.
    */
   public final Object operate()
   {
      ArrayList list = new ArrayList();
      Iterator itr = ( (Map)componentMap.getValue() ).values().iterator();
      while ( itr.hasNext() )
         list.add( ( (ComponentPair)itr.next() ).getPrimaryComponent() );
      // Every connector uses the shadowed palette at width 1.2, with only the fill color changing
      // per group.
      OutlineStyle outlinestyle = palette.withWidth( 1.2F );
      OutlineStyle outlinestyle1 = new OutlineStyle( outlinestyle );
      Collections.unmodifiableList( list );
      OutlineStyle outlinestyle2 = outlinestyle1;
      // Each slot in a group must have a Boolean here, or unboxing throws NullPointerException.
      Map map = (Map)selectionState.getValue();
      ArrayList list2 = new ArrayList();
      int i = 0;
      itr = ( (List)groups.getValue() ).iterator();
      do
      {
         if ( !itr.hasNext() )
            break;
         List list3;
         if ( ( list3 = (List)itr.next() ).size() > 1 )
         {
            // The index advances only for groups with more than one port, so with three colors the
            // fourth such group reuses colors[0].
            OutlineStyle outlinestyle3 = outlinestyle2.withFillColor( colors[i++ % colors.length] );
            for ( int j = 0; j < list3.size(); j++ )
            {
               Slot slot = (Slot)list3.get( j );
               JComponent jcomponent;
               // The slot must be a key of the component map, or the cast value is null and
               // getPrimaryComponent throws.
               if ( ( jcomponent = ( (ComponentPair)( (Map)componentMap.getValue() ).get( slot ) ).getPrimaryComponent() ) != null )
               {
                  // Starting k at j + 1 visits each unordered pair once: a group of three enabled
                  // ports gives three connectors.
                  for ( int k = j + 1; k < list3.size(); k++ )
                  {
                     Slot otherSlot = (Slot)list3.get( k );
                     JComponent jcomponent1;
                     if ( ( jcomponent1 = ( (ComponentPair)( (Map)componentMap.getValue() ).get( otherSlot ) ).getPrimaryComponent() ) != null && ( (Boolean)map.get( slot ) ).booleanValue() && ( (Boolean)map.get( otherSlot ) ).booleanValue() )
                        list2.add( new ConnectorRenderer( jcomponent, jcomponent1, outlinestyle3 ) );
                  }
               }
            }
         }
      } while ( true );
      return list2;
   }

}
