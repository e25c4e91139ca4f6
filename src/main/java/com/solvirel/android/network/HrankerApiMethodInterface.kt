/*
 * Retrofit service declaration for the test backend, where each method maps to an endpoint path
 * relative to the client's base URL. Every call returns an RxJava Observable of the raw Retrofit
 * Response wrapping a Gson JsonObject. Callers therefore check the HTTP status and parse the JSON
 * themselves. Every path value is a String that Retrofit URL-encodes into its placeholder, so
 * numeric ids must be converted by the caller. With Retrofit's RxJava adapter, nothing is sent
 * until the Observable is subscribed.
 */
package com.solvirel.android.network

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HrankerApiMethodInterface
{
    // Sends the whole result object as the request body, serialized by the client's converter, and
    // returns the server's JSON reply unchanged.
    @POST("save-result-new")
    fun submitTest(@Body jsonObject: JsonObject): Observable<Response<JsonObject>>

    // All eight path segments are required and filled in the order of the template, so an empty
    // string leaves an empty segment in the URL; page and limit are passed as text.
    @GET("get-tab-package-series-mob/{packageId}/{prelimsMain}/{mocksPrevious}/{category}/{tagId}/{userId}/{page}/{limit}")
    fun getTestList(@Path("packageId") packageId: String, @Path("prelimsMain") prelimsMain: String,
                     @Path("mocksPrevious") mocksPrevious: String,
                     @Path("category") category: String,
                     @Path("tagId") tagId: String,
                     @Path("userId") userId: String,
                     @Path("page") page: String,
                     @Path("limit") limit: String): Observable<Response<JsonObject>>

    // Uses the same package and user ids as getTestList, but returns only the server's count
    // payload.
    @GET("get-tab-package-series-count-v1/{packageId}/{userId}")
    fun getPackageCount( @Path("packageId") packageId: String,
                         @Path("userId") userId: String): Observable<Response<JsonObject>>

    @GET("user-solution-entrance/{userId}/{testId}")
    fun getUserSolutionList( @Path("userId") userId: String,
                             @Path("testId") testId: String): Observable<Response<JsonObject>>

    // Both solution and question fetches take a language code as a path segment, so the caller
    // picks the language at request time.
    @GET("questions-solutions-mob/{testId}/{lang}")
    fun getSolutionQuestionList( @Path("testId") testId: String,
                                 @Path("lang") lang: String): Observable<Response<JsonObject>>

    @GET("questionsmob/{testId}/{lang}")
    fun getQuestionList( @Path("testId") testId: String,
                                 @Path("lang") lang: String): Observable<Response<JsonObject>>

    @GET("get-result-mob-iit/{userId}/{testId}")
    fun getResultForUserAndTopper( @Path("userId") userId: String,
                                   @Path("testId") testId: String): Observable<Response<JsonObject>>

    @GET("get-strengths-weaknesses-mob/{userId}/{testId}")
    fun getStrengthsAndWeakness( @Path("userId") userId: String,
                                   @Path("testId") testId: String): Observable<Response<JsonObject>>

    // Identifies one question by test, section and question id together.
    @GET("question-percantage-mob/{testId}/{sectionId}/{questionId}")
    fun getAnswerPercentage( @Path("testId") testId: String,
                                 @Path("sectionId") sectionId: String,
                                 @Path("questionId") questionId: String): Observable<Response<JsonObject>>

    @GET("rank-data-mob/{userId}/{testId}")
    fun getRankData( @Path("userId") userId: String,
                                 @Path("testId") testId: String): Observable<Response<JsonObject>>

    @GET("instructions/{packageId}")
    fun getGeneralInstruction( @Path("packageId") packageId: String):Observable<Response<JsonObject>>

    // Takes a customer id rather than a user id; the service passes it through to the path.
    @GET("all-toppers/{testId}/{customerId}")
    fun getTopperList( @Path("testId") testId: String,
                     @Path("customerId") customerId: String):Observable<Response<JsonObject>>
}
