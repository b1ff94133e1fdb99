/* Stand-in for ToBid's rewarded video listener. */
package com.velrilio.sdk.reward;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoAdClicked(AdInfo info);

    void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo);

    void onVideoAdClosed(AdInfo info);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayError(WindMillError error, String placementId);
}
