/*
 * Declares a marker interface with no methods for the message detail package.
 */
package com.jalrirex.app.message.msgdetail;

public interface MsgDetailListener {
}
