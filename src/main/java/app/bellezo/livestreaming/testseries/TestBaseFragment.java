/*
 * Hosts a tabbed test screen in which three buttons restyle themselves to mark the active tab and
 * swap a child fragment into all_course_container. The "from" argument picks the starting tab:
 * live tests for "TestPractice" and all tests otherwise. The My Tests tab loads
 * TestPackageFragment. Every swap goes through replaceFragment, which gives the child a fresh
 * bundle carrying tag_ids.
 */
package app.bellezo.livestreaming.testseries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.databinding.FragmentAllCoursesBinding;
import app.bellezo.livestreaming.fragments.AllTestFragment;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.navigation.LiveTestFragment;
import app.bellezo.livestreaming.navigation.TestPackageFragment;
import app.bellezo.livestreaming.roomdb.AppDatabase;
import app.bellezo.livestreaming.utils.CommonCode;
import app.bellezo.livestreaming.utils.MyProgressDialog;

import java.util.List;

public class TestBaseFragment extends Fragment
{
    String TAG= TestBaseFragment.class.getSimpleName();
    /**
     * tag_ids stays "0" in this class, so every child fragment receives "0".
     */
    String connection_key,suid,tag_ids="0";
    FragmentAllCoursesBinding binding;
    MyProgressDialog progress_data =MyProgressDialog.getInstance();
    private AppDatabase mDb;
    private List<WallMyClassesNewData> contentList;
    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
     {
      // The binding is recreated on every onCreateView, and the click listeners below read this
      // field when they run.
      binding = FragmentAllCoursesBinding.inflate(getLayoutInflater(),container,false);
      mDb  = AppDatabase.getInstance(requireContext());
      binding.liveBatches.setVisibility(View.VISIBLE);
      binding.allBatches.setText("All Tests");
      binding.myBtaches.setText("My Tests");
      binding.liveBatches.setText("Live Tests");
         // The later call wins, so the Live Tests button ends up hidden even though its label and
         // click listener are still set.
         binding.liveBatches.setVisibility(View.GONE);
      // The fragment must be created with arguments that hold "from". A missing bundle makes this
      // line throw, and a missing key makes the equalsIgnoreCase below throw.
      String testPractice=getArguments().getString("from");
        CommonCode.showLog(TAG,"called "+testPractice);
      // The match ignores case, so "testpractice" also opens live tests.
      if(testPractice.equalsIgnoreCase("TestPractice"))
      {
          // Every branch follows the same styling: the active button gets buttonbgdark with
          // colorPrimary text, and the other two get buttonbg with color_light text.
          binding.myBtaches.setBackgroundDrawable( getActivity().getResources().getDrawable(R.drawable.buttonbg));
          binding.allBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
          binding.liveBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
          binding.allBatches.setTextColor(getResources().getColor(R.color.color_light));
          binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));
          binding.liveBatches.setTextColor(getResources().getColor(R.color.colorPrimary));

          replaceFragment(new LiveTestFragment());
      }
      else {
          binding.myBtaches.setBackgroundDrawable( getActivity().getResources().getDrawable(R.drawable.buttonbg));
          binding.allBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
          binding.liveBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
          binding.liveBatches.setTextColor(getResources().getColor(R.color.color_light));
          binding.allBatches.setTextColor(getResources().getColor(R.color.colorPrimary));
          binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));
          replaceFragment(new AllTestFragment());
      }
       // Each listener repeats the same restyle-then-swap steps for its own tab. It creates a new
       // child fragment on every tap, so the old child is discarded rather than reused.
       binding.myBtaches.setOnClickListener(new View.OnClickListener()
       {
           public void onClick(View view)
           {
               binding.myBtaches.setBackgroundDrawable( getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
               binding.allBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
               binding.liveBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
               binding.liveBatches.setTextColor(getResources().getColor(R.color.color_light));
               binding.allBatches.setTextColor(getResources().getColor(R.color.color_light));
               binding.myBtaches.setTextColor(getResources().getColor(R.color.colorPrimary));
               replaceFragment(new TestPackageFragment());
           }

       });
           binding.liveBatches.setOnClickListener(new View.OnClickListener()
           {
               public void onClick(View view)
               {
                   binding.myBtaches.setBackgroundDrawable( getActivity().getResources().getDrawable(R.drawable.buttonbg));
                   binding.allBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
                   binding.liveBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
                   binding.allBatches.setTextColor(getResources().getColor(R.color.color_light));
                   binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));
                   binding.liveBatches.setTextColor(getResources().getColor(R.color.colorPrimary));
                   replaceFragment(new LiveTestFragment());
               }
           });
           binding.allBatches.setOnClickListener(new View.OnClickListener()
           {
               public void onClick(View view)
               {
                   binding.myBtaches.setBackgroundDrawable( getActivity().getResources().getDrawable(R.drawable.buttonbg));
                   binding.allBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbgdark));
                   binding.liveBatches.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.buttonbg));
                   binding.liveBatches.setTextColor(getResources().getColor(R.color.color_light));
                   binding.allBatches.setTextColor(getResources().getColor(R.color.colorPrimary));
                   binding.myBtaches.setTextColor(getResources().getColor(R.color.color_light));
                   replaceFragment(new AllTestFragment());
               }
           });
           return binding.getRoot();
     }

  /**
   * Returns false only for a null fragment. Every caller here passes a new instance and ignores
   * the result.
   */
  private boolean replaceFragment(Fragment fragment)
  {
  if (fragment != null) {
   // Any arguments already on the fragment are replaced by this bundle, so tag_ids is the only
   // value a child receives from here.
   Bundle bundle = new Bundle();
   bundle.putString("tag_ids",tag_ids);
   fragment.setArguments(bundle);
   // The child fragment manager ties the nested fragment to this fragment's lifecycle. commit is
   // scheduled rather than immediate, and replace removes whatever child was in the container.
   getChildFragmentManager().beginTransaction().replace(R.id.all_course_container, fragment).commit();
   return true;
   }
   return false;
  }
}
