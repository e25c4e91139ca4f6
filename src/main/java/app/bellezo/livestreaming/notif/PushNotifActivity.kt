/*
 * Inflates the notification screen's view binding and shows it. It then adds two entries to a list
 * that starts with three letters, and prints the list to standard output, first as a whole and
 * then one item per line.
 */
package app.bellezo.livestreaming.notif

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bellezo.livestreaming.databinding.NotificationActivityBinding
import app.bellezo.livestreaming.utils.MyProgressDialog

class PushNotifActivity : AppCompatActivity() {

    lateinit var binding: NotificationActivityBinding
    lateinit var progressDialog: MyProgressDialog

    var TAG = "PushNotifActivity"


    var aud_id : String = ""
    var aud_d : String = ""

    val listmutable : MutableList<String> = mutableListOf("A","B","C")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listmutable.add("D")

        println(listmutable)

        listmutable.add("j")

        // The output is A, B, C, D and j, one per line, because both add calls append to the end.
        for(item in listmutable){
            println(item)

        }
    }
}
