// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
