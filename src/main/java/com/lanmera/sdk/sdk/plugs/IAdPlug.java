/*
 * A plug's single getter for exposing its AdCtrl.
 */
package com.lanmera.sdk.sdk.plugs;

import com.lanmera.sdk.sdk.ad.AdCtrl;

/**
 * 广告插件：交出自己的广告控制
 */
public interface IAdPlug {
    AdCtrl getCtrl();
}
