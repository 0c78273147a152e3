package unnamed;

/**
 * The duplex and speed pairs an Ethernet port may be set to, in the order EthernetQosPanel
 * offers them: auto-negotiation first.
 */
final class DuplexSpeedChoices {
    private DuplexSpeedChoices() {
    }

    static Object[] getChoices() {
        return new EthernetPortDuplexSpeed[] {EthernetPortDuplexSpeed.AUTO_NEGOTIATE, EthernetPortDuplexSpeed.HALF_DUPLEX_1000,
            EthernetPortDuplexSpeed.FULL_DUPLEX_100, EthernetPortDuplexSpeed.FULL_DUPLEX_10, EthernetPortDuplexSpeed.HALF_DUPLEX_100,
            EthernetPortDuplexSpeed.HALF_DUPLEX_10};
    }
}
