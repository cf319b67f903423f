/*
 * Parses the string map returned by an authorization call into fields read through the getters.
 * The constructor takes three entries from the map by key, then splits the result entry into
 * segments and recognises four of them by their prefix. Each matched segment is cut by
 * removePrefix and, on request, trimmed by removeBrackets. Fields stay null when the map is null
 * or a key or prefix never appears.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

public class AuthResult {

	private String resultStatus;

	private String result;
	private String memo;

	private String resultCode;
	private String authCode;
	private String alipayOpenId;
	private String userId;

	/**
	 * The removeBrackets flag is applied to every parsed segment; the three map entries themselves
	 * are stored unchanged.
	 */
	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		if (rawResult == null) {
			return;
		}

		// Keys matching none of the three constants are ignored, and because keySet holds each key
		// once, each field is set at most once here.
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, StringDecoder.decode(""))) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(""))) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(""))) {
				memo = rawResult.get(key);
			}
		}

		// The result string holds several prefixed fields joined by a separator
		String[] resultValue = result.split(StringDecoder.decode(""));
		// Prefixes are tested in a fixed order and continue stops at the first match, so a segment
		// fills at most one field; a later segment with the same prefix overwrites an earlier one,
		// and unmatched segments are dropped.
		for (String value : resultValue) {
			if (value.startsWith(StringDecoder.decode(""))) {
				alipayOpenId = removeBrackets(removePrefix(StringDecoder.decode(""), value), removeBrackets);
				continue;
			}

			if (value.startsWith(StringDecoder.decode(""))) {
				userId = removeBrackets(removePrefix(StringDecoder.decode(""), value), removeBrackets);
				continue;
			}

			if (value.startsWith(StringDecoder.decode(""))) {
				authCode = removeBrackets(removePrefix(StringDecoder.decode(""), value), removeBrackets);
				continue;
			}

			if (value.startsWith(StringDecoder.decode(""))) {
				resultCode = removeBrackets(removePrefix(StringDecoder.decode(""), value), removeBrackets);
				continue;
			}
		}
	}

	/**
	 * Returns the value unchanged when stripping is off or the value is null or empty; otherwise
	 * removes one leading opening token and one trailing closing character.
	 */
	private String removeBrackets(String value, boolean removeBrackets) {
		if (removeBrackets && !TextUtils.isEmpty(value)) {
			if (value.startsWith(StringDecoder.decode(""))) {
				value = value.replaceFirst(StringDecoder.decode(""), "");
			}
			if (value.endsWith(StringDecoder.decode(""))) {
				value = value.substring(0, value.length() - 1);
			}
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return value;
	}

	/**
	 * Assumes value begins with prefix, as each caller checks with startsWith first; for example a
	 * 4-character prefix on a 10-character segment leaves its last 6 characters.
	 */
	private String removePrefix(String prefix, String value) {
		String value2 = value.substring(prefix.length(), value.length());
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return value2;
	}

	public String getAlipayOpenId() {
		String alipayOpenId = this.alipayOpenId;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return alipayOpenId;
	}

	public String getAuthCode() {
		String authCode = this.authCode;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return authCode;
	}

	public String getMemo() {
		String memo = this.memo;
		for (int i = 0; i < 10; i++) {

		}
		return memo;
	}

	public String getResult() {
		String result = this.result;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}

	public String getResultCode() {
		String resultCode = this.resultCode;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return resultCode;
	}

	public String getResultStatus() {
		String resultStatus = this.resultStatus;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return resultStatus;
	}

	public String getUserId() {
		String userId = this.userId;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return userId;
	}

	@Override
	public String toString() {
		// Labels and joins only authCode, resultStatus, memo and result; the open id, user id and
		// result code are left out.
		return StringDecoder.decode("") + authCode + StringDecoder.decode("") + resultStatus + StringDecoder.decode("")
				+ memo + StringDecoder.decode("") + result + StringDecoder.decode("");
	}
}
