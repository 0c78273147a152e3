package wmt.common.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import portal.help.HelpVersionChecker;
import portal.help.HtmlHelpSubsystem;

import unnamed.RateSelectionModel;
import unnamed.MainFrame;
import unnamed.ObjectDefinitions;
import unnamed.Scope;
import unnamed.Messages;

import wmt.common.framework.Version;

/**
 * Main hub for help services.  This class finds out which help is installed
 * and lazily creates the <code>HelpSubsystem</code> used by the application.
 */
public final class HelpManager implements HelpVersionChecker {

	// What gets executed to create the help subsystem
	private final String HELP_SUBSYSTEM_CLASS_NAME = 
		"wmt.reflection.WorkingHelpSubsystem";
	
   static final String HELP_NOT_INSTALLED_TITLE = Messages.HELP_NOT_INSTALLED_TITLE.format(false, new String [0]); 
   private static final String JAVA_HELP_JAR = File.separator + 
   		"lib" + File.separator + Messages.HELP_LIB_DIRECTORY.format(false, new String [0]) + File.separator + "jh.jar";
   // Number of version parts that must match for a version to count as compatible
   private static final int MATCH_ALL_VERSION_PARTS = 3;

	// Value that the java key is set to if help is not installed
   private static final String HELP_NOT_INSTALLED = "HELP_NOT_INSTALLED";
   
   // Keys for preferences
   private static final String REGISTRY_PATH_NAME = AppBranding.getHelpSetKey();
   private static final String REGISTRY2_PATH_NAME = AppBranding.getHelp2SetKey();
   private static final String INSTALL_KEY = "InstallDirectory";
   private static final String JRE_KEY = "JRE";
   
   // Versions
   private static final Version OLD_HELP_VERSION = new Version("4.3.0");
   private static final Version NEW_HTML_HELP_VERSION = new Version("5.4.0");
   
   // Install directory of the old help and of its JRE; the JRE path is used
   // to locate jh.jar
   private String _helpPath;
   private String _jrePath;
   
	// Hold the only instance of this class 
	private static HelpManager _helpManager;
	
	// Field to hold the actual help subsystem we are using
	private HelpSubsystem _helpSubsystem;

	// For the warning if they're not using the right help version
	private String _incorrectVersionMessage = "";
	private boolean _wrongHelpWarningShown = false;
	private boolean _incorrectVersionInstalled = false;

   // Model element to hold what terminal type we have
   private RateSelectionModel _terminalTypeModel;

	/**
	 * Constructor - make private for Singleton
	 */
	private HelpManager(Scope scope) {
		_terminalTypeModel = new RateSelectionModel(scope);
		checkHelpExists();
	}
	
	/**
	 * Return the help subsystem, which may either be the disabled subsystem or 
	 * a loaded help subsystem
	 * 
	 * @return The help subsystem
	 */
	public static HelpSubsystem getHelpSubsystem(Scope scope) {
		// Not synchronized; two threads calling this first at the same time could each build a
		// manager. The scope is only used on the first call and ignored afterwards.
		if (null == _helpManager) {
			_helpManager = new HelpManager(scope);
		} // end if
		return _helpManager._helpSubsystem;
	} // end getHelpSubsystem

	/**
	 * Check that the help has actually been installed and falls back to the
	 * disabled subsystem if it can't be used
	 */
	private void checkHelpExists() {
		// If no help is registered, or building either subsystem throws, the disabled subsystem is
		// used, so callers never get a null subsystem from a completed constructor.
		if ((!isAnyHelpInstalled()) || !initHelpSubsystem()) {
			_helpSubsystem = new DisabledHelpSubsystem();
		} // end if
	} // end checkHelpExists
	
	/**
	 * Find out if the new help format is in use
	 */
	public final boolean isNewHtmlFormat() {
      File dir = (_helpPath == null) ? null : new File(_helpPath);
	   Version latestVersion = getBestVersion(dir);
	   if (latestVersion.compareTo(NEW_HTML_HELP_VERSION) >= 0) {
	      return true;
	   }
	   return false;
	}

