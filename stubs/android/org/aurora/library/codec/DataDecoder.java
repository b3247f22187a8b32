/*
 * Stand-in for org.aurora.library.codec.DataDecoder (in-house library, not served): the same reply
 * decoding as ByteDecoder (decode(byte[])) under the name its callers use.
 */
package org.aurora.library.codec;

public class DataDecoder extends ByteDecoder {
}
