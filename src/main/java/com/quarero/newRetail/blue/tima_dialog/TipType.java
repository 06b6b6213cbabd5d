/*
 * Lists the dialog styles, each carrying an int equal to its position; only TIP_TYPE1 and
 * TIP_TYPE2 get their own layouts.
 */
package com.quarero.newRetail.blue.tima_dialog;

//弹窗类型
public enum TipType {

    // 样式0：默认
    TIP_TYPE_DEFAULT(0),
    TIP_TYPE1(1),
    // 样式2：蓝牙连接状态
    TIP_TYPE2(2),
    TIP_TYPE3(3),
    TIP_TYPE4(4),
    TIP_TYPE5(5);

    private final int tipTypeValue;

    TipType(int value) {
        tipTypeValue = value;
    }

    public int getTipTypeValue() {
        return tipTypeValue;
    }
}
