/*
 * Adds no constructors or fields beyond FileNotFoundException, so only its type sets it apart.
 */
package wmt.common.app;

import java.io.FileNotFoundException;

public final class ConfigFileNotFoundException
        extends FileNotFoundException {
}
