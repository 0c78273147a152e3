/*
 * IOException that carries a summary as its message plus a separate detail text.
 */
package wmt.common.framework;

import java.io.IOException;

import unnamed.AttributeKeys;

public class ConfigurationException extends IOException 
{
   private String detail; 

   public ConfigurationException()
   {
	   // Summary and detail both come from localized texts; the detail joins the start and end
	   // texts with nothing between them.
	   this(AttributeKeys.configurationErrorSummary.format(false, new String[0]), 
			   new StringBuffer().append(AttributeKeys.configurationErrorDetailStart.format(false, new String[0])).
			   append(AttributeKeys.configurationErrorDetailEnd.format(false, new String[0])).toString()); 
   }

   public ConfigurationException(final String message)
   {
      // Uses the one message as both summary and detail.
      this(message, message);
   }

   public ConfigurationException(String summary, String detail)
   {
      super(summary);
      this.detail = detail;
   }
   
   public final String getDetail()
   {
      return this.detail;
   }
}
