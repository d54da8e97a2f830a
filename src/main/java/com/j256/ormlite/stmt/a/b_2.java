/*
 * Declares an empty interface that inherits a_2 and adds no members.
 */
package com.j256.ormlite.stmt.a;

public interface b_2 extends a_2 {
}
