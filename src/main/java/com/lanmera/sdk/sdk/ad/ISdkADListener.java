/*
 * Called by XASdkAD.dispatchEvent for every ad event, after the control handles it.
 */
package com.lanmera.sdk.sdk.ad;

/**
 * 广告事件监听：1001 展示，1002 关闭，1003 点击，1004 奖励，1005 加载失败，1006 请求展示，1007 加载成功，1008 收入
 */
public interface ISdkADListener {
    void onResult(int eventId, Object data);
}
