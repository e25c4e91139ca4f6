/*
 * Hosts one of three child screens — online classes, digital books or test packages — in
 * my_batch_container, behind three tab buttons. onCreateView registers this fragment as the click
 * listener for all three and shows online classes first. Each click restyles the buttons so the
 * chosen one gets the dark background and primary text colour, then swaps the child through
 * replaceFragment. Every child receives the same "called" value this fragment was given.
 */
package app.bellezo.livestreaming.batches;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmentMyClassesBinding;
import app.bellezo.livestreaming.fragments.EBooksFragment;
import app.bellezo.livestreaming.fragments.MyOlineClasses;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.navigation.TestPackageFragment;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.List;

public class MyBatchesFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken from the "called" argument and forwarded unchanged to every child; null when the key
     * is absent.
     */
    String callfrom;
    FragmentTransaction ft;
    MyProgressDialog progress_data1 = MyProgressDialog.getInstance();
    String TAG = "MyBatchesFragment";
    Bundle bundle;

    FragmentMyClassesBinding binding;

    private List<WallMyClassesNewData> contentList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMyClassesBinding.inflate(getLayoutInflater(), container, false);
        binding.onlineTests.setOnClickListener(this);
        binding.digitalBooks.setOnClickListener(this);
        binding.onlineClasses.setOnClickListener(this);
        // Arguments must be set before the view is created, since getArguments() is dereferenced
        // without a check.
        callfrom = getArguments().getString("called");
        CommonCode.showLog(TAG, "called " + callfrom);
        replaceFragment(new MyOlineClasses(), callfrom);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.online_classes) {
            binding.onlineClasses.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
            binding.digitalBooks.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.onlineTests.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));

            binding.onlineClasses.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.digitalBooks.setTextColor(getResources().getColor(R.color.color_light));
            binding.onlineTests.setTextColor(getResources().getColor(R.color.color_light));

            replaceFragment(new MyOlineClasses(), callfrom);
        } else if (view.getId() == R.id.digital_books) {
            binding.onlineClasses.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.digitalBooks.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
            binding.onlineTests.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));

            binding.onlineClasses.setTextColor(getResources().getColor(R.color.color_light));
            binding.digitalBooks.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.onlineTests.setTextColor(getResources().getColor(R.color.color_light));

            // Marks "get_my_books" as "1" before EBooksFragment is created; apply writes to disk
            // later, but the in-memory value is visible to reads right away.
            SharedPreferences.Editor editor = requireActivity().getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
            editor.putString("get_my_books", "1");
            editor.apply();
            replaceFragment(new EBooksFragment(), callfrom);
        } else {
            binding.onlineClasses.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.digitalBooks.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
            binding.onlineTests.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));

            binding.onlineClasses.setTextColor(getResources().getColor(R.color.color_light));
            binding.digitalBooks.setTextColor(getResources().getColor(R.color.color_light));
            binding.onlineTests.setTextColor(getResources().getColor(R.color.colorPrimary));

            replaceFragment(new TestPackageFragment(), callfrom);
        }
    }

    /**
     * Each call builds a new Bundle, replacing any arguments the child had, and a null fragment is
     * ignored. replace removes the current child in the container, the same tag is reused every
     * time, nothing goes on the back stack, and commit runs asynchronously.
     */
    private void replaceFragment(Fragment fragmentManager, String call) {

        if (fragmentManager != null) {
            bundle = new Bundle();
            // pass the caller on to the child fragment
            bundle.putString("called", call);
            fragmentManager.setArguments(bundle);

            ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.my_batch_container, fragmentManager,
                    "NewFragmentTag");
            ft.commit();

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
