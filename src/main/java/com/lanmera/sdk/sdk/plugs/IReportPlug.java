/*
 * Receives named events with JSON data and user properties; the overload adds a count and a list
 * name.
 */
package com.lanmera.sdk.sdk.plugs;

import org.json.JSONObject;

/**
 * 上报插件：事件和用户属性
 */
public interface IReportPlug {
    void customEvent(String name, JSONObject data);

    void setUserProperty(JSONObject userProperties);

    void customEvent(int count, String listName, JSONObject data);
}
