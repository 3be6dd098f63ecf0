/*
 * Plain mutable data for one ad event, handed to show results and ad listeners; nothing checks or
 * fills its fields here.
 */
package com.lanmera.sdk.sdk.ad;

import org.json.JSONObject;

/**
 * 广告事件数据
 */
public class XASdkADEvent {
    public AdInst.AdType type;
    public AdInst.InstType instType;
    public JSONObject eventParams;
    public String message;
    public long loadAdTime;
    public double revenue;
    public boolean success;
    public boolean isReward;
    public String adChannel;//广告网络名称
    public String displayName;//广告格式
    public String adIdea;//广告位id
}
