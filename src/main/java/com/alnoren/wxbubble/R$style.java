/*
 * Integer resource identifiers that let code refer to three styles by name.
 */
package com.alnoren.wxbubble;

public final class R$style {
    public static final int InfoPopAnimation = 2131230720;
    public static final int Theme_IOSched = 2131230721;
    public static final int umeng_share_update_bottom_btn_style = 2131230722;
}
