/*
 * Factory for engine objects; CIPHER is Cipher.getInstance, which throws for an unsupported
 * transformation or provider.
 */
package pluginutil;

import java.security.Provider;

import javax.crypto.Cipher;

/** Makes a security engine object for a transformation from a given provider. */
public interface ProviderEngine {
    ProviderEngine CIPHER = Cipher::getInstance;

    Object create(String transformation, Provider provider) throws Exception;
}
