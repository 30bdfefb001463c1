/*
 * Maps layout resource names to fixed integer identifiers held as static final constants.
 */
package com.alnoren.wxbubble;

public final class R$layout {
    /**
     * Values start at 0x7f030000 and rise by one per constant in alphabetical name order, so no
     * two layouts share an identifier.
     */
    public static final int config_dialog=0x7f030000;
    public static final int donhave_wx=0x7f030001;
    public static final int loading_dialog=0x7f030002;
    public static final int main=0x7f030003;
    public static final int modify_ok_dialog=0x7f030004;
    public static final int need_root=0x7f030005;
    public static final int notice=0x7f030006;
    public static final int notice_dialog=0x7f030007;
    public static final int preview=0x7f030008;
    /**
     * Values are hexadecimal, so 0x7f030009 is followed by 0x7f03000a, making setting the eleventh
     * entry.
     */
    public static final int restore_original=0x7f030009;
    public static final int setting=0x7f03000a;
    public static final int show=0x7f03000b;
    public static final int splash=0x7f03000c;
    public static final int tv=0x7f03000d;
    public static final int umeng_analyse_download_notification=0x7f03000e;
    public static final int umeng_analyse_feedback_atom=0x7f03000f;
    public static final int umeng_analyse_feedback_conversation=0x7f030010;
    public static final int umeng_analyse_feedback_conversation_item=0x7f030011;
    public static final int umeng_analyse_feedback_conversations=0x7f030012;
    public static final int umeng_analyse_feedback_conversations_item=0x7f030013;
    public static final int umeng_analyse_feedback_list_item=0x7f030014;
    public static final int umeng_analyse_new_reply_alert_dialog=0x7f030015;
    public static final int umeng_analyse_send_feedback=0x7f030016;
    public static final int umeng_share_shareto=0x7f030017;
    public static final int umeng_share_topics=0x7f030018;
    public static final int umeng_share_update=0x7f030019;
    public static final int updatelib_notification_down=0x7f03001a;
    /**
     * The last entry, 0x7f03001b, ends in 27 decimal, giving 28 layouts numbered from zero.
     */
    public static final int wap3_adlib_notification_down=0x7f03001b;

    /**
     * Instances carry no state, since every other member is a static constant.
     */
    public R$layout() {
    }
}
