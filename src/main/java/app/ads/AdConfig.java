/*
 * Fixed version, app id and channel strings, read as static constants when the local config is
 * built.
 */
package app.ads;

/**
 * 本地配置中的版本号、应用 id 和渠道，initConfig 写入 "version"、"app_id"、"channel"
 */
public class AdConfig {
    public static final String version = "1.0.0";
    public static final String appId = "";
    public static final String channel = "nearme";
}
