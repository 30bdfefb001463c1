package cn.solratra.base.util;

/**
 * <b>字符串工具</b>
 */
public final class StringUtil {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}
}
