/*
 * Expands a zlib-format deflate byte array into a new array, pulling output in 1024-byte chunks
 * until the inflater reports the stream finished.
 */
package com.wellarex.onegunhero.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class Decompressor {
	public static byte[] inflate(byte[] data) throws IOException, DataFormatException {
		Inflater      inflater = new Inflater();
		try {
		inflater.setInput(data);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
		byte[]                buffer       = new byte[1024];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// A zero-byte read that still needs input means the data ran out before the stream
			// ended; without this check the loop would spin forever.
			if (count == 0 && !inflater.finished() && inflater.needsInput()) {
				throw new DataFormatException("Truncated compressed stream");
			}
			outputStream.write(buffer, 0, count);
		}
		outputStream.close();
		return outputStream.toByteArray();
		} finally {
			// Releases the inflater's native memory even when inflation throws.
			inflater.end();
		}
	}
	public static String tag = "CompressionUtils";
}
