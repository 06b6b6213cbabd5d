/*
 * Turns a bluetooth command array into a readable name for debug logs, both when the command is
 * sent and when it is answered or fails.
 */
package com.quarero.newRetail.blue;

import com.quarero.app.common.utils.LogUtils;
import com.quarero.newRetail.blue.interfaces.PhoneOrder;

/**
 * Logs the command sent to the car, and its outcome, by name.
 */
public class BleInstructionDescUtils {
    private static final String TAG = "BleInstruction";

    /**
     * Matches by reference with ==, so only the PhoneOrder constant arrays themselves get a name;
     * any other array, even one with equal bytes, logs as 未知指令.
     */
    private static String name(byte[] operates) {
        if (operates == PhoneOrder.MP_APP_RemCtrl_CAR_STATUE) return "车辆状态";
        if (operates == PhoneOrder.MP_APP_RemLockCmd_DOOR_UNLOCK) return "开锁";
        if (operates == PhoneOrder.MP_APP_RemLockCmd_DOOR_LOCK) return "闭锁";
        if (operates == PhoneOrder.MP_APP_RemLockCmd_FIND_CAR) return "寻车";
        if (operates == PhoneOrder.MP_APP_RemLockCmd_TAILGATE_UNLOCK) return "尾门开启";
        if (operates == PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_DOWN) return "开窗";
        if (operates == PhoneOrder.MP_APP_RemCtrlWinCmd_WINDOW_UP) return "关窗";
        return "未知指令";
    }

    public static void printSendFriendlyTips(byte[] operates) {
        LogUtils.dTag(TAG, "发送指令", name(operates));
    }

    /**
     * The success flag picks between the answered and failed labels after the command name.
     */
    public static void printSendFriendlyTips(byte[] operates, boolean success) {
        LogUtils.dTag(TAG, name(operates), success ? "已应答" : "失败");
    }
}
