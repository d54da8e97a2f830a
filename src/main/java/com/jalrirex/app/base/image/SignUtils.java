/*
 * Builds a signature string from two comma-separated lists of integers. The lists are swapped in
 * place, combined into bytes and followed by an encoded value that includes the current time, so
 * repeated calls differ.
 */
package com.jalrirex.app.base.image;

import core.util.base.UuidEncoder;

public class SignUtils {

	/**
	 * 将数组产生为签名字符串
	 * 
	 * @param ips
	 * @param device_id
	 * @return
	 */
	public static String sign(String ips, String device_id) {
		String[] vals = ips.split(",");
		String[] dids = device_id.split(",");
		// The swaps need at least nine entries in ips and six in device_id; shorter input throws
		// ArrayIndexOutOfBoundsException.
		swap(vals, 1, 8);
		swap(dids, 0, 5);
		String md5 = UuidEncoder.encode(UuidEncoder.encode(vals.toString()
				+ "32S" + System.currentTimeMillis())
				+ UuidEncoder.encode(dids.toString() + "YSZD"
						+ dids.toString()));

		return new String(combine(vals, dids)) + md5;
	}

	private static byte[] combine(String[] arr1, String[] arr2) {
		byte[] bytes = new byte[arr1.length];
		// Every pair but the last is summed and truncated to a byte. The last byte parses the two
		// strings joined, so "1" and "2" give 12.
		for (int i = 0; i <= arr1.length - 2; i++) {
			bytes[i] = (byte) (Integer.parseInt(arr1[i]) + Integer
					.parseInt(arr2[i]));
		}
		bytes[arr1.length - 1] = Byte.parseByte(arr1[arr1.length - 1]
				+ arr2[arr1.length - 1] + "");
		return bytes;
	}

	private static String[] swap(String[] arr, int index1, int index2) {
		String tmp = arr[index1];
		arr[index1] = arr[index2];
		arr[index2] = tmp;
		return arr;
	}

}
