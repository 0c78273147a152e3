package unnamed;

/**
 * Host of configuration records with selection, record, target and time stamp.
 */
public interface ContentHost   {

   /**
    * The parameter named index takes a whole record.
    */
   void setItem(ConfigurationRecord index);

   ConfigurationRecord getItem(int index);

   void clearSelection();

   boolean hasSelection();

   /**
    * Set the record.
    */
   boolean setRecord(wmt.common.framework.ServiceCondition openRecord);

   wmt.common.framework.ServiceCondition getRecord();

   /**
    * @return True if the host is enabled.
    */
   boolean isEnabledState();

   /**
    * Set the target.
    */
   boolean setTarget(wmt.common.framework.LineCode target);

   /**
    * Get the target.
    */
   wmt.common.framework.LineCode getTarget();

   /**
    * Set time stamp.
    *
    * @param timeTick New time stamp.
    */
   boolean setTimestamp(long timeTick);

   /**
    * Get the time stamp
    */
   long getTimestamp();

   int getCount();

   boolean isEditable();
}
