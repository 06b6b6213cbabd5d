/*
 * Fixed two-byte codes, one for each car action the phone can ask for.
 */
package com.quarero.newRetail.blue.interfaces;

/**
 * Commands the phone sends to the car, {group, action}. Callers compare them by reference.
 */
public interface PhoneOrder {
    byte[] MP_APP_RemCtrl_CAR_STATUE = {0x50, 0x01};
    /**
     * Door unlock, lock, find car and tailgate share the first byte 0x51; status uses 0x50 and the
     * windows use 0x52.
     */
    byte[] MP_APP_RemLockCmd_DOOR_UNLOCK = {0x51, 0x01};
    byte[] MP_APP_RemLockCmd_DOOR_LOCK = {0x51, 0x02};
    byte[] MP_APP_RemLockCmd_FIND_CAR = {0x51, 0x03};
    byte[] MP_APP_RemLockCmd_TAILGATE_UNLOCK = {0x51, 0x04};
    byte[] MP_APP_RemCtrlWinCmd_WINDOW_DOWN = {0x52, 0x01};
    byte[] MP_APP_RemCtrlWinCmd_WINDOW_UP = {0x52, 0x02};
}
