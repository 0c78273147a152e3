package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import syviza.definition.AttributeIds;
import wmt.common.framework.ConnectionManager;

/**
 * Job 26 (security key reset): the key the reset dialog sends goes through the session's
 * security login model (securityLoginModel, the dialog's channel) to the device as the terminal
 * login at the vendor level, decoded from its hex digits, and the model reports it taken (count 2,
 * the dialog's success).
 */
public class KeyResetTest {

    @Test
    public void theResetKeyIsWrittenAtTheVendorLevel() throws Exception {
        ProtocolChannel channel = (ProtocolChannel) DeviceSession.open(ComponentId.securityLoginModel);
        channel.writeString(UserRole.VENDOR, "0a0b0c");
        for (int i = 0; i < 300 && channel.getCount() == 1; i++)
            Thread.sleep(100);
        assertEquals(2, channel.getCount());
        Transaction reply = ConnectionManager.getInstance().getCurrentSession().sendAndWait(new Transaction(
            new OctetStringAttribute(ContextIdentifier.PRIMARY, AttributeIds.TERMINAL_LOGIN, UserRole.VENDOR.getLevel())),
            RequestFlags.of(GetRequestType.GET), 30000);
        assertArrayEquals(new byte[] {10, 11, 12}, ((OctetStringAttribute) reply.toEntryArray()[0]).getBytes());
    }
}
