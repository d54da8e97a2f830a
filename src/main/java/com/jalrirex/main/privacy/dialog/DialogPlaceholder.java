/*
 * Empty package-private class with no members and no behaviour.
 */
package com.jalrirex.main.privacy.dialog;

class DialogPlaceholder {
}
