/*
 * Single-constant enum naming the standard codec for channels.
 */
package methodchannel;

/** The standard method codec of a channel. */
public enum Codec {
    INSTANCE
}
