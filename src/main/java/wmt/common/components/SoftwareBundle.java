package wmt.common.components;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import unnamed.Messages;
import wmt.common.framework.Version;

public final class SoftwareBundle {
    

    private final File file;
    private final String bdfName;
    private final Version info;
    private static final String DEFAULT_VERSION = Messages.bdfSuffix.resolve(false);

    /**
     * An object that provides an information and convenient function operating
     * with the software pack bundles.
     * @param   file a file having the software pack.
     * @throws  ComponentException is thrown in these cases:
     *           if the software pack file does not exist,  
     *           if the software pack file is not a valid jar file,  
     *           if there is no a BDF file in the software pack.  
     */
    public SoftwareBundle(File file) throws ComponentException {
        
        // Verify the software bundle exist.
        this.file = file;
        // Checked before the jar is opened, giving a clearer message than the IOException would.
        if (! this.file.exists()) {
            throw new ComponentException("Software pack file '" + file + "' does not exist.");
        }

        // Initialization.
        try {
            
            // Load the software bundle file.
            JarFile jarFile = new JarFile(file);
            try {
            
            // Find the main BDF in the jar archive.
            JarEntry bdfEntry = findBdfEntry(jarFile, file);
            // The first BDF entry in jar order wins if there are several.
            bdfName = bdfEntry.getName();
            
            // Try to load the version information from the BDF entry.
            Version info = readInfo(jarFile, bdfEntry);
            
            // If the BDF does not carry a software pack version, generate
            // the version string from the BDF file name. The version part
            // after the last dash is expected to have 8 characters.
            if (info == null) {
                // Upper-casing lets the extension check ignore case.
                String tempName = bdfName.toUpperCase();           
                assert (tempName.endsWith(".BDF".toUpperCase()));
                tempName = tempName.substring(0, tempName.length() - ".BDF".length());
                String ver;
                
                int lastDash = tempName.lastIndexOf('-');
                if (lastDash == -1) {
                    // Unnamed software pack.
                    ver = DEFAULT_VERSION;
                } else {
                    // Named software pack. Take bdf name suffix
                    int verBegin = lastDash + 1;
                    // Holds only with assertions on; otherwise a suffix of any length becomes the
                    // version. Example: PACK-01_02_03.BDF gives 01.02.03.
                    assert(verBegin == tempName.length() - 8);
                    String bdfVer = tempName.substring(verBegin);
                    ver = bdfVer.replace('_', '.');
                }
                info = new Version(ver);
            }
            // Set inside the try, so an IOException leaves info unset but the constructor throws.
            this.info = info;
            } finally {
                jarFile.close();
            }
            
        } catch (IOException e) {
            throw new ComponentException(e.getMessage());
        }
    }

    
    /**
     * Read the software pack version value from the given jar entry. 
     *
     */
    private static Version readInfo(JarFile jarFile, JarEntry manifest) throws IOException {
        // Scans for a section key line and returns the first version line inside the matching
        // section; null means none was found.
        BufferedReader reader = null;
        try {
            String line = null;
            reader = new BufferedReader(new InputStreamReader(jarFile.getInputStream(manifest)));
            
            String prefix = Messages.versionKey.resolve(false); 
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(Messages.versionPrefix.resolve(false) + ' ')) {
                    // Both substrings drop the first 8 characters, so the key text plus its space
                    // must be exactly 8 characters long.
                    prefix = line.substring(8).trim().toLowerCase();
                } else if (prefix.equals(Messages.versionKey.resolve(false)) && line.startsWith(Messages.versionValuePrefix.resolve(false) + ' ')) {
                    String ver = line.substring(8).trim();
                    return new Version(ver);
                }
            }
            return null;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Return the software bundle info.
     */
    public final Version getInfo() {
        return this.info;
    }

    /**
     * Return the BDF file name in the software bundle.
     */
    public final String getBdfName() {
        return this.bdfName;
    }
   
    /**
     * Return the software bundle File.
     */
    public final File getFile() {
        return this.file;
    }   
    
    public final String toString() {
        return "SoftwareBundle[" + this.file + "]";
    }
    
    
    /**
     * A method pulling out all files from the jar to a specified folder.
     * 
     * @param folderName where all files from the software pack jar bundle will
     *                   be pulled out.
     * @throws IOException
     */
    public final void extractTo(String folderName) throws IOException {
        // The jar is closed once all entries are extracted.
        JarFile jar = new JarFile(file);
        try {

        // Enumerate entries and deploy them.
        Enumeration<JarEntry> jarEntries = jar.entries();
        while (jarEntries.hasMoreElements()) {
            JarEntry entry = jarEntries.nextElement();
            extractEntry(jar, entry, folderName);
        }
        } finally {
            jar.close();
        }
    }    
    
    
    
    
    /**
     * A method pulling out a file from the jar to a specified folder.
     * 
     * @param entry    a file to pull out.
     * @param destPath a destination path where the file will be copyed
     * @throws IOException
     */
    private static void extractEntry(JarFile jar, JarEntry entry, String destPath) throws IOException {
        // Filter out folders.
        if (entry.isDirectory()) {
            return;
        }
        
        // A new local destination file name.
        String destFileName = new File(entry.getName()).getPath();
        
        // Copy one file.
        InputStream input = jar.getInputStream(entry);
        BufferedInputStream winput = new BufferedInputStream(input);
        // Adds a separator only if the destination lacks one, so entries land under the folder.
        String destFileNameInDestPath = ( (destPath.endsWith(File.separator) ? destPath : destPath + File.separator) ) + destFileName;
        File destFile = new File(destFileNameInDestPath);
        // Refuse entries that would be written outside the destination folder.
        String destRoot = new File(destPath).getCanonicalPath() + File.separator;
        // Canonical paths resolve .. segments and links, so an entry whose name climbs out of the
        // destination is refused.
        if (!destFile.getCanonicalPath().startsWith(destRoot)) {
            winput.close();
            throw new IOException("Jar entry is outside the destination folder: " + entry.getName());
        }
        // Extracted files are removed when the JVM exits; they last only for the current run.
        destFile.deleteOnExit();
        destFile.getParentFile().mkdirs();
        // Parent folders are created first, since entries may lie in subfolders not listed as
        // directory entries.
        destFile.createNewFile();
        FileOutputStream foutput = new FileOutputStream(destFile);
        BufferedOutputStream woutput = new BufferedOutputStream(foutput);
        
        int c = winput.read();
        while (c != -1) {
            woutput.write(c);
            c = winput.read();          
        }
        winput.close();
        woutput.close();
    }
    
    
    
       
    
    /**
     * Returns the first BDF entry of the jar file.
     * 
     * @return the BDF entry.
     */
    private static JarEntry findBdfEntry(JarFile jarFile, File file) throws ComponentException {

        // Enumerate entries and return the first BDF one.
        Enumeration<JarEntry> jarEntries = jarFile.entries();
        while (jarEntries.hasMoreElements()) {
            JarEntry entry = jarEntries.nextElement();
            // The extension match ignores case, so .bdf and .BDF both qualify.
            if (entry.getName().toUpperCase().endsWith(".BDF".toUpperCase())) {
                return entry;
            }
        }
        throw new ComponentException("Could not find a BDF file in the software pack " + file);
    }


   
}
