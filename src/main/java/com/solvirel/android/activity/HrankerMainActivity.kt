/*
 * Checks the launch extras and forwards them to TestListActivity, or shows a toast naming the
 * first one that is missing. This activity finishes itself on every path.
 */
package com.solvirel.android.activity

import android.content.Intent
import android.os.Bundle
import com.solvirel.android.R
import com.solvirel.android.activity.test.TestListActivity

class HrankerMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_hranker)

        init()
    }

    private fun init() {

        // Both the intent and its extras bundle must exist; otherwise the combined error toast is
        // shown.
        if(intent!=null&&intent.extras!=null){
            val packageId= intent.extras!!.getString("package_id","")
            val userId= intent.extras!!.getString("user_id","")
            // The "Guest" default applies only when the key is absent, so an explicitly empty
            // value is replaced by the check below.
            var userName= intent.extras!!.getString("user_name","Guest")
            val userProfile= intent.extras!!.getString("user_profile","")
            val baseUrl= intent.extras!!.getString("base_url","")

            if (userName.isEmpty()){
                userName="Guest"
            }

            // Checks run in order, and only the first missing value is reported; no activity is
            // started.
            if (packageId.isEmpty()){
                helper?.showToast(this,"Package id not found")
            }else if(userId.isEmpty()){
                helper?.showToast(this,"User id not found")
            }else if(baseUrl.isEmpty()){
                helper?.showToast(this,"Base URL not found")
            }
            else{
                // This local intent shadows the activity's own intent for the rest of the block.
                val intent = Intent(this, TestListActivity::class.java)
                intent.putExtra("package_id", packageId)
                intent.putExtra("user_id", userId)
                intent.putExtra("user_name", userName)
                intent.putExtra("user_profile", userProfile)
                intent.putExtra("base_url", baseUrl)
                startActivity(intent)
            }


        }else{
            helper?.showToast(this,"Package id and user id not found")
        }

        // Runs after every branch, so on an error the user sees only the toast as the activity
        // closes.
        finish()
    }


}
