// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib.model;

/** Options for leaving a group; the stand-in has none. */
public class QuitGroupConfig {
}
