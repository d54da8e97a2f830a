/*
 * Declares an empty interface with no members, which b_2 extends.
 */
package com.j256.ormlite.stmt.a;

public interface a_2 {
}
