/*
 * Produces label text for SDH and SONET multiplexing levels. lookupLabel picks a slot table by
 * mapping mode and bit rate, falling back to defaultTable, and returns the number stored at the
 * given row and column as a string. describeLabel maps a line number, hierarchy, container type
 * and bit rate to a fixed name. The constructor fills the three rows of defaultTable with
 * repeating counters.
 */
package wmt.common.framework;

import java.util.HashMap;
import java.util.Map;

import unnamed.Pair;
import unnamed.TransportHierarchy;
import unnamed.VcType;
import syviza.definition.MuxVirtualMappingMode;

public final class SdhLabelTable
{
   private final SlotTable defaultTable = new SlotTable(new int[0], new int[0]);

   private final SlotTable vcTable = new SlotTable(new int[]{21, 3, 1}, new int[]{3, 7, 3});

   private final SlotTable tuTable = new SlotTable(new int[]{28, 4, 1}, new int[]{3, 7, 4});

   /** Tables keyed by mapping mode and bit rate. */
   private Map tables;

   public SdhLabelTable()
   {
      this.tables = new HashMap();
      // Each fill call writes one row of defaultTable over the same 84 positions (4 × 7 × 3, and 4
      // × 21).
      fillDefaultTable(defaultTable);
      fillVcTable(defaultTable);
      fillTuTable(defaultTable);
      tables.put(Pair.create(MuxVirtualMappingMode.Klm, BitRateType.E1), vcTable);
      tables.put(Pair.create(MuxVirtualMappingMode.Klm, BitRateType.DS1), tuTable);
   }

   /**
    * Fills row 0 with the values 1 to 3, repeated.
    */
   private static void fillDefaultTable(SlotTable table)
   {
      // The position index equals 21*j + 3*k + l and runs from 0 to 83.
      int index = 0;
      for (int j = 0; j < 4; ++j)
      for (int k = 0; k < 7; ++k)
      for (int l = 0; l < 3; ++l)
         table.slots[0][index++] = l + 1;
   }

   /**
    * Fills row 1 with the values 1 to 7, each repeated three times.
    */
   private static void fillVcTable(SlotTable table)
   {
      int index = 0;
      for (int j = 0; j < 4; ++j)
      for (int k = 0; k < 7; ++k)
      for (int l = 0; l < 3; ++l)
         table.slots[1][index++] = k + 1;
   }

   /**
    * Fills row 2 with the values 1 to 4, each repeated 21 times.
    */
   private static void fillTuTable(SlotTable table)
   {
      int index = 0;
      for (int j = 0; j < 4; ++j)
      for (int k = 0; k < 21; ++k)
         table.slots[2][index++] = j + 1;
   }

   /** Lookup the label for the specified column, row, and hierarchy mode. */
   public final String lookupLabel(int column, int row, MuxVirtualMappingMode mode, BitRateType bitRate)
   {
      SlotTable table = (SlotTable)tables.get(Pair.create(mode, bitRate));
      if (table == null)
         table = defaultTable;

      // Rows 1 to 3 are accepted and map to slot rows 0 to 2; columns are 1-based and are not
      // checked here. On defaultTable, column 25 is index 24 = 21 + 3, so rows 1, 2 and 3 give
      // "1", "2" and "2".
      if (row <= 0 || row >= 4)
         throw new IllegalArgumentException();
      return String.valueOf(table.slots[row - 1][column - 1]);
   }

   /** Describe the label for the specified line, hierarchy level, and bit rate type. */
   public static String describeLabel(int line, TransportHierarchy hierarchy, VcType vcType, BitRateType bitRateType)
   {
      if (bitRateType == BitRateType.E1 || bitRateType == BitRateType.DS1)
      {
         if (hierarchy == TransportHierarchy.SDH)
            switch (line)
            {
               case 1:
                  if (vcType == VcType.VC4) return "TUG3";
                  if (vcType == VcType.VC3) return "VC3";
                  break;
               case 2: return "TUG2";
               // E1 yields TU12 and DS1 yields TU11; the SONET branch mirrors this with VT-2 and
               // VT-1.5.
               case 3: return (bitRateType == BitRateType.E1 ?  "TU12" : "TU11");
               default: break;
            }
         else
         {
            // Any hierarchy other than SDH takes this branch; with assertions disabled, other
            // values are treated as SONET.
            assert (hierarchy == TransportHierarchy.SONET);
            switch (line)
            {
               case 1: return "SPE";
               case 2: return "VT-G";
               case 3: return (bitRateType == BitRateType.E1 ? "VT-2" : "VT-1.5");
               default: break;
            }
         }
      }
      throw new IllegalArgumentException();
   }
}
