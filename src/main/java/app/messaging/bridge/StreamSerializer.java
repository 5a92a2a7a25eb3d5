/*
 * Serializes values: createEmpty supplies an empty one, readFrom parses a file stream, and writeTo
 * writes one out.
 */
package app.messaging.bridge;

import java.io.FileInputStream;
import java.io.IOException;

public interface StreamSerializer {
    Object createEmpty();

    Object readFrom(FileInputStream input);

    void writeTo(Object value, StoreOutputStream output) throws IOException;
}
