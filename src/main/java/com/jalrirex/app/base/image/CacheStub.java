/*
 * Empty package-private class with no members or behavior.
 */
package com.jalrirex.app.base.image;

class CacheStub {

}
