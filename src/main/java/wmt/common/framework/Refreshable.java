/*
 * Anything whose state can be refreshed on request.
 */
package wmt.common.framework;

public interface Refreshable
{
   void refresh();
}
