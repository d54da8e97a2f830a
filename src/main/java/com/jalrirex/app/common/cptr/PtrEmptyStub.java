/*
 * Package-private class with an empty body, declaring no members at all.
 */
package com.jalrirex.app.common.cptr;

class PtrEmptyStub {
}
