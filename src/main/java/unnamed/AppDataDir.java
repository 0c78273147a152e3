/*
 * Returns the application data directory, whose path comes from a localized setting, and creates
 * that single directory when it does not yet exist.
 */
package unnamed;

import java.io.File;

public final class AppDataDir
{

    // Fields

    private static AppDataDir instance = new AppDataDir();
    
    
    // Methods
    
    public static File getAppDir()
    {
      final File appdir = new File(AttributeKeys.appDataDirPath.format(false, new String[0]));
        if (!appdir.exists())
          appdir.mkdir();

        assert appdir.isDirectory();

        return appdir;
    }
}