	/**
	 * Creates either the old or the new HTML help subsystem.
	 * 
	 *	@return True = success, False else
	 */ 
	private boolean initHelpSubsystem() {
		HelpSubsystem sub;
		try {
		   if (useOldHelpSystem()) {
		      sub = buildOldHelpSystem(getHelpFilePath());
		   } else {
		      sub = new HtmlHelpSubsystem(getHelpFilePath(), MainFrame.getInstance(),
		            _terminalTypeModel, this);
		   }
		   _helpSubsystem = sub;
			return true;
		} catch (Exception e) {
		   e.printStackTrace();
			return false;
		}
	} // end initHelpSubsystem

   private HelpSubsystem buildOldHelpSystem(File helpFile)
         throws IOException, ClassNotFoundException, IllegalAccessException,
         InstantiationException, NoSuchMethodException, InvocationTargetException {
      // The old help subsystem is loaded by reflection through its own
      // class loader from jh.jar and reflection.jar
      HelpSubsystem sub;
      URL reflectionUrl = getClass().getClassLoader().getResource("reflection.jar");
      
      URL[] urls = new URL[] {
            getOldHelpSystemJarFile().toURL(),
            reflectionUrl == null ? null : 
               copyUrlToDisk(reflectionUrl)}; 
      URLClassLoader cl = new URLClassLoader(urls, getClass().getClassLoader());
      
      Class reflectHelpClass = cl.loadClass(HELP_SUBSYSTEM_CLASS_NAME);

      Constructor cnstr = reflectHelpClass.getDeclaredConstructor(
            new Class[] {File.class, JFrame.class, HelpVersionChecker.class});
      sub = (HelpSubsystem) cnstr.newInstance(new Object[] {helpFile,
            MainFrame.getInstance(), this});
      return sub;
   }

   /**
	 * A utility method to determine if any version of the help is currently 
	 * installed.
	 * 
	 * @return True if any version, False else
	 */
	private boolean isAnyHelpInstalled() {
		if (!checkOldPreferences() && !checkNewPreferences()) {
			return false;
		}
		return true;
	}

	/**
	 * Determines the help file path for the help subsystem in use.
	 */
    private File getHelpFilePath() {
       File dir = (_helpPath == null) ? null : new File(_helpPath);
       if (useOldHelpSystem()) {
          return dir;
       } else {
          return getBestVersionMatch(dir);
       }
    }

    /**
     * TRUE iff we want to use the old help system, FALSE for the new HTML help.
     */
   private boolean useOldHelpSystem() {
      File dir = (_helpPath == null) ? null : new File(_helpPath);
      File compatibleVersion = getBestVersionMatch(dir);
      // When the old help is registered, dir is non-null, because checkOldPreferences has just set
      // _helpPath. Old help wins only when the best match is the old install directory itself.
      if (checkOldPreferences() && dir.equals(compatibleVersion)) {
         return true;
      } else {
         return false;
      }
   }

   private File getOldHelpSystemJarFile() {
      return new File(_jrePath + JAVA_HELP_JAR);
   }

   /**
    * Returns the wanted version's directory if installed, otherwise that of the next best one.
    * Choosing the next best also records the warning message shown later by
    * warnOnceIfWrongHelpInstalled. If nothing is installed, the lookup of Version.UNKNOWN yields
    * null.
    */
   private File getBestVersionMatch(File supremeLeader) {
      SortedMap avaialbeVersions = getAvaialbeVersions(supremeLeader);
      
      Version wantedVersion = new Version(ObjectDefinitions.getInstance().getVersion());
      boolean wantedVersionInstalled = isWantedVersionInstalled(avaialbeVersions,
            wantedVersion);
      Version nextBest = chooseNextBestVersion(avaialbeVersions, wantedVersion);
      if (!wantedVersionInstalled) {
         setIncorrectVersionWarningMessage(wantedVersion, nextBest);
         return (File) avaialbeVersions.get(nextBest);
      }
      return (File) avaialbeVersions.get(wantedVersion);

   }

   private Version getBestVersion(File supremeLeader) {
      SortedMap avaialbeVersions = getAvaialbeVersions(supremeLeader);
      
      Version wantedVersion = new Version(ObjectDefinitions.getInstance().getVersion());
      boolean wantedVersionInstalled = isWantedVersionInstalled(avaialbeVersions,
            wantedVersion);
      Version nextBest = chooseNextBestVersion(avaialbeVersions, wantedVersion);
      if (!wantedVersionInstalled) {
         return nextBest;
      }
      return wantedVersion;

   }

