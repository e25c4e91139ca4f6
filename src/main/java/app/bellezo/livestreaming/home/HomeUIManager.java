/*
 * Holds the home screen binding and its fragment, and receives the setup requests that the
 * fragment makes from setupUI and from its slider and coupon response callbacks.
 */
package app.bellezo.livestreaming.home;

import app.bellezo.livestreaming.databinding.FragmentHomeNewBinding;
import app.bellezo.livestreaming.model.CouponModel;

import java.util.List;

public class HomeUIManager {
    private static final String TAG = "HomeUIManager";

    private final FragmentHomeNewBinding binding;
    private final HomeFragmentNew fragment;

    /**
     * The fragment builds a new instance in each onCreateView, so the binding held here belongs to
     * that view.
     */
    public HomeUIManager(FragmentHomeNewBinding binding, HomeFragmentNew fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void setupClickListeners() {

    }

    public void setupToggleListeners() {

    }

    public void setupSlider(List<?> sliderData) {

    }

    public void setupCouponDisplay(CouponModel couponModel) {

    }

    public void setupStaticContent() {

    }
}
