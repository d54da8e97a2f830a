/*
 * Holds a public, non-final static base address for app API requests.
 */
package com.jalrirex.config;

/**
 * @Description:    app接口配置
 */
public class ApiConfig {

    public static String baseUrl = "https://api.example/sys";

}
