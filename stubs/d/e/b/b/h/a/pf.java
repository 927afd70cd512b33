package d.e.b.b.h.a;

/**
 * Stand-in for Google Mobile Ads RewardItem (before v20): the reward a rewarded ad gives.
 */
public final class pf {
    private final int amount;

    public pf(int amount) {
        this.amount = amount;
    }

    /** getAmount */
    public int a() {
        return amount;
    }
}
