package unnamed;

/**
 * This channel sends text and byte messages.
 *
 */
public interface ProtocolChannel extends wmt.common.framework.NamedModel
{

  /**
   * Sends a text message.
   * @param sender Role of the sender.
   * @param message Message to be sent.
   */
  public void writeString(UserRole sender, String message);

  /**
   * Sends a byte message.
   * @param sender Role of the sender.
   * @param message Bytes to be sent.
   */
  public void writeBytes(UserRole sender, byte[] message);

  /**
   * Returns the count of this channel.
   */
  public int getCount();

  /**
   * Returns the handle of this channel.
   * @return Handle object.
   */
  public UserRole getHandle();

  /**
   * Closes this channel.
   */
  public void close();
}
