/*
 * Remote config access: an asynchronous request whose callback gets the config object, plus
 * single-value and whole-config reads.
 */
package com.lanmera.sdk.sdk.plugs;

import org.json.JSONObject;

/**
 * 远程配置插件
 */
public interface IRemoteConfigPlug {
    interface IReqRemoveConfig {
        void callback(JSONObject config);
    }

    void reqRemotveConfig(IReqRemoveConfig iReqRemoveConfig);

    String getRemoteConfig(String name);

    JSONObject getAllRemoteConfig();
}
