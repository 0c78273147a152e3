package wmt.common.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A backup whose configuration starts with the protection mark is restored with the
 * password the user gives; any other is sent without one.
 */
public class PasswordPromptTest {

    @Test
    public void onlyAConfigurationStartingWithTheMarkIsProtected() {
        byte[] protectedConfig = {18, -19, 88, -3, 15, 66, 83, 121, 'x', 'y'};
        assertTrue(new PasswordPrompt().verify(protectedConfig));
        byte[] plainConfig = "# active configuration\n".getBytes();
        assertFalse(new PasswordPrompt().verify(plainConfig));
    }
}
