/*
 * Gzip-compresses and decompresses whole byte arrays in memory; null passes through unchanged in
 * both directions.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {

    /**
     * finish() writes the gzip trailer, so it must come before toByteArray or the output would be
     * incomplete.
     */
    public static byte[] compress(byte[] bytes) throws IOException {
        byte[] compressedBytes = bytes;
        if (bytes != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(bytes);
            gzip.finish();
            compressedBytes = bos.toByteArray();
            bos.close();
            gzip.close();
        }
        return compressedBytes;
    }

    /**
     * Reads in 256-byte chunks until the stream reports end of data. Input that is not valid gzip
     * throws IOException from the stream constructor or from read.
     */
    public static byte[] decompress(byte[] bytes) throws IOException {
        byte[] decompressedBytes = bytes;
        if (bytes != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            GZIPInputStream gunzip = new GZIPInputStream(bis);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            decompressedBytes = out.toByteArray();
            out.close();
            gunzip.close();
            bis.close();
        }
        return decompressedBytes;
    }

}
