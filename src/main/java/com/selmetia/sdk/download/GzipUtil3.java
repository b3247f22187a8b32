/*
 * Static GZIP helpers for in-memory byte arrays. Both return null input unchanged and let
 * IOException from the streams reach the caller.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <Blockquote>GZIP压缩与解压工具类</Blockquote>
 */
public final class GzipUtil3 {
    public static byte[] compress(byte[] data) throws IOException {
        byte[] output = data;
        if (data != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipOs = new GZIPOutputStream(bos);
            gzipOs.write(data);
            // finish writes the GZIP trailer before toByteArray, so the copied bytes form a
            // complete stream.
            gzipOs.finish();
            output = bos.toByteArray();
            bos.close();
            gzipOs.close();
        }
        return output;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        byte[] output = data;
        if (output != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzipIs = new GZIPInputStream(bis);
            byte[] buffer = new byte[256];
            int len;
            // read returns -1 at end of stream, which ends the loop. Data that is not valid GZIP
            // throws from the constructor or from read.
            while ((len = gzipIs.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }
            output = bos.toByteArray();
            bos.close();
            gzipIs.close();
            bis.close();
        }

        return output;
    }
}