   private SortedMap getAvaialbeVersions(File supremeLeader) {
      SortedMap availableVersions = new TreeMap();
      // The old help is filed under the fixed 4.3.0 key, so it sorts before any newer help version
      // in the TreeMap.
      if (checkOldPreferences()) {
         availableVersions.put(OLD_HELP_VERSION, supremeLeader);
      } 
      availableVersions.putAll(getNewHelpInstallDirectories());
      return availableVersions;
   }

   /**
    * Check to see if the wanted version is installed.
    */
   private boolean isWantedVersionInstalled(SortedMap availableVersions,
         Version wantedVersion) {
      for (Iterator it = availableVersions.keySet().iterator(); it.hasNext(); ) {
         Version v = (Version) it.next();
         if (v.equals(wantedVersion)) {
            return true;
         }
      }
      return false;
   }

   /**
    * We just choose the next best version.
    */
   private Version chooseNextBestVersion(SortedMap availableVersions, Version wantedVersion) {
      Version best = null;
      for (Iterator it = availableVersions.keySet().iterator(); it.hasNext(); ) {
         Version v = (Version) it.next();
         if (isEqualOrHigherThan(v, wantedVersion)) {
            return v;
         }  
         best = v;
      }
      if (best == null) {
         best = Version.UNKNOWN;
      }
      return best;
   }

   private boolean isEqualOrHigherThan(Version toCheck, Version wantedVersion) {
      // Compatibility is checked on all three version parts, so 5.2.1 against a wanted 5.2.0
      // passes only if isCompatibleWith accepts it at that depth.
      if (toCheck.isCompatibleWith(wantedVersion, MATCH_ALL_VERSION_PARTS) || (toCheck.compareTo(wantedVersion) > 0)) { 
         return true;
      }
      return false;
   }

   private boolean checkNewPreferences() {
      int numNew = getNewHelpInstallDirectories().size();
      if (numNew > 0) {
         return true;
      } 
      return false;
   }

   /**
	 * A utility method to check that the old help (version 4.3) is correctly
    * installed.
	 */
	private boolean checkOldPreferences() {
		// Also sets _helpPath and _jrePath as a side effect. Many methods call this only to
		// refresh those fields, and it reads the preferences again on every call.
		_helpPath = getOldPreferenceValue(INSTALL_KEY);
		if (_helpPath == null) {
			return false;
		}
		_helpPath = convertRegistryFilename(_helpPath);
		_jrePath = getOldPreferenceValue(JRE_KEY);
		if (_jrePath == null) {
			return false;
		}
		_jrePath = convertRegistryFilename(_jrePath);
		return true;
	}
	
    /**
     * Strips the quotes around a filename read from the registry and
     * normalizes the path.
     */
	 private String convertRegistryFilename(String guyWithTheHorribleUnixPathUsage) {
        // Only a leading quote triggers stripping; a trailing quote is removed only after a
        // leading one.
        if (guyWithTheHorribleUnixPathUsage.startsWith("\"")){
           guyWithTheHorribleUnixPathUsage = guyWithTheHorribleUnixPathUsage.substring(1,
                 guyWithTheHorribleUnixPathUsage.length());
           if (guyWithTheHorribleUnixPathUsage.endsWith("\"")) {
              guyWithTheHorribleUnixPathUsage = guyWithTheHorribleUnixPathUsage.substring(
                    0, guyWithTheHorribleUnixPathUsage.length()-1);
           }
        }
        return new File(guyWithTheHorribleUnixPathUsage).getPath();
     }

	 /**
	 * Utility method to read a value of the old help's preferences
	 * 
	 * @param key The java key for old help
	 * @return The value, or null if none
	 */
	private String getOldPreferenceValue(String key) {
		String returnValue = Preferences.systemRoot().node(REGISTRY_PATH_NAME).get(key, 
               HELP_NOT_INSTALLED);
		// The sentinel default tells a missing key apart from a stored value; a stored value equal
		// to the sentinel is also treated as missing.
		if (returnValue.equals(HELP_NOT_INSTALLED)) {
			return null;
		} else {
			return returnValue;
		}
	}

