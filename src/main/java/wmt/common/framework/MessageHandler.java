/*
 * Callback with one method that receives a LabelListener to act on.
 */
package wmt.common.framework;

public interface MessageHandler
{
    void handle(LabelListener labellistener);
}
