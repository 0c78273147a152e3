/*
 * Abstract checked exception whose subclasses supply a MessageBuilder result, either overall or
 * for a given result id.
 */
package wmt.common.framework;

public abstract class ServiceException extends Exception
{
   public ServiceException(String message)
   {
      super(message);
   }

   public abstract MessageBuilder getResult();

   public abstract MessageBuilder getResultFor(String resultId);
}
