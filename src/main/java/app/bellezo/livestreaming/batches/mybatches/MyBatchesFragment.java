/*
 * Shows a three-button tab bar and swaps a child screen into the my_batch_container view.
 * onCreateView inflates the layout, attaches this listener to the three buttons and reads the
 * "called" argument. onViewCreated then shows the online-classes screen once. Each tab tap calls
 * updateUI to restyle the buttons and replaceFragment to pass the same "called" value on to a
 * newly built child.
 */
package app.bellezo.livestreaming.batches.mybatches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmentMyClassesBinding;
import app.bellezo.livestreaming.mybatches.MyOnlineClass;
import app.bellezo.livestreaming.navigation.TestPackageFragment;
import app.bellezo.livestreaming.utils.CommonCode;

public class MyBatchesFragment extends Fragment implements View.OnClickListener {
    private final String TAG = MyBatchesFragment.class.getSimpleName();
    Bundle bundle;
    private String callfrom;
    private FragmentMyClassesBinding binding;
    /**
     * Set on the first onViewCreated, so if this same instance gets a new view later, the initial
     * replace transaction is not committed a second time.
     */
    private boolean hasLoadedInitially = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyClassesBinding.inflate(inflater, container, false);

        binding.onlineTests.setOnClickListener(this);
        binding.digitalBooks.setOnClickListener(this);
        binding.onlineClasses.setOnClickListener(this);
        if (getArguments() != null) {
            callfrom = getArguments().getString("called");
            CommonCode.showLog(TAG, "called " + callfrom);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasLoadedInitially) {
            hasLoadedInitially = true;
            replaceFragment(new MyOnlineClass(), callfrom);
            updateUI(true, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.online_classes) {
            updateUI(true, false, false);
            replaceFragment(new MyOnlineClass(), callfrom);
        } else if (id == R.id.online_tests) {
            // The flags run in the order classes, books, tests, so true in the third slot
            // highlights the tests button.
            updateUI(false, false, true);
            replaceFragment(new TestPackageFragment(), callfrom);
        } else if (v == binding.digitalBooks) {
            // No child content is provided for this tab here; the current selection is kept.
            return;
        } else {
            // The three buttons are the only views given this listener in onCreateView, so this
            // branch is reached only if another view is wired to it.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Each call in this class passes exactly one true flag. The selected button gets the dark
     * background and primary text colour, and the other two get the light pair.
     */
    private void updateUI(boolean onlineClass, boolean digitalBooks, boolean tests) {
        binding.onlineClasses.setBackgroundResource(onlineClass ? R.drawable.buttonbgdark : R.drawable.buttonbg);
        binding.digitalBooks.setBackgroundResource(digitalBooks ? R.drawable.buttonbgdark : R.drawable.buttonbg);
        binding.onlineTests.setBackgroundResource(tests ? R.drawable.buttonbgdark : R.drawable.buttonbg);

        binding.onlineClasses.setTextColor(getResources().getColor(onlineClass ? R.color.colorPrimary : R.color.color_light));
        binding.digitalBooks.setTextColor(getResources().getColor(digitalBooks ? R.color.colorPrimary : R.color.color_light));
        binding.onlineTests.setTextColor(getResources().getColor(tests ? R.color.colorPrimary : R.color.color_light));
    }

    /**
     * Builds a fresh argument bundle for each call, so the child reads "called" as the given
     * value, which can be null. It then replaces whatever sits in my_batch_container through the
     * parent's fragment manager. commit only schedules the swap, so it takes effect after this
     * method returns.
     */
    private void replaceFragment(Fragment fragment, String call) {
        Bundle bundle = new Bundle();
        bundle.putString("called", call);
        fragment.setArguments(bundle);

        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.replace(R.id.my_batch_container, fragment);
        ft.commit();
    }
}
