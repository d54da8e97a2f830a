package com.jalrirex.app.common.api;

/**
 * Common base of the API clients.
 */
public class BaseApi {
}
