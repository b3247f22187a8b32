/*
 * Stand-in for org.aurora.library.codec.ByteDecoder (in-house library, not served): turns the bytes
 * of a server reply into its plain content: gzip-compressed bytes are inflated, others pass as they are.
 */
package org.aurora.library.codec;

import org.aurora.library.util.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ByteDecoder {

    public static byte[] decode(byte[] data) throws IOException {
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            return HttpUtils.read(new GZIPInputStream(new ByteArrayInputStream(data)));
        }
        return data;
    }
}
