/*
 * Holds integer identifiers for two array resources as static constants.
 */
package com.alnoren.wxbubble;

public final class R$array {
    public static final int UMageList=0x7f070000;
    public static final int UMgenderList=0x7f070001;
    public R$array() {}
}
