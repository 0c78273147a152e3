/*
 * Contract for anything that supplies its text through getText.
 */
package wmt.common.framework;

public abstract interface Describable
{
  public abstract String getText();
}
