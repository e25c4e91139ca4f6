/*
 * Offers two buttons. Each one replaces this fragment in wall_container with a new fragment and
 * adds a back-stack entry. onCreateView inflates the binding and sets the listeners. onDestroyView
 * drops the binding so the view can be freed while the fragment waits on the back stack.
 */
package app.bellezo.livestreaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.databinding.RedeemcouponoptionActivityBinding;

/**
 * Asks which kind of code the user wants to redeem: a KD student's scholar code (unlocks batches,
 * RedeemCoupon) or a KD Publication book coupon (wallet credit, KDWallet). The choice replaces this
 * screen in the home container, with Back returning here.
 */
public class RedeemCouponOption extends Fragment {

    RedeemcouponoptionActivityBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RedeemcouponoptionActivityBinding.inflate(inflater, container, false);
        binding.kdStudents.setOnClickListener(v -> open(new RedeemCoupon()));
        binding.kdPublication.setOnClickListener(v -> open(new KDWallet()));
        return binding.getRoot();
    }

    private void open(Fragment fragment) {
        // A tap that arrives after the fragment is detached has no activity to work with, so the
        // replace is skipped.
        if (!isAdded()) return;
        // Uses the activity's fragment manager, so wall_container must be in the host activity's
        // layout; a new fragment is created on every tap.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.wall_container, fragment, "NewFragmentTag")
                .addToBackStack("HomeFragment")
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
