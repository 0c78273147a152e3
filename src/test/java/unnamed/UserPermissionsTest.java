package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * The user security file ("usersecurity" in the working directory), read for one user.
 */
public class UserPermissionsTest {

    /** A blank line between two of the user's lines leaves both read. */
    @Test
    public void aBlankLineDoesNotEndTheRead() throws Exception {
        File file = new File("usersecurity");
        FileWriter writer = new FileWriter(file);
        try {
            writer.write("admin:first\n\nadmin:second:operators\n");
            writer.close();
            UserPermissions permissions = new UserPermissions();
            permissions.setUserName("admin");
            permissions.loadPermissions();
            assertEquals("[first, second:operators]", permissions.getEntries().toString());
        } finally {
            writer.close();
            file.delete();
        }
    }
}