	/**
	 * Utility method that collects the install directories of the new help
	 * versions, keyed by version
	 */
    private SortedMap getNewHelpInstallDirectories() {
    	Preferences thePath = Preferences.systemRoot().node(REGISTRY2_PATH_NAME );
    	SortedMap directories = new TreeMap();

        try {
			System.out.println(Messages.SCANNING_NEW_HELP.format(false, new String [0])); 
			String[] existingHelps = thePath.childrenNames();
			for (int i=0; i < existingHelps.length; i++) {
				// Only child nodes named with exactly three dot-separated parts, such as "5.4.0",
				// count as help versions.
				if (existingHelps[i].matches("^[^.]+\\.[^.]+\\.[^.]+$")) {
					System.out.println(Messages.FOUND_HELP_VERSION.format(false, new String [0]) + " " + existingHelps[i]); 
					// A version whose InstallDirectory is missing is left out.
					String regName = thePath.node(existingHelps[i]).get("InstallDirectory", HELP_NOT_INSTALLED);
					if (HELP_NOT_INSTALLED.equals(regName)) {
						continue;
					} // end if
				   directories.put(new Version(existingHelps[i]), 
				         new File(convertRegistryFilename(regName)));
					if (regName != null) {
						System.out.println(Messages.HELP_INSTALL_DIRECTORY.format(false, new String [0]) + 
								" " + regName);
					} // end if
				} // end if
			} // end for
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		return directories;
	}

	/**
	 * Construct the error message to send to the user
	 * 
	 * @param wantedVersion
	 * @param nextBest
	 */
	private void setIncorrectVersionWarningMessage(Version wantedVersion, Version nextBest) {
		_incorrectVersionInstalled = true;
		String header = Messages.WRONG_HELP_HEADER_START.format(false, new String [0]) + " " + AppBranding.getProduct() + " " + wantedVersion + Messages.WRONG_HELP_HEADER_END.format(false, new String [0]); 
		String nature;
		if (nextBest.equals(OLD_HELP_VERSION)) {
			nature = Messages.OLD_HELP_WARNING_START.format(false, new String [0]) + " " + wantedVersion + Messages.OLD_HELP_WARNING_END.format(false, new String [0]); 
		} else {
			nature = Messages.NEW_HELP_WARNING_START.format(false, new String [0]) + " " + wantedVersion + Messages.NEW_HELP_WARNING_MIDDLE.format(false, new String [0]) + " " + nextBest + ".\n\n";  
		}
		// The specific warning text comes before the header line.
		_incorrectVersionMessage = nature + header + "\n";

	}
	    
	   /**
	    * Copy from JAR URL to disk so that we can load JAR into URLClassLoader
	    * to use reflection.
	    * 
	    * @param url
	    * @return
	    * @throws IOException
	    */
	private URL copyUrlToDisk(URL url) throws IOException {
		// A URLClassLoader cannot load a jar nested inside another jar, so the resource is first
		// copied to a temporary file that is removed when the JVM exits.
		File tempFile = File.createTempFile("reflection",".jar.tmp");
		InputStream is = null;
		FileOutputStream fos = null;
		
		byte[] bytesRead = new byte[8000];
		
		try {
			is = url.openStream();
			fos = new FileOutputStream(tempFile);
			int byteCount = 0;
			// read returns -1 at end of stream; a 0-byte read just loops again.
			while((byteCount = is.read(bytesRead)) >= 0) {
				fos.write(bytesRead,0, byteCount);
			}
		} finally {
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
				// Cleanup is registered only once the output stream was opened; if opening it
				// fails, the temporary file is left behind.
				tempFile.deleteOnExit();
			}
		}
		return tempFile.toURL();
	}
	    
	public final void warnOnceIfWrongHelpInstalled(JFrame parent) {
		if (_incorrectVersionInstalled && !_wrongHelpWarningShown) {
			_wrongHelpWarningShown = true;
			// The shown flag is set before the preference check, so a hidden warning still counts
			// as shown for this manager.
			if (AppSettings.isFlag(AppState.HIDE_HELP_VERSION_WARNING)) {
            return;
         }     

         IncorrectVersionDialog dialog = new IncorrectVersionDialog(this,
               parent, _incorrectVersionMessage);
         dialog.show();
		} // end if
	} // end warnOnceIfWrongHelpInstalled
	
}
