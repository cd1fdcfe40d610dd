/*
 * Turns text into gzip bytes carried in a string and back, using ISO-8859-1 to map each byte to
 * one char so the compressed bytes survive as text.
 */
package cn.obnovio.weitaixin.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIP {

	/** 
	 * 使用gzip进行压缩 
	 *  
	 * @param str 压缩前的文本 
	 * @return 返回压缩后的文本 
	 */
	public static String compress(final String str) {
		try {
			if (str == null || str.length() <= 0) {
				return str;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			// The text is encoded with the platform default charset, while unCompress decodes its
			// output as GBK.
			gzip.write(str.getBytes());
			gzip.close();
			return out.toString("ISO-8859-1");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reached only when an IOException is caught, so callers get this fixed literal instead of
		// compressed text.
		return "异常";
	}

	/** 
	 * 使用gzip进行解压缩 
	 * @param str 压缩后的文本 
	 * @return 解压后的字符串 
	 * @throws IOException
	 */
	public static String unCompress(final String str) throws IOException {
		if (str == null || str.length() <= 0) {
			return str;
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		// read returns -1 at the end of the stream, which ends the loop; each chunk of up to 256
		// bytes is appended.
		while ((n = gunzip.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		gunzip.close();
		// 按GBK编码转为字符串
		return out.toString("GBK");
	}
}
