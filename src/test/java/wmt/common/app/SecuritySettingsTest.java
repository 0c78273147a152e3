package wmt.common.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The session's user: its password digest and the permission gate the menus use
 * (matchesAnyFlag with the flags the login returned).
 */
public class SecuritySettingsTest {

    @Test
    public void onlyTheSetPasswordMatchesItsDigest() {
        SecuritySettings settings = new SecuritySettings();
        settings.setPassword("secret".toCharArray());
        assertTrue(settings.checkPassword("secret".toCharArray()));
        assertFalse(settings.checkPassword("Secret".toCharArray()));
    }

    /** Before a login (no user) everything is permitted; after it only what the flags allow. */
    @Test
    public void theGateFollowsTheLoggedInUsersFlags() {
        SecuritySettings settings = new SecuritySettings();
        settings.setFlags("0");
        assertTrue(settings.matchesAnyFlag(SecuritySettings.FLAG_4112));
        settings.setUserName("operator");
        settings.setFlags(String.valueOf(SecuritySettings.FLAG_2056));
        assertTrue(settings.matchesAnyFlag(SecuritySettings.FLAG_4112, SecuritySettings.FLAG_2056));
        assertFalse(settings.matchesAnyFlag(SecuritySettings.FLAG_4112, SecuritySettings.FLAG_8224));
    }
}
