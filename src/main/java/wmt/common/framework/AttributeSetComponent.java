/*
 * Exception that carries a service name, passed to the superclass, and a MessageBuilder of
 * details. The details are either given whole or built from an array of lines.
 */
package wmt.common.framework;

public final class AttributeSetComponent extends ServiceException
{

    public AttributeSetComponent(String serviceName, MessageBuilder attributes)
    {
        super(serviceName);
        this.attributes = attributes;
    }

    /**
     * Each line gets its own MessageBuilder, with a newline between lines but not before the
     * first. So {"a", "b"} gives a, newline, b, and an empty array leaves an empty builder.
     */
    public AttributeSetComponent(String serviceName, String message[])
    {
        super(serviceName);
        attributes = new MessageBuilder();
        for(int index = 0; index < message.length; index++) {
            if(index != 0) {
                attributes.newline();
            }
            attributes.append((Object) new MessageBuilder(message[index]));
        }

    }

    public final MessageBuilder getResult()
    {
        return attributes;
    }

    /**
     * The key is not consulted, and the same builder as getResult comes back.
     */
    public final MessageBuilder getResultFor(String key)
    {
        return attributes;
    }

    private MessageBuilder attributes;
}
