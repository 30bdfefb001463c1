package cn.solratra.base.util;

/**
 * <b>调试开关</b><br/>
 * <p>
 * 打开时输出调试日志
 * </p>
 */
public final class FeatureSwitch {

	private static boolean enabled = true;

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	static boolean isEnabled() {
		return enabled;
	}
}
