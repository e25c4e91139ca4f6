/*
 * Runs one shared client for a test-series backend: it issues package, test, question, submission,
 * solution and result requests and publishes each parsed reply through a LiveData field. A caller
 * must call setBaseUrl, then initializeAPIService, and only then any request method, because the
 * Retrofit service is built once from the stored URL. Each request subscribes on the IO scheduler
 * and is observed on the main thread. It reads the "data" member of the JSON body
 * (getUserSolutionList parses the whole body), converts it with Gson, stores it in a LiveData
 * field, and then reports to the optional listener, tagged with the caller's state string. All
 * observers share one CompositeDisposable and leave it when their stream ends.
 */
package com.solvirel.android.network

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solvirel.android.model.testlist.GetAnalysisRankDataResponse
import com.solvirel.android.model.testlist.GetGeneralInstructionResponse
import com.solvirel.android.model.testlist.GetPackageCountResponse
import com.solvirel.android.model.testlist.GetQuestionListResponse
import com.solvirel.android.model.testlist.GetStrengthWeaknessResponse
import com.solvirel.android.model.testlist.GetTopperListResponse
import com.solvirel.android.model.testlist.GetUserResultResponse
import com.solvirel.android.model.testlist.HrankerGetAnswerPercentageResponse
import com.solvirel.android.model.testlist.HrankerGetSolutionListResponse
import com.solvirel.android.model.testlist.HrankerGetTestListResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every request method follows the same shape: an outer try for errors thrown while building or
 * subscribing, an observer whose onNext parses on the main thread inside its own try, and onError
 * and onComplete that remove the observer from the composite. A null listener is allowed
 * everywhere; results then reach callers only through the LiveData fields.
 */
class HrankerApiCall(private val context: Context) {

    /**
     * Assigned only by initializeAPIService. A request made before that throws
     * UninitializedPropertyAccessException inside the method's outer try, so the listener gets
     * onFailed with that exception's message instead of a crash.
     */
    private lateinit var iApiService: HrankerApiMethodInterface
    /**
     * Kept as a field, but it is only used inside initializeAPIService to create iApiService.
     */
    private lateinit var retrofit: Retrofit

    /**
     * Read only when initializeAPIService builds Retrofit, so changing it afterwards has no effect
     * on requests until the service is built again.
     */
    private var baseUrl = ""
    /**
     * Holds every in-flight observer from all request methods. Observers remove themselves with
     * delete when they terminate, so the set only holds requests that have not finished.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * These keys are meant to be passed back in as the state argument. The request methods never
     * compare against them; they only echo whatever string they were given to onSuccess or
     * onFailed, so one listener can tell which call finished.
     */
    val stateGetPackageCount = "stateGetPackageCount"
    val stateGetTestList = "stateGetTestList"
    val stateGetGeneralInstruction = "stateGetGeneralInstruction"
    val stateGetQuestionList = "stateGetQuestionList"
    val stateSubmitTest = "stateSubmitTest"
    val stateUserSolutionList = "stateUserSolutionList"

    val stateAnswerPercentage = "stateAnswerPercentage"
    val stateGetResultForUser = "stateGetResultForUser"
    val stateGetResultForTopper = "stateGetResultForTopper"
    val stateGetStrengthsAndWeakness = "stateGetStrengthsAndWeakness"
    val stateGetRankData = "stateGetRankData"
    val stateGetTopperList = "stateGetTopperList"

    /**
     * Each LiveData field holds the last value parsed by its request and is only written from
     * onNext on the main thread. It can be set to null: when the body lacks "data", that member is
     * null, its toString gives the text null, and Gson parses that to null.
     */
    val packageCountModel = MutableLiveData<GetPackageCountResponse>()

    val testList = MutableLiveData<ArrayList<HrankerGetTestListResponse>>()

    val generalInstructionModel = MutableLiveData<GetGeneralInstructionResponse>()

    /**
     * Written by both getQuestionList and getSolutionQuestionList, so its observers receive both
     * kinds of lists, and whichever reply arrives last stays as the current value.
     */
    val questionList = MutableLiveData<ArrayList<GetQuestionListResponse>>()

    val solutionModel = MutableLiveData<HrankerGetSolutionListResponse>()

    val percentageModel = MutableLiveData<HrankerGetAnswerPercentageResponse>()

