/*
 * Declares a package-private class with no fields, methods or state.
 */
package com.jalrirex.app.video.ui.view;

class EmptyHolder {
}
