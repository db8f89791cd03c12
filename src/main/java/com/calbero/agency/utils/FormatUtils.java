/*
 * Lenient parsing and display helpers: the parsers fall back to 0, text is trimmed or blanked,
 * prices get a 万 suffix, and image URLs get a size segment.
 */
package com.calbero.agency.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtils {

	public static int str2int(String str) {
		int i = 0;
		try {
			// Unparsable text leaves i at 0, so "abc" and "0" look the same to callers.
			i = Integer.parseInt(str);
		} catch (NumberFormatException e) {

		}
		return i;
	}

	public static float str2Float(String str) {
		float i = 0;
		try {
			i = Float.parseFloat(str);
		} catch (NumberFormatException e) {

		}
		return i;
	}

	public static double strDouble(String str) {
		double i = 0;
		try {
			i = Double.parseDouble(str);
		} catch (NumberFormatException e) {

		}
		return i;
	}

	public static String checkNull(String str) {
		if (TextUtils.isEmpty(str))
			return "";
		return str.trim();
	}

	/**
	 * 四舍五入取出二位小数加上万字
	 * @return
     */
	public static String formatPrice(double price) {
		// "#.##" rounds HALF_UP to at most two decimals and drops trailing zeros: 3.456 gives
		// "3.46万", and 12.0 gives "12万".
		DecimalFormat df = new DecimalFormat("#.##");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(price)+"万";
	}

	/**
	 * 根据长宽获取图片url
	 *
	 * @param url
	 * @param width
	 * @param height
	 * @return
	 */
	public static String getImgUrl(String url, int width, int height) {
		if (!TextUtils.isEmpty(url)) {
			// The last four characters are taken as the extension, e.g. "p/a.jpg" with 260 and 220
			// gives "p/a/260_220_f.jpg".
			String hz = url.substring(url.length() - 4, url.length());
			String path = url.substring(0, url.length() - 4);
			url = path + "/" + width + "_" + height + "_f" + hz;
		}

		return url;
	}

	/**
	 * 根据默认长宽获取图片url
	 *
	 * @param url
	 * @return
	 */
	public static String getImgUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			url = getImgUrl(url, 260, 220);
		}

		return url;
	}
}
