package unnamed;

/** Told when the user has earned the reward of a rewarded ad (the volume editor's gate above 200 %). */
public interface RewardCallback {
    void onRewardEarned();
}
