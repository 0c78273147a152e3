package wmt.common.components;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import syviza.definition.ObjectDef;

/**
 * Performance history: each link kind builds its component of a period from a row of the
 * history table; a kind whose component is not read from rows makes none.
 */
public class LinkTypeTest {

    @Test
    public void theItemRegistryKindMakesNoComponentFromARow() {
        assertNull(LinkType.SIXTH_KIND.create(null, 0, new ObjectDef[0]));
    }
}
