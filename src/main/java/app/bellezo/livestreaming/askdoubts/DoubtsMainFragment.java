/*
 * Shows a three-tab doubts screen in which three text views act as tabs. A click on any tab
 * recolors all three so only the chosen one uses colorPrimaryDark, then swaps a new child fragment
 * into contaner_fragment. On creation AllDoubtsFragment is loaded, but no tab color is set, so the
 * tabs keep the colors the layout gives them until the first click.
 */
package app.bellezo.livestreaming.askdoubts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityDoubtsBinding;

public class DoubtsMainFragment extends Fragment {

    ActivityDoubtsBinding binding;

    public DoubtsMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the click listeners below read it after
        // onCreateView has returned.
        binding = ActivityDoubtsBinding.inflate(getLayoutInflater(), container, false);

        binding.lecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.lecture.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                binding.notes.setTextColor(getResources().getColor(R.color.gray));
                binding.liveClass.setTextColor(getResources().getColor(R.color.gray));

                replaceFragment(new AllDoubtsFragment());
            }
        });

        binding.notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.lecture.setTextColor(getResources().getColor(R.color.gray));
                binding.notes.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                binding.liveClass.setTextColor(getResources().getColor(R.color.gray));

                replaceFragment(new MyDoubtsFragment());
            }
        });

        binding.liveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.lecture.setTextColor(getResources().getColor(R.color.gray));
                binding.notes.setTextColor(getResources().getColor(R.color.gray));
                binding.liveClass.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                replaceFragment(new AskDoubtFragment());
            }
        });

        // This is the default content and the same fragment the lecture tab opens; each click
        // always builds a fresh instance rather than reusing one.
        replaceFragment(new AllDoubtsFragment());

        return binding.getRoot();
    }


    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            // The child fragment manager ties the nested fragments to this fragment's lifecycle.
            // commitAllowingStateLoss avoids an IllegalStateException if a tab is clicked after
            // state was saved, at the cost that such a swap may be lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.contaner_fragment, fragment).commitAllowingStateLoss();
        }
    }
}
