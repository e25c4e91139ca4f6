/*
 * Shows a three-tab doubts screen. Tapping a tab colours it primary dark, greys the other two, and
 * swaps the matching child fragment into the activity's contaner_fragment container. The
 * AllDoubtsFragment content, which matches the lecture tab, is loaded as soon as the view is
 * created. Which tab is active is recorded only in the text colours, and the fragment keeps the
 * binding so the click listeners can reach the views.
 */
package app.bellezo.livestreaming.doubts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityDoubtsBinding;

public class DoubtsMainFragment extends Fragment {

    /**
     * Assigned in onCreateView. The click listeners read it when tapped, so it must be set before
     * any of them runs.
     */
    ActivityDoubtsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = ActivityDoubtsBinding.inflate(getLayoutInflater(), container, false);

        // Each listener recolours all three tabs rather than only the old and new one, so the
        // highlight stays correct whichever tab was active before.
        binding.lecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.lecture.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                binding.notes.setTextColor(getResources().getColor(R.color.gray));
                binding.liveClass.setTextColor(getResources().getColor(R.color.gray));
                replaceFragment(new AllDoubtsFragment());
            }
        });
        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.lecture.setTextColor(getResources().getColor(R.color.gray));
                binding.notes.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                binding.liveClass.setTextColor(getResources().getColor(R.color.gray));
                replaceFragment(new MyDoubtsFragment());

            }
        });
        binding.liveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.lecture.setTextColor(getResources().getColor(R.color.gray));
                binding.notes.setTextColor(getResources().getColor(R.color.gray));
                binding.liveClass.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                replaceFragment(new AskDoubtFragment());

            }
        });

        // Loads the default content for the lecture tab before the view is returned, so the screen
        // does not open with an empty container.
        replaceFragment(new AllDoubtsFragment());
        return binding.getRoot();
    }

    /**
     * Replaces whatever fragment sits in contaner_fragment, using the activity's fragment manager.
     * commitAllowingStateLoss lets the switch go through even after the activity has saved its
     * state, at the cost of the change being lost if that saved state is later restored.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction().replace(R.id.contaner_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
