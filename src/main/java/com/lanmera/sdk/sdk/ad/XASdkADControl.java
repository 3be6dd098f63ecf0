/*
 * Holds the ad gating settings (per-type enable flags, time gaps, request counts, per-instance
 * enables and show spacing) and decides whether an interstitial may play. The constructor reads a
 * persisted request counter through StoreUtils, so the XASdk context must be ready before
 * construction. onResult records when interstitials and videos close, and getIntersEnable checks
 * the new-user, old-user and after-reward gaps against those times. getIntersEnable has side
 * effects: each call past the enable check counts as a request.
 */
package com.lanmera.sdk.sdk.ad;

import android.util.Log;

import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.utils.GUtils;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 控制类
 */
public class XASdkADControl {
	private static final String TAG = "XASdk";
	private long timeIntersShowAfterReward = 10 * 1000;
	private long timeIntersShowAfterIntersNewUser = 5 * 1000;
	private long timeIntersShowAfterIntersOldUser = 5 * 1000;
	private long admobSplashRevenue = 1000000;
	private long eventReportLevel = 5;
	private long numIntersShowNewUser = 0;
	private long numIntersShowOldUser = 0;

	private boolean intersEnable = true;
	private boolean bannerEnable = true;
	private boolean splashEnable = true;
	private boolean videoEnable = true;
	private boolean reportEventEnable = true;
	private boolean intersAdClickClose = false;

	private String admobInterVideoPosId = "";
	private String admobVideoPosId = "";
	private long lastIntersShow = 0;
	private long lastVideoShow = 0;
	private int[] instEnables = null;
	/**
	 * Counts interstitial requests in this process only; it is not persisted.
	 */
	private long intersShowNum = 0;
	private Map<Integer, Long> instShowSpaceMap = new HashMap<>();
	/**
	 * Interstitial request count persisted across launches under the key used in addNumIntersFlag.
	 */
	long numInterFlag;

	public XASdkADControl() {
		numInterFlag = StoreUtils.getLong(XASdk.Inst().getContext(), "XASdkAdControl.numIntersFlag", 0);

		// Spacing is keyed by InstType ordinal, for example 5000 ms for AdInstInters and 30000 ms
		// for AdInstIntersVideo.
		setInstShowSpace(AdInst.InstType.AdInstInters.ordinal(), 5000);
		setInstShowSpace(AdInst.InstType.AdInstIntersVideo.ordinal(), 30000);
		setInstShowSpace(AdInst.InstType.AdInstNativeInters.ordinal(), 10000);
		setInstShowSpace(AdInst.InstType.AdInstNativeTmpInters.ordinal(), 10000);
	}

	/**
	 * 设置普通插屏是否开启（默认开启）
	 * @param enable
	 */
	public void setIntersEnable(boolean enable) {
		intersEnable = enable;
	}

	/**
	 * 设置banner广告是否开启（默认开启）
	 * @param enable
	 */
	public void setBannerEnable(boolean enable) {
		bannerEnable = enable;
	}

	/**
	 * 设置开屏广告是否开启（默认开启）
	 * @param enable
	 */
	public void setSplashEnable(boolean enable) {
		splashEnable = enable;
	}

	/**
	 * 设置激励广告是否开启（默认开启）
	 * @param enable
	 */
	public void setVideoEnable(boolean enable) {
		videoEnable = enable;
	}

	/**
	 * 设置是否上报广告事件（默认开启）
	 * @param enable
	 */
	public void setReportEventEnable(boolean enable) {
		reportEventEnable = enable;
	}

	/**
	 * 设置激励广告关闭后，播放普通插屏广告的时间间隔（默认10秒）
	 * @param time （毫秒）
	 */
	public void setTimeIntersShowAfterReward(long time) {
		timeIntersShowAfterReward = time;
	}

	/**
	 * 设置插屏广告关闭后，再次播放插屏广告的时间间隔，针对新用户（默认5秒）
	 * @param time
	 */
	public void setTimeIntersShowAfterIntersNewUser(long time) {
		timeIntersShowAfterIntersNewUser = time;
	}

	/**
	 * 设置插屏广告关闭后，再次播放插屏广告的时间间隔，针对老用户（默认5秒）
	 * @param time
	 */
	public void setTimeIntersShowAfterIntersOldUser(long time) {
		timeIntersShowAfterIntersOldUser = time;
	}

	/**
	 * 设置前若干次插屏请求不播放的次数（累计记录）
	 * @param num
	 */
	public void setNumIntersShowNewUser(long num) {
		// Compared with the persisted numInterFlag, so requests from earlier launches count toward
		// it.
		numIntersShowNewUser = num;
	}

	/**
	 * 设置老用户本次启动前若干次插屏请求不播放的次数
	 * @param num
	 */
	public void serNumIntersShowOldUser(long num) {
		// Compared with intersShowNum, which restarts at 0 each process.
		numIntersShowOldUser = num;
	}

	/**
	 * 设置AdmobVideo视频全屏广告cacheid
	 * @param id
	 */
	public void setAdmobInterVideoPosId(String id) {admobInterVideoPosId = id; }

	/**
	 * 设置AdmobVideo激励广告cacheid
	 * @param id
	 */
	public void setAdmobVideoPosId(String id) {admobVideoPosId = id;}

	/**
	 * 设置Admob广告开屏收入阈值
	 * @param revenue
	 */
	public void setAdmobSplashRevenue(Long revenue) { admobSplashRevenue = revenue;}

