/*
 * Pulls one value object out of a protocol message.
 */
package wmt.radiodist.sensormodels;

import unnamed.MessageBase;

public abstract interface ValueExtractor
{
  public abstract Object extract(MessageBase message);
}
