/*
 * Loads the game's settings once from a properties file in the app's assets into a shared map.
 * getInstance creates the single instance lazily under the class lock. load must run before anyone
 * reads keys: SYSDK.init calls it, and until then the map is empty. Core HttpUtils reads
 * cp_game_id and cp_game_key from this map to sign requests.
 */
package com.pelmetia.sdk.core;

import android.content.Context;

import com.pelmetia.sdk.core.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * title：游戏配置，读自assets下的sy_config.properties（cp_game_id, cp_game_key, channel_param）
 */
public class ConfigInfo {
    private static final String TAG = "ConfigInfo";
    private static final String CONFIG_FILE = "sy_config.properties";
    private static ConfigInfo configInfo;
    private final Map<String, String> config = new HashMap<>();

    public static ConfigInfo getInstance() {
        // Both the check and the creation happen under the class lock, so concurrent first calls
        // cannot create two instances.
        synchronized (ConfigInfo.class) {
            if (configInfo == null) {
                configInfo = new ConfigInfo();
            }
        }
        return configInfo;
    }

    /**
     * title：读取配置文件，读不到时配置为空
     */
    public void load(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // Read as UTF-8, so non-ASCII values in the file keep their characters.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On failure the map ends up holding only the keys read before the error, if any.
            LogUtils.e(TAG, "读取配置失败", e);
        }
        // Cleared before refilling, so a second load replaces the settings rather than merging
        // them; keys removed from the file disappear.
        config.clear();
        for (String key : properties.stringPropertyNames()) {
            config.put(key, properties.getProperty(key));
        }
    }

    /**
     * Returns the live map itself, so a later load changes what every holder sees, and any change
     * a caller makes is shared too.
     */
    public Map<String, String> getConfigInfo() {
        return config;
    }
}
