package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads RewardItem (before v20): the reward a rewarded ad gives.
 */
public final class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
