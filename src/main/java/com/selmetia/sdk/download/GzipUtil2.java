/*
 * Compresses and decompresses whole byte arrays in memory using the GZIP format. Both methods
 * return a null input unchanged.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩/解压缩工具类
 *
 */
public final class GzipUtil2 {
	public static byte[] compress(byte[] input) throws IOException {
		if (input != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(os);
			gzip.write(input);
			// finish() writes the remaining compressed data and the GZIP trailer before the buffer
			// is read. Without it the output would be incomplete.
			gzip.finish();
			input = os.toByteArray();
			os.close();
			gzip.close();
		}

		return input;
	}

	public static byte[] decompress(byte[] input) throws IOException {
		if(input != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayInputStream is = new ByteArrayInputStream(input);
			// Input that is not in GZIP format makes this constructor or the reads below throw an
			// IOException.
			GZIPInputStream gzip = new GZIPInputStream(is);
			int size;
			byte[] block = new byte[256];
			// Reads in 256-byte chunks until read returns -1 at the end of the stream.
			while((size = gzip.read(block)) >= 0) {
				os.write(block, 0, size);
			}
			input = os.toByteArray();
			os.close();
			gzip.close();
			is.close();
        }

		return input;
	}
}
