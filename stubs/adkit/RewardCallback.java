// Stand-in for the ads SDK's reward listener.
package adkit;

public interface RewardCallback {
    void onRewardEarned();
}
