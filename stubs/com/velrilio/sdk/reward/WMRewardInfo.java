/* Stand-in for ToBid's reward description handed with onVideoRewarded. */
package com.velrilio.sdk.reward;

public class WMRewardInfo {
}
