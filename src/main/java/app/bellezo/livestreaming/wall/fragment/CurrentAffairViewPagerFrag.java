/*
 * Chooses a news screen from its arguments and swaps it into the contaner_fragment container. Its
 * own view is the rating layout with the button area hidden. A "from" value of "home", in any
 * case, opens NewsViewPagerFragment and passes the same "position" string on; any other value
 * opens NewsListFragment.
 */
package app.bellezo.livestreaming.wall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.ActivityTeacherRatingBinding;
import app.bellezo.livestreaming.utils.CommonCode;

public class CurrentAffairViewPagerFrag extends Fragment {

    ActivityTeacherRatingBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityTeacherRatingBinding.inflate(getLayoutInflater(),container,false);
        binding.buttonvisibility.setVisibility(View.GONE);
        // Arguments are required and "from" must be non-null, because both are dereferenced
        // without checks.
        Bundle bundle = getArguments();
        String from = bundle.getString("from");
        String position = bundle.getString("position");
        CommonCode.showLog("CF--->", "position " + position);
        CommonCode.showLog("CF--->", "from " + from);

        if (from.equalsIgnoreCase("home")) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("position", position);
            Fragment fragment = new NewsViewPagerFragment();
            fragment.setArguments(bundle1);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The tag lets this fragment be found later as "NewFragmentTag". The commit runs
            // asynchronously, after onCreateView returns.
            fragmentTransaction.replace(R.id.contaner_fragment, fragment, "NewFragmentTag");
            fragmentTransaction.commit();
        } else {
            Fragment fragment = new NewsListFragment();
            replaceFragment(fragment);
        }


        return binding.getRoot();
    }

    /**
     * Returns false and starts no transaction when given null; returns true once the replace is
     * committed.
     */
    private boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contaner_fragment, fragment)
                    .commit();
            return true;
        }
        return false;
    }
}
