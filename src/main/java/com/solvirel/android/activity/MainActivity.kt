/*
 * Launcher that starts HrankerMainActivity with fixed package, user and base-URL extras and then
 * finishes.
 */
package com.solvirel.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bellezo.livestreaming.utils.ServerUrl
import com.solvirel.android.R

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val intent = Intent(this, HrankerMainActivity::class.java)
        intent.putExtra("package_id", "159")
        intent.putExtra("user_id", "602737")
        intent.putExtra("user_name", "Alex")
        intent.putExtra("user_profile", "https://www.gravatar.com/avatar/00000000000000000000000000000000.jpg")
        // trimEnd removes every trailing '/' from the ServerUrl.of result before it is passed on.
        intent.putExtra("base_url", ServerUrl.of("https://test.learning.example").trimEnd('/'))
        startActivity(intent)

        // Finishing here keeps this activity off the back stack.
        finish()

    }
}
