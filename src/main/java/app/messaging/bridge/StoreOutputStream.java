/*
 * A plain FileOutputStream for the scratch file StoreFile.write serializes into; opening it
 * creates or truncates the file and throws FileNotFoundException on failure.
 */
package app.messaging.bridge;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The stream a StreamSerializer writes the stored value to. */
public final class StoreOutputStream extends FileOutputStream {
    public StoreOutputStream(File file) throws FileNotFoundException {
        super(file);
    }
}
