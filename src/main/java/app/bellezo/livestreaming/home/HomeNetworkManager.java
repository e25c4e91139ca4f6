/*
 * Tracks in-flight Retrofit calls in a list owned by the caller: calls are added when enqueued,
 * removed when they complete, and any that remain are cancelled and cleared on request. Because
 * the list is shared rather than copied, the owner and this manager always see the same set of
 * calls. SafetyCheck carries a caller-supplied boolean check.
 */
package app.bellezo.livestreaming.home;

import android.util.Log;

import java.util.List;

import retrofit2.Call;

public class HomeNetworkManager {
    private static final String TAG = "HomeNetworkManager";

    private final List<Call<?>> activeCalls;
    private final SafetyCheck safetyCheck;

    public interface SafetyCheck {
        boolean isSafe();
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public HomeNetworkManager(List<Call<?>> activeCalls, SafetyCheck safetyCheck) {
        this.activeCalls = activeCalls;
        this.safetyCheck = safetyCheck;
    }

    public void addCall(Call<?> call) {
        if (call != null) {
            activeCalls.add(call);
            Log.d(TAG, "\ud83d\udcdd Added call. Active calls: " + activeCalls.size());
        }
    }

    public void removeCall(Call<?> call) {
        if (call != null) {
            // List.remove matches by equals; a call that is not present is ignored.
            activeCalls.remove(call);
            Log.d(TAG, "\ud83d\udcdd Removed call. Active calls: " + activeCalls.size());
        }
    }

    public void cancelAllCalls() {
        Log.d(TAG, "\ud83d\udeab Cancelling " + activeCalls.size() + " active calls");

        // The loop iterates and then clears once instead of removing entries mid-loop; calls
        // already cancelled are skipped, and a failing cancel is logged without stopping the rest.
        for (Call<?> call : activeCalls) {
            if (call != null) {
                try {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error cancelling call: " + e.getMessage(), e);
                }
            }
        }

        activeCalls.clear();
        Log.d(TAG, "\u2705 All calls cancelled");
    }
}
