/*
 * A Fragment with two buttons that switch a child fragment between a review-submission screen and
 * a review list. onCreateView inflates the layout, registers this fragment as both buttons' click
 * listener and shows the submission screen first. onClick then swaps the child and recolours the
 * buttons so the active one uses the accent colour.
 */
package app.bellezo.livestreaming.rating.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityTeacherRatingBinding;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.rating.fragment.SubmitReviewFragment;
import app.bellezo.livestreaming.rating.fragment.ViewReviewsFragment;

public class ReviewActivity extends Fragment implements IConstants , View.OnClickListener{

    /**
     * Assigned in onCreateView and read by onClick; clicks cannot arrive earlier because the
     * listeners are attached there.
     */
    ActivityTeacherRatingBinding binding;
    public ReviewActivity() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityTeacherRatingBinding.inflate(getLayoutInflater(),container,false);
        binding.btnSubmitRating.setOnClickListener(this);
        binding.btnViewRatings.setOnClickListener(this);
        // The button colours for this first screen are not set here, so they come from the layout.
        replaceFragment(new SubmitReviewFragment());
        return binding.getRoot();
    }

    /**
     * Returns false only for a null fragment; both callers ignore the result.
     */
    private boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            // The child manager keeps the swapped fragment inside this fragment's container, and
            // replace drops the current child; without addToBackStack, Back does not return to the
            // previous screen.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contaner_fragment, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only two views use this listener, so every click that is not view-ratings is treated as
        // the submit button.
        if (v.getId() == R.id.btn_view_ratings) {
            // A new instance on each click, so earlier list state is not kept.
            replaceFragment(new ViewReviewsFragment());
            binding.btnViewRatings.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            binding.btnSubmitRating.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.btnViewRatings.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            binding.btnSubmitRating.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            replaceFragment(new SubmitReviewFragment());
        }
    }
}
