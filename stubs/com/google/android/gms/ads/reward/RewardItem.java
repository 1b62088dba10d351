// Stand-in for the ads SDK's RewardItem, the reward that a watched video grants.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
