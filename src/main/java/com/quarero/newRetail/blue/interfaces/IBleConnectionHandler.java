/*
 * Lets code outside the screen gate car commands on the link without holding the bluetooth
 * objects.
 */
package com.quarero.newRetail.blue.interfaces;

/**
 * A host screen that knows the bluetooth link: true when a command can go now; otherwise it starts
 * connecting and answers false.
 */
public interface IBleConnectionHandler {
    boolean checkBleConnectionStateAndTryConnect();
}
