/*
 * Empty marker interface with no methods, so it adds no behavior.
 */
package com.jalrirex.app.message.commentdetail;

public interface CommentDetailMarker {
}
