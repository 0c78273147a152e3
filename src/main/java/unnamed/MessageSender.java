/*
 * Queues integer attributes for one context and instance on a transaction. Static helpers add
 * single values and read the first object, or a matching object, out of an object array. sendPair
 * fixes the order in which two related values are queued.
 */
package unnamed;

import java.util.Arrays;

import syviza.definition.ObjectDef;

public final class MessageSender
    {
    	private final Transaction transaction;
        private final ContextIdentifier contextId;
        private final int instance;

        /**
         * Instances come only from create; the three values stay fixed for the sender's life.
         */
        private MessageSender(final Transaction pool,
            final ContextIdentifier pid,
            final int inst)
            {
                transaction = pool;
                contextId = pid;
                instance = inst;
            }

        public static MessageSender create(final Transaction argEncoderPool,
            final ContextIdentifier pid, final int inst)
            {
                return new MessageSender(argEncoderPool, pid, inst);
            }

        private void sendOne(final ObjectDef objId, final int value)
            {
                // Uses the sender's own transaction, context and instance.
                sendSingle(transaction, contextId, objId, instance, value);
            }

        public static void sendSingle(final Transaction pool,
            final ContextIdentifier pid,
            final ObjectDef objId, final int inst,
            final int value)
            {
                // Each call builds a new attribute, sets its value and adds it to the transaction,
                // so values are queued in call order.
                final IntegerAttribute intAttr = new IntegerAttribute(pid, objId, inst);
                intAttr.setInt(value);
                pool.add(intAttr);
            }

        // A zero primary value is sent first, otherwise the secondary value goes first
        public final void sendPair(final ObjectDef primaryObjId,
            final int primaryValue,
            final ObjectDef secondaryobjid,
            final int secondaryValue)
            {
                // Example: primary 0 with secondary 2 queues primary then secondary, while primary
                // 5 queues secondary then primary.
                if (primaryValue == 0)
                    {
                        sendOne(primaryObjId, primaryValue);
                        sendOne(secondaryobjid, secondaryValue);
                    }
                else
                    {
                        sendOne(secondaryobjid, secondaryValue);
                        sendOne(primaryObjId, primaryValue);
                    }
            }

        public static int getFirstInt(final Object[] objects)
            {
                if (objects.length == 0)
                    {
                        // With assertions off, an empty array gives -1 instead of failing.
                        assert false;
                        return -1;
                    }
                // Only the first element is read, and it has to be a MessageBase.
                final IntValue firstObject = ((MessageBase)objects[0])
                    .getInstance();
                return firstObject.getInt(0);
            }

        public static IntValue getFirstBody(final Object[] objects)
            {
                if (objects.length == 0)
                    {
                        assert false;
                        // With assertions off, an empty array gives a new IntValue of 0.
                        return new IntValue(0);
                    }
                return ((MessageBase)objects[0]).getInstance();
            }

        public static MessageBase findObject(final Object[] array, final ObjectDef id)
            {
                for (int count = 0; count < array.length; count++)
                    {
                        final MessageBase remoteObject = (MessageBase)array[count];
                        // Returns the first object whose definition equals the id; later matches
                        // are ignored.
                        if (remoteObject.getDefinition().equals(id)) return remoteObject;
                    }
                // With assertions off, a missing id returns null, so callers have to handle null.
                assert false : "ObjectId " + id.getObjectId() + " not found in objects " + Arrays.asList(array);
                return null;
            }
    }
