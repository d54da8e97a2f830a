/*
 * Declares an interface with no methods, so it defines only a type.
 */
package com.jalrirex.app.user.adapter;

public interface ItemCallback {
}
