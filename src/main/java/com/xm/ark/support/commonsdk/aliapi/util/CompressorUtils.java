/*
 * Turns strings into compressed Base64 text and back, with QuickLZ doing the byte-level work. Text
 * is encoded with a decoded charset name, compressed at level 1 and Base64-encoded; decompress
 * runs the same steps in reverse with the same charset, so the two string methods must agree on
 * it.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {
	
	/**
	 * 压缩字符串
	 */
	public static String compressor(String str) {
		int i = 0;
		String result;
		try {
			byte[] bytes = str.getBytes(StringDecoder.decode(""));
			byte[] data = compressor(bytes);
			result = Base64.encodeToString(data , Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			// On an unsupported charset the stack trace is printed and null is returned instead of
			// text.
			e.printStackTrace();
            for (; i < 10; i++) {

            }
            return null;
        }
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}
	
	/**
	 * 字节数组压缩
	 */
	public static byte[] compressor (byte [] bytes) {
		byte[] byteArray = QuickLZ.compress(bytes, 1);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return byteArray;
	}
	
	/**
	 * 解压缩字符串
	 */
	public static String decompress (String str) {
		try {
			// Base64.DEFAULT is used on both sides, so text produced by compressor(String) decodes
			// here.
			byte[] bytes = decompressor(Base64.decode(str, Base64.DEFAULT));
			String newStr = new String(bytes , StringDecoder.decode(""));
			if (Build.BRAND.equals("noah")) {
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}
			return newStr;
		} catch (UnsupportedEncodingException e) {
			// As in compressor, a charset failure yields null rather than an exception.
			e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return null;
	}

	/**
	 * 解压字节数组
	 */
	public static byte[] decompressor (byte[] bytes) {
		byte[] byteArray = QuickLZ.decompress(bytes);
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return byteArray;
	}
	
	/**
	 * 测试方法
	 */
	public static void main(String[] args) {
		// Decodes a stored constant and prints its decompressed text to standard output.
		String s = StringDecoder.decode("");
		System.out.println(decompress(s));
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}
}
