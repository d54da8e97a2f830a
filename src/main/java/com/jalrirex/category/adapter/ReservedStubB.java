/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.jalrirex.category.adapter;

class ReservedStubB {
    ReservedStubB() {

    }
}
