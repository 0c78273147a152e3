/*
 * File filter that keeps readable regular files of exactly 170 bytes and, when a specific name is
 * wanted, only those whose parsed firmware image carries that name.
 */
package wmt.common.components;

import java.io.File;
import java.io.FileFilter;

import unnamed.AttributeKeys;
import unnamed.FirmwareImage;

final class MatchingFileFilter
    implements FileFilter
{
    private final String wantedName;
    private final String anyLabel = AttributeKeys.ANY_LABEL.resolve(false);
    private final String placeholderLabel = AttributeKeys.PLACEHOLDER_LABEL.resolve(false);

    public MatchingFileFilter(String wantedName)
    {
        this.wantedName = wantedName;
    }

    public boolean accept(File file)
    {
        boolean canLoad = false;
        if (file.isFile() && file.canRead() && file.length() == 170L) {
            // A null wanted name or either of the two wildcard labels skips parsing, so any file
            // passing the size check is accepted; otherwise a file that fails to parse is
            // rejected.
            if (wantedName == null || wantedName.equals(anyLabel) || wantedName.equals(placeholderLabel)) {
                canLoad = true;
            }
            else {
                try {
                    FirmwareImage image = new FirmwareImage(file);
                    if (image.getName().equals(wantedName)) {
                        canLoad = true;
                    }
                }
                catch (Exception e) {
                    // skip bad files.
                }
            }
        }
        return canLoad;
    }
}
