/*
 * Gson type token that captures List<UserInfo>, so JSON arrays can be parsed into user lists; it
 * holds an ArticleApi reference.
 */
package com.jalrirex.shot.request;

import com.jalrirex.app.common.model.user.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListTypeToken extends TypeToken<List<UserInfo>> {
    final ArticleApi articleApi;

    UserListTypeToken(ArticleApi articleApi) {
        this.articleApi = articleApi;
    }
}
