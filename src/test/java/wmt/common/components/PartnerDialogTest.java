package wmt.common.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import unnamed.Applicability;
import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.CompatibleProtectionCalculator;
import unnamed.FrameworkNode;
import unnamed.ProtectionPairingTest;
import unnamed.ToggleableType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * RAC 2's partner dialog lists only the partners it can pair with (RAC 3, not
 * the DAC GE in slot 1 nor an ODU), and a partner chosen with a type it can't take is refused with
 * its reason (the dialog's OK stays off), where the refusal gave no value and no text.
 */
public class PartnerDialogTest {

    private static ToggleableType choose(Publisher mapping, ContextId partner, ProtectionType type) {
        return (ToggleableType) new PartnerDialog.PartnerTypeFunction().evaluate(
            new Publisher[] { mapping, new Constant(partner), new Constant(new RingGroup(type)) });
    }

    @Test
    public void onlyPartnersThatCanPairAreListedAndARefusalSaysWhy() throws Exception {
        // The dialog's partner map for RAC 2, as the dialog makes it.
        Publisher mapping = CompatibleProtectionCalculator.createOperator(ProtectionPairingTest.rac2(), new Constant(ContextId.SLOT2));
        // On the event thread, as the dialog listens: the chain it computes reads tables the event thread fills.
        javax.swing.SwingUtilities.invokeAndWait(() -> mapping.addListener(new Notifiable() {
            public void update() {
            }
        }));
        for (int i = 0; i < 300 && !mapping.hasValue(); i++)
            Thread.sleep(100);
        Applicability partners = (Applicability) new OperationExpression(new PartnerDialog.PartnerFilter(), mapping).getValue();
        assertTrue(partners.applies(new FrameworkNode(ContextId.SLOT3)));
        assertFalse(partners.applies(new FrameworkNode(ContextId.SLOT1)));
        assertFalse(partners.applies(new FrameworkNode(ContextId.forName("odu3"))));

        assertTrue(choose(mapping, ContextId.SLOT3, ProtectionType.HOT_STANDBY).isEnabled());
        for (ToggleableType refused : new ToggleableType[] { choose(mapping, ContextId.SLOT1, ProtectionType.HOT_STANDBY),
                choose(mapping, ContextId.SLOT3, ProtectionType.RING_PROTECTION) }) {
            assertFalse(refused.isEnabled());
            assertEquals(AttributeKeys.incompatibleCircuitDescription.format(false), refused.getReason());
        }
    }
}
