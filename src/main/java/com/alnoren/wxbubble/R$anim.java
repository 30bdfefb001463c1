/*
 * Holds integer identifiers for two animation resources as static constants.
 */
package com.alnoren.wxbubble;

public final class R$anim {
    public static final int umeng_share_popup_enter=0x7f040000;
    public static final int umeng_share_popup_exit=0x7f040001;
    public R$anim() {}
}
