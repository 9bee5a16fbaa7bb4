// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/**
 * Body of a message. Subclasses carry @MessageTag and a constructor taking the bytes that encode()
 * returns; the client stores only those bytes and decodes them back through that constructor.
 */
public abstract class MessageContent {
    public MessageContent() {
    }

    public abstract byte[] encode();
}