	/**
	 * 设置广告事件上报等级
	 * @param level
	 */
	public void setEventReportLevel(Long level) { eventReportLevel = level;}

	/**
	 * 设置插屏点击后是否关闭广告
	 * @param enable
	 */
	public void setIntersAdClickClose(Boolean enable) { intersAdClickClose = enable; }

	/**
	 * @return 返回插屏点击后是否关闭广告
	 */
	public boolean getIntersAdClickClose() {
		return intersAdClickClose;
	}

	/**
	 * 返回广告事件上报等级
	 * @return
	 */
	public long getEventReportLevel() { return eventReportLevel; }

	/**
	 * 返回Admob广告开屏收入阈值
	 * @return
	 */
	public Long getAdmobSplashRevenue() { return admobSplashRevenue; }

	/**
	 * 返回AdmobVideo激励广告cacheid
	 * @return
	 */
	public String getAdmobVideoPosId() { return admobVideoPosId; }

	/**
	 * 返回AdmobVideo视频全屏广告cacheid
	 * @return
	 */
	public String getAdmobInterVideoPosId() { return admobInterVideoPosId; }

	/**
	 * @return 返回Banner广告是否开启
	 */
	public boolean getBannerEnable() {
		return bannerEnable;
	}

	/**
	 * @return 返回开屏广告是否开启
	 */
	public boolean getSplashEnable() {
		return splashEnable;
	}

	/**
	 * @return 返回激励广告是否开启
	 */
	public boolean getVideoEnable() { return videoEnable; }

	/**
	 * @return 返回是否上报广告事件
	 */
	public boolean getReportEventEnable() { return reportEventEnable; }

	/**
	 * Writes to storage on every call.
	 */
	public void addNumIntersFlag() {
		numInterFlag++;
		StoreUtils.putlong(XASdk.Inst().getContext(), "XASdkAdControl.numIntersFlag", numInterFlag);
	}

	/**
	 * 返回普通插屏广告是否开启，这个逻辑需要控制
	 * @return
	 */
	public boolean getIntersEnable() {
		// Both counters advance before any timing check, so requests that are refused still count.
		// With numIntersShowNewUser 2, the first two requests ever (flag 0 and 1) return false and
		// the third goes on to the gap checks.
		if (!intersEnable) return false;
		++intersShowNum;

		Log.d(TAG,"numInterFlag: "+ numInterFlag + ";numIntersshowNewuser: " +numIntersShowNewUser );
		if(numInterFlag < numIntersShowNewUser){
			addNumIntersFlag();
			return false;

		}
		addNumIntersFlag();
		long curTime = System.currentTimeMillis();
		// New users only wait the new-user gap. Old users are also refused for their first
		// numIntersShowOldUser requests this launch. While lastIntersShow is still 0, the gap is
		// the full current time, so the check passes.
		if (GUtils.isNewUser()) {
			if (timeIntersShowAfterIntersNewUser > 0 &&
					Math.abs(curTime - lastIntersShow) < timeIntersShowAfterIntersNewUser) {
				return false;
			}
		} else {
			if (intersShowNum <= numIntersShowOldUser) {
				return false;
			}
			if (timeIntersShowAfterIntersOldUser > 0 &&
					Math.abs(curTime - lastIntersShow) < timeIntersShowAfterIntersOldUser) {
				return false;
			}
		}
		// Blocks interstitials for timeIntersShowAfterReward after a video closes; Math.abs keeps
		// a clock moved backward counted as a distance.
		if (timeIntersShowAfterReward > 0 &&
				Math.abs(curTime - lastVideoShow) < timeIntersShowAfterReward) {
			return false;
		}
		return true;
	}

	/**
	 * Only close events (1002) matter. Interstitial and video types record their close time, and
	 * other types are ignored.
	 */
	public void onResult(int eventId, Object eventData) {
		// 1002: 广告关闭事件
		if (eventId == 1002) {
			XASdkADEvent adEvent = (XASdkADEvent)eventData;
			switch (adEvent.type) {
				case AdTypeInters:
					lastIntersShow = System.currentTimeMillis();
					break;
				case AdTypeVideo:
					lastVideoShow = System.currentTimeMillis();
					break;
			}
		}
	}

	/**
	 * 设置广告开关，设置为null或者数组长度为0时，表示不对开关进行控制，使用其它逻辑判断（与其它开关参数是一起的）
	 * @param array
	 */
	public void setInstEnables(int[] array) {
		instEnables = array;
	}

	/**
	 * 检查广告实例是否开启
	 * @param inst
	 * @return
	 */
	public boolean checkInstEnable(AdInst.InstType inst) {
		// Null or empty allows every instance; otherwise the array is a whitelist of InstType
		// ordinals.
		if (instEnables == null || instEnables.length == 0) return true;
		for (int data : instEnables) {
			if (data == inst.ordinal()) return true;
		}
		return  false;
	}

	/**
	 * 设置广告实例的播放间隔时间
	 * @param instId
	 * @param spaceTimes
	 */
	public void setInstShowSpace(int instId, long spaceTimes) {
		instShowSpaceMap.put(instId, spaceTimes);
	}

	public long getInstShowSpace(AdInst.InstType inst) {
		// Types with no entry get 0; the check avoids unboxing a null Long.
		if (!instShowSpaceMap.containsKey(inst.ordinal())) return 0;
		return instShowSpaceMap.get(inst.ordinal());
	}
}