    /**
     * userResultList and topperResultList share one element type and one endpoint.
     * getResultForUserAndTopper picks which one to fill from its which argument.
     */
    val userResultList = MutableLiveData<ArrayList<GetUserResultResponse>>()

    val strengthWeaknessModel = MutableLiveData<GetStrengthWeaknessResponse>()

    val topperResultList = MutableLiveData<ArrayList<GetUserResultResponse>>()

    val rankDataModel = MutableLiveData<GetAnalysisRankDataResponse>()

    val topperList = MutableLiveData<ArrayList<GetTopperListResponse>>()

    companion object {
        // Volatile lets the unsynchronized first read in getInstance see an instance that another
        // thread published inside the synchronized block.
        @Volatile
        private var instance: HrankerApiCall? = null

        @JvmStatic
        fun getInstance(context: Context): HrankerApiCall {
            // Double-checked locking: the fast path skips the lock once an instance exists, and
            // the second check inside the lock stops two racing threads from both constructing
            // one.
            return instance ?: synchronized(this) {
                // Only the context from the first call is stored; the context given to any later
                // call is ignored because the existing instance is returned.
                instance ?: HrankerApiCall(context).also { instance = it }
            }
        }
    }

    fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Only stores the string; initializeAPIService must run afterwards for the new address to be
     * used.
     */
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    /**
     * Builds a new Retrofit and service each time it is called. Requests already in flight keep
     * the old service; later calls use the new one.
     */
    fun initializeAPIService() {
        //set logging interceptor
        val interceptor = HttpLoggingInterceptor()
        // BODY level makes OkHttp log request and response headers and bodies, including the
        // submitTest payload.
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.addInterceptor(interceptor)
        // Connect, read and write each get a one-minute limit. A slower reply ends in onError,
        // which reports onFailed with the timeout message.
        okHttpClient.connectTimeout(1, TimeUnit.MINUTES)
        okHttpClient.readTimeout(1, TimeUnit.MINUTES)
        okHttpClient.writeTimeout(1, TimeUnit.MINUTES)

        // The path is appended to the stored address, so a baseUrl of X becomes X/admin/api/, and
        // the trailing slash is what Retrofit requires of a base URL. Retrofit rejects a string
        // that does not parse as an HTTP URL, so calling this while baseUrl is still empty throws.
        retrofit = Retrofit.Builder()
            .baseUrl("$baseUrl/admin/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient.build())
            .build()

        // The Gson converter and the RxJava2 adapter registered above let each interface method
        // return an Observable of Response<JsonObject>, which every request method below
        // subscribes to.
        iApiService = retrofit.create(HrankerApiMethodInterface::class.java)
    }

    /**
     * Fetches the count for one package and user. It stores the parsed object in packageCountModel
     * and returns nothing to the caller directly.
     */
    fun getPackageCount(apiListener: HrankerApiCallbackListener?, state: String,
                        packageId: String, userId: String) {
        // Catches only exceptions thrown synchronously while building or subscribing, such as the
        // uninitialized service. Network and HTTP errors arrive later through the observer.
        try {
            // add keeps the observer returned by subscribeWith in the composite until its own
            // onError or onComplete removes it.
            compositeDisposable.add(
                iApiService.getPackageCount(
                    packageId ,
                    userId
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        // Runs on the main thread because of observeOn, which is why the LiveData
                        // can be assigned directly with value.
                        override fun onNext(response: Response<JsonObject>) {
                            // Logged before any checks, so error replies are logged too. A null
                            // body prints as the text null.
                            Log.e("Response", response.body().toString())
                            try {
                                // isSuccessful covers codes 200 to 299, so together with the
                                // equality only 200 passes. A 201 or 204 still goes to onFailed,
                                // for example as "failed : status code 204".
                                if (response.code() == 200 && response.isSuccessful) {
                                    // A null body makes the !! throw NullPointerException, which
                                    // the surrounding catch turns into onFailed. A body without a
                                    // "data" key yields null here instead, and parsing continues.
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Setting value notifies active LiveData observers
                                    // synchronously, before onSuccess below is called, so the
                                    // listener can read the fresh value. A parse error such as a
                                    // type mismatch jumps to the catch, leaves the old value in
                                    // place and skips onSuccess.
                                    packageCountModel.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<GetPackageCountResponse>() {}.type
                                    )

                                    // The message is always the literal success. Callers
                                    // distinguish requests only by the state they passed in.
                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                // A null exception message becomes the text null, because toString
                                // is called on the nullable message.
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        // After onError the stream ends without onComplete, so the observer must
                        // remove itself here as well. delete removes it without disposing it, and
                        // no disposal is needed because the stream has already terminated.
                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        // Retrofit emits a single response and then completes, so the observer
                        // only leaves the composite here.
                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            // Same reporting path as the observer's failures, so the caller sees one onFailed
            // whether the error was synchronous or asynchronous.
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Fetches one page of tests. All eight filters, including page and limit, are sent as strings
     * in the order shown, and the result replaces the whole testList value.
     */
    fun getTestList(apiListener: HrankerApiCallbackListener?, state: String,
                    packageId: String,prelimsMain: String, mocksPrevious: String, category: String,
                    tagId: String, userId: String, page: String, limit: String) {
        try {
            compositeDisposable.add(
                iApiService.getTestList(
                    packageId, prelimsMain, mocksPrevious, category,
                    tagId, userId, page, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // The TypeToken keeps the ArrayList element type, which
                                    // generics would otherwise lose at runtime, so Gson builds
                                    // HrankerGetTestListResponse items. If "data" is an object
                                    // instead of an array, Gson throws and the catch reports
                                    // onFailed.
                                    testList.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<ArrayList<HrankerGetTestListResponse>>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Loads the questions for one test. The language argument is always "en", and the result goes
     * to questionList.
     */
    fun getQuestionList(apiListener: HrankerApiCallbackListener?, state: String, testId: String) {
        try {
            compositeDisposable.add(
                iApiService.getQuestionList(testId , "en")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Replaces the current list, including one that
                                    // getSolutionQuestionList may have stored.
                                    questionList.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<ArrayList<GetQuestionListResponse>>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Sends the prepared JSON body as given. The reply is only logged and never parsed, so success
     * here means only that the server answered 200.
     */
    fun submitTest(apiListener: HrankerApiCallbackListener?, state: String, jsonObject: JsonObject) {
        try {
            compositeDisposable.add(
                iApiService.submitTest(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                // With no body access inside the try, only a 200 check decides the
                                // outcome; a 200 reply with a null or error body still counts as
                                // success.
                                if (response.code() == 200 && response.isSuccessful) {
                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Same request shape and target field as getQuestionList, but against the solution endpoint,
     * so any observer of questionList also receives the solution-view questions.
     */
    fun getSolutionQuestionList(apiListener: HrankerApiCallbackListener?, state: String, testId: String) {
        try {
            compositeDisposable.add(
                iApiService.getSolutionQuestionList(testId , "en")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Uses the same element type as the question list, so solution
                                    // replies must match GetQuestionListResponse for parsing to
                                    // succeed.
                                    questionList.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<ArrayList<GetQuestionListResponse>>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Unlike the other requests, this one parses the whole body rather than its "data" member.
     */
    fun getUserSolutionList(apiListener: HrankerApiCallbackListener?, state: String, userId: String, testId: String) {
        try {
            compositeDisposable.add(
                iApiService.getUserSolutionList(userId, testId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            // The body text is computed once and used for both the log and the
                            // parse. A null body gives the text null, which Gson parses to null,
                            // so solutionModel becomes null and onSuccess still fires.
                            val responseData = response.body().toString()
                            Log.e("Response", responseData)
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val gson = Gson()
                                    // The TypeToken names a single object, so the top-level body
                                    // must be a JSON object matching
                                    // HrankerGetSolutionListResponse.
                                    solutionModel.value = gson.fromJson(
                                        responseData,
                                        object : TypeToken<HrankerGetSolutionListResponse>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Only testId, sectionId and questionId are sent. sectionPos and questionPos never leave the
     * device; they are attached to the reply so observers know which on-screen question the
     * percentages belong to.
     */
    fun getAnswerPercentage(apiListener: HrankerApiCallbackListener?, state: String, testId: String,
                            sectionId: String, questionId: String, sectionPos: Int, questionPos: Int) {
        try {
            compositeDisposable.add(
                iApiService.getAnswerPercentage(testId, sectionId, questionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Declared nullable because Gson returns null for a JSON null,
                                    // which the safe calls below depend on.
                                    val model: HrankerGetAnswerPercentageResponse? = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<HrankerGetAnswerPercentageResponse>() {}.type
                                    )

                                    // These are written before the assignment, onto the parsed
                                    // object, so observers notified by the assignment, onSuccess
                                    // and later reads all see them. If parsing produced null, both
                                    // writes are skipped.
                                    model?.sectionPos = sectionPos
                                    model?.questionPos = questionPos
                                    percentageModel.value = model

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Calls one endpoint with the same user and test arguments either way. which chooses where the
     * list is stored: 1 fills userResultList, and every other value, for example 0 or 2, fills
     * topperResultList.
     */
    fun getResultForUserAndTopper(apiListener: HrankerApiCallbackListener?, state: String, userId: String,
                                  testId: String, which: Int) {
        try {
            compositeDisposable.add(
                iApiService.getResultForUserAndTopper(userId, testId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Only the target field differs between the branches. The
                                    // listener is told success with the same state in both cases.
                                    if(which == 1){
                                        userResultList.value = gson.fromJson(
                                            data.toString(),
                                            object : TypeToken<ArrayList<GetUserResultResponse>>() {}.type
                                        )
                                    }else{
                                        topperResultList.value = gson.fromJson(
                                            data.toString(),
                                            object : TypeToken<ArrayList<GetUserResultResponse>>() {}.type
                                        )
                                    }

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Fetches the strengths-and-weaknesses summary for one user's attempt at one test and stores
     * it in strengthWeaknessModel.
     */
    fun getStrengthsAndWeakness(apiListener: HrankerApiCallbackListener?, state: String,
                                userId: String, testId: String) {
        try {
            compositeDisposable.add(
                iApiService.getStrengthsAndWeakness(userId, testId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // A single object is expected under "data". An array there
                                    // makes Gson throw, which is reported through onFailed.
                                    strengthWeaknessModel.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<GetStrengthWeaknessResponse>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Fetches rank data for one user and test. The result replaces rankDataModel, and the listener
     * is called after the assignment.
     */
    fun getRankData(apiListener: HrankerApiCallbackListener?, state: String,
                    userId: String, testId: String) {
        try {
            compositeDisposable.add(
                iApiService.getRankData(userId, testId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // Observers of rankDataModel may receive null when "data" is
                                    // missing, as with the other single-object fields.
                                    rankDataModel.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<GetAnalysisRankDataResponse>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Takes testId first and customerId second, and passes them to the service in that order. The
     * parsed array replaces topperList.
     */
    fun getTopperList(apiListener: HrankerApiCallbackListener?, state: String,
                      testId: String, customerId: String) {
        try {
            compositeDisposable.add(
                iApiService.getTopperList(testId, customerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // The reply must be a JSON array under "data" for the
                                    // ArrayList token to parse it.
                                    topperList.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<ArrayList<GetTopperListResponse>>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            apiListener?.onFailed(state, e.message.toString())
        }
    }

    /**
     * Fetches the instructions for one package and stores them in generalInstructionModel. It
     * depends on initializeAPIService like every other request.
     */
    fun getGeneralInstruction(apiListener: HrankerApiCallbackListener?, state: String, packageId: String) {
        try {
            compositeDisposable.add(
                iApiService.getGeneralInstruction(packageId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Response<JsonObject>>() {
                        override fun onNext(response: Response<JsonObject>) {
                            Log.e("Response", response.body().toString())
                            try {
                                if (response.code() == 200 && response.isSuccessful) {
                                    val data = response.body().let {
                                        it!!["data"]
                                    }

                                    val gson = Gson()
                                    // On success this replaces any instructions loaded earlier,
                                    // even for a different package, because the field keeps only
                                    // one value.
                                    generalInstructionModel.value = gson.fromJson(
                                        data.toString(),
                                        object : TypeToken<GetGeneralInstructionResponse>() {}.type
                                    )

                                    apiListener?.onSuccess(state, "success")
                                } else {
                                    apiListener?.onFailed(state, "failed : status code ${response.code()}")
                                }
                            } catch (e: Exception) {
                                apiListener?.onFailed(state, e.message.toString())
                            }
                        }

                        override fun onError(e: Throwable) {
                            compositeDisposable.delete(this)
                            apiListener?.onFailed(state, e.message.toString())
                        }

                        override fun onComplete() {
                            compositeDisposable.delete(this)
                        }
                    })
            )
        }catch (e: Exception){
            // Reports synchronous setup errors for this request with the same state the caller
            // passed in.
            apiListener?.onFailed(state, e.message.toString())
        }
    }
}
