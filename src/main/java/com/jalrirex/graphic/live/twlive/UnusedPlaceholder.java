/*
 * Declares an empty package-private class with no members.
 */
package com.jalrirex.graphic.live.twlive;

class UnusedPlaceholder {
}
