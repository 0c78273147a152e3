/*
 * A service-availability source with an int getter and setter, plus a shared flag array.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface ByteFlagSource extends ServiceAvailability 
{
   /**
    * Interface fields are implicitly static and final, but the array's single element remains
    * writable and is shared.
    */
   byte flags[] = { 0 };
  
   int getValue2();		
   
   void setValue(int value);
}
