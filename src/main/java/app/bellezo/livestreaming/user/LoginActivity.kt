/*
 * Signs a user in with a mobile number and password. handleLogin checks the two fields, hashes the
 * password, makes a five-digit one-time token and a signature hash, and passes the request body to
 * callLoginApi, which posts it with Retrofit. The reply is accepted only if a hash rebuilt from
 * its code, response and message plus the native GetApi() value equals its validId. After a
 * successful login, saveUserData writes the user record to the "sq_user" preferences,
 * AppPermission asks for runtime permissions, and callNextActivity replaces the task with
 * HomeActivity. Steps after the network call re-check isFinishing/isDestroyed, and
 * showErrorMessage handles most messages shown to the user.
 */
package app.bellezo.livestreaming.user

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bellezo.livestreaming.R
import app.bellezo.livestreaming.api.ApiUtils
import app.bellezo.livestreaming.api.RawJson
import app.bellezo.livestreaming.databinding.ActivityLoginNewBinding
import app.bellezo.livestreaming.home.HomeActivity
import app.bellezo.livestreaming.model.loginmodel.LoginResponse
import app.bellezo.livestreaming.utils.AesEncryption
import app.bellezo.livestreaming.utils.CommonCode
import app.bellezo.livestreaming.utils.MyProgressDialog
import app.bellezo.livestreaming.utils.ShaEncryption
import com.google.gson.JsonObject
import com.permissionx.guolindev.PermissionX
import java.io.IOException
import java.text.DecimalFormat
import java.security.SecureRandom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener, so onClick tells the forgot, register and sign-in views
 * apart only by view id.
 */
class LoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Nullable so onDestroy can release it; the !! accesses assume it is set from onCreate until
     * onDestroy.
     */
    var binding: ActivityLoginNewBinding? = null
    var TAG: String = LoginActivity::class.java.simpleName

    /**
     * Obtained once when the activity is constructed and set to null in onDestroy, which is why
     * every use checks it for null.
     */
    var progress_data: MyProgressDialog? = MyProgressDialog.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginNewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        binding!!.forgot.setOnClickListener(this)
        binding!!.register.setOnClickListener(this)
        binding!!.signInButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id

        if (id == R.id.sign_in_button) {
            handleLogin()
        } else if (id == R.id.forgot) {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        } else if (id == R.id.register) {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    /**
     * Returns at the first failing check, setting that field's error and focusing it, so only one
     * problem is flagged per tap.
     */
    private fun handleLogin() {
        // Check network connectivity
        if (!CommonCode.isConnected(this)) {
            showErrorMessage("No internet connection. Please check your network.")
            return
        }

        // Both reachability checks run before the fields are read, so an offline user sees the
        // connection message even when the inputs are empty.
        if (!CommonCode.isserverResponding()) {
            showErrorMessage("Unable to connect to server. Please try again later.")
            return
        }

        // The value is trimmed, so only spaces inside the number reach the space check below.
        val mobile = binding!!.mobile.text.toString().trim()
        val password = binding!!.password.text.toString().trim()

        // Validate mobile number
        if (mobile.isEmpty()) {
            binding!!.mobile.error = "Please enter your mobile number"
            binding!!.mobile.requestFocus()
            return
        }
        if (mobile.isBlank()) {
            binding!!.mobile.error = "Mobile number cannot be empty"
            binding!!.mobile.requestFocus()
            return
        }
        if (mobile.contains(" ")) {
            binding!!.mobile.error = "Remove spaces from mobile number"
            binding!!.mobile.requestFocus()
            return
        }
        // The checks run in a fixed order: digits only, then length, then the first digit. "98765
        // 43210" stops at the space check, and "12345" stops at the too-short check.
        if (!mobile.matches("^[0-9]+$".toRegex())) {
            binding!!.mobile.error = "Mobile number should contain digits only"
            binding!!.mobile.requestFocus()
            return
        }
        if (mobile.length > 10) {
            binding!!.mobile.error = "Mobile number should be 10 digits only"
            binding!!.mobile.requestFocus()
            return
        }
        if (mobile.length < 10) {
            binding!!.mobile.error = "Mobile number should be 10 digits"
            binding!!.mobile.requestFocus()
            return
        }
        // Requires a first digit of 6 to 9. "5123456789" passes the digit and length checks but is
        // rejected here.
        if (!mobile.matches("^[6-9][0-9]{9}$".toRegex())) {
            binding!!.mobile.error = "Please enter a valid mobile number"
            binding!!.mobile.requestFocus()
            return
        }

        // Validate password
        if (password.isEmpty()) {
            binding!!.password.error = "Please enter your password"
            binding!!.password.requestFocus()
            return
        }
        // Only the length is enforced. A 6-character password of any characters passes.
        if (password.length < 6) {
            binding!!.password.error = "Password should be at least 6 characters"
            binding!!.password.requestFocus()
            return
        }

        // Clear any previous error messages
        binding!!.errormsg.text = ""

        try {
            // Only this hash goes into the request body and the signature, never the typed
            // password.
            val sp = ShaEncryption.encryptThisString(password)
            val formatter = DecimalFormat("00000")
            // nextInt(99999) draws 0 to 99998, and DecimalFormat pads the result to five digits,
            // so 42 becomes "00042".
            val otp = formatter.format(SecureRandom().nextInt(99999))
            val encrypted_otp = AesEncryption.encrypt(otp)
            // '+' is removed from the encrypted token, and the stripped string is both sent and
            // signed, so the body and valid_id agree.
            val plainTotp = encrypted_otp.replace("+", "")
            // Joins mobile, password hash and token with "||", then "|||||" and GetApi(), and
            // hashes the result. The reply check in onResponse uses the same separators.
            val valid_id = ShaEncryption.encryptThisString(
                "$mobile||$sp||$plainTotp|||||" + this.GetApi()
            )


            // The body may come back null, and callLoginApi handles that case before any network
            // work.
            val loginData = RawJson().loginJason(mobile, sp, plainTotp, valid_id)

            callLoginApi(loginData)

        } catch (e: Exception) {
            // Any exception from hashing, encryption or the native call ends here with a generic
            // message, and no request is sent.
            CommonCode.showLog(TAG, "Error during login preparation: ${e.message}")
            showErrorMessage("Something went wrong. Please try again.")
        }
    }

    /**
     * Sends the prepared body asynchronously. Both callbacks hide the progress dialog only if the
     * activity is still alive.
     */
    private fun callLoginApi(loginJson: JsonObject?) {
        if (loginJson == null) {
            CommonCode.show_toast_error(this, "Login data is invalid")
            return
        }

        if (isFinishing || isDestroyed) {
            CommonCode.showLog(TAG, "Activity is finishing, aborting API call")
            return
        }

        // Skips a second dialog when one is already showing.
        if (progress_data != null && !progress_data!!.isShowing) {
            progress_data!!.showProgress(this, getString(R.string.login_check), false)
        }

        val mInternalAPIService = ApiUtils.getAPIService()
        val call = mInternalAPIService.login_user(loginJson)

        call.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // Check if activity is still valid
                if (isFinishing || isDestroyed) {
                    // If the screen is gone, the reply is dropped without touching views.
                    CommonCode.showLog(TAG, "Activity is finishing, ignoring response")
                    return
                }

                if (progress_data != null) {
                    progress_data!!.hideProgress()
                }

                // Covers non-2xx HTTP statuses. The body is not read in that case.
                if (!response.isSuccessful) {
                    CommonCode.showLog(TAG, "Login response unsuccessful: ${response.code()} - ${response.message()}")
                    showErrorMessage("Login failed: ${response.message()}")
                    return
                }

                val loginResponse = response.body()
                if (loginResponse == null) {
                    CommonCode.showLog(TAG, "Login response body is null")
                    showErrorMessage("Invalid server response. Please try again.")
                    return
                }

                try {
                    // Rebuilds the string the server is expected to have hashed. With code "200",
                    // response "1" and message "OK" it is "200||1||OK|||||" followed by GetApi().
                    // A null field becomes the text "null" in Kotlin string concatenation.
                    val valid_string = (loginResponse.code + "||" + loginResponse.response + "||"
                            + loginResponse.message + "|||||" +
                            GetApi())

                    val valid_string_str = ShaEncryption.encryptThisString(valid_string)

                    // The response flag is read only after the hash matches. A mismatch gives the
                    // generic validation error.
                    if (valid_string_str == loginResponse.validId) {
                        // Only the exact string "1" counts as success. Any other value shows the
                        // server's message, or a default text when the message is null.
                        if (loginResponse.response == "1") {
                            // Login successful
                            if (loginResponse.data == null) {
                                CommonCode.showLog(TAG, "Login successful but user data is null")
                                showErrorMessage("Invalid user data received. Please try again.")
                                return
                            }

                            // Preferences are written before permissions are requested, so
                            // HomeActivity finds them whatever the user grants.
                            saveUserData(loginResponse)
                            AppPermission()
                        } else {
                            // Login rejected by the server
                            val errorMessage = loginResponse.message ?: "Login failed. Please try again."
                            CommonCode.showLog(TAG, "Login failed: $errorMessage")
                            showErrorMessage(errorMessage)
                        }
                    } else {
                        CommonCode.showLog(TAG, "Invalid response. Login validation failed.")
                        showErrorMessage("Login validation failed. Please try again.")
                    }
                } catch (e: Exception) {
                    CommonCode.showLog(TAG, "Error processing login response: ${e.message}")
                    e.printStackTrace()
                    showErrorMessage("Error: ${e.message}")
                }
            }

            // Called when no HTTP response arrived at all, as opposed to a non-2xx status.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // Check if activity is still valid
                if (isFinishing || isDestroyed) {
                    CommonCode.showLog(TAG, "Activity is finishing, ignoring failure")
                    return
                }

                if (progress_data != null) {
                    progress_data!!.hideProgress()
                }

                var toastMessage: String
                // IOException covers connection errors and timeouts. Everything else is reported
                // as a server error.
                if (t is IOException) {
                    toastMessage = "Internet connection error. Please retry.\n${t.message}"
                } else {
                    toastMessage = "Internal server error.\n${t.message}"
                }

                CommonCode.showLog(TAG, "Login API failed: ${t.message}")
                t.printStackTrace()
                // Uses a Toast directly rather than showErrorMessage, so the on-screen error line
                // is not updated here.
                Toast.makeText(this@LoginActivity, toastMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Every field falls back to "" when data or the field is null, and tag_ids is always reset to
     * "0". apply() writes in the background without blocking.
     */
    private fun saveUserData(loginResponse: LoginResponse) {
        try {
            val sharedPref: SharedPreferences = getSharedPreferences(
                "sq_user", MODE_PRIVATE
            )
            val editor = sharedPref.edit()

            editor.putString("uemail", loginResponse.data?.email ?: "")
                .putString("uid", loginResponse.data?.id ?: "")
                .putString("userpassword", loginResponse.data?.password ?: "")
                .putString("city", loginResponse.data?.city ?: "")
                .putString("first_name", loginResponse.data?.name ?: "")
                .putString("contact_no", loginResponse.data?.mobile ?: "")
                .putString("connection_key", loginResponse.data?.connectionKey ?: "")
                .putString("profile", loginResponse.data?.profile ?: "")
                .putString("tag_ids", "0")
                .apply()

            CommonCode.showLog(TAG, "User data saved successfully")
        } catch (e: Exception) {
            CommonCode.showLog(TAG, "Error saving user data: ${e.message}")
            e.printStackTrace()
            showErrorMessage("Error saving user data")
        }
    }

    /**
     * Asks for runtime permissions, then always moves on to HomeActivity, whether or not they are
     * granted.
     */
    private fun AppPermission() {
        // Check if activity is still valid
        if (isFinishing || isDestroyed) {
            CommonCode.showLog(TAG, "Activity is finishing, skipping permission request")
            return
        }

        val permissionList: List<String>
        // The list is chosen by SDK level. The newer list adds media-read and notification
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionList = listOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE

            )
        } else {
            permissionList = listOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

            )
        }

        try {
            // The request callback calls callNextActivity whatever the outcome. A denial only
            // skips the confirmation toast.
            PermissionX.init(this)
                .permissions(*permissionList.toTypedArray())
                .request { allGranted, _, deniedList ->
                    if (allGranted) {
                        Toast.makeText(
                            this@LoginActivity,
                            "All permissions granted",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    callNextActivity()
                }
        } catch (e: Exception) {
            // If starting the request itself throws, navigation still goes ahead.
            CommonCode.showLog(TAG, "Error requesting permissions: ${e.message}")
            e.printStackTrace()
            // Still proceed to next activity even if permission fails
            callNextActivity()
        }
    }

    private fun callNextActivity() {
        try {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("download", "0")
            // CLEAR_TASK with NEW_TASK empties the back stack, so Back from HomeActivity cannot
            // return to this screen. finish() closes it in any case.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            CommonCode.showLog(TAG, "Error starting HomeActivity: ${e.message}")
            e.printStackTrace()
            showErrorMessage("Error launching application")
        }
    }

    /**
     * The dialog is hidden here so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

            try {
                if (progress_data != null) {
                    progress_data!!.hideProgress()
                }
                // After these become null, late callbacks skip dialog and view work through their
                // null checks.
                progress_data = null
                binding = null
            } catch (e: Exception) {
                CommonCode.showLog(TAG, "Error in onDestroy: ${e.message}")
            }
            CommonCode.cancelToast()

    }

    /**
     * Does nothing once the activity is finishing. runOnUiThread makes it callable from any
     * thread, and each call shows the text both on the error line and as a toast.
     */
    private fun showErrorMessage(message: String) {
        // Check if activity is still valid
        if (isFinishing || isDestroyed) {
            return
        }

        try {
            runOnUiThread(Runnable {
                // binding can already be null if the activity was destroyed after the Runnable was
                // posted.
                if (binding != null && binding!!.errormsg != null) {
                    binding!!.errormsg.text = message
                }
                if (binding != null && binding!!.errormsg != null) {
                    binding!!.errormsg.visibility = View.VISIBLE
                }
                Toast.makeText(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
            })
        } catch (e: Exception) {
            CommonCode.showLog(TAG, "Error showing message: ${e.message}")
        }
    }

    /**
     * Declared external, so it is implemented in native code. Its value ends both the request hash
     * and the reply hash, so a different value makes every reply fail the validId check.
     */
    external fun GetApi(): String?
}
