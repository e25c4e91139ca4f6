/*
 * Declares the server endpoints as a Retrofit interface. Retrofit builds the implementation, and
 * each method returns a Call that the caller runs with execute or enqueue. Replies come in three
 * forms: a typed model converted from JSON, Object for loosely shaped replies, and ResponseBody
 * when the caller reads the raw text. Path methods fill their template from annotated arguments;
 * @Url methods take an address the caller has built in full, and @Multipart methods send form
 * parts. A ResponseBody must be read or closed by its caller so the connection is freed.
 */
package app.bellezo.livestreaming.api;

import app.bellezo.livestreaming.aitests.model.CategoryResponse;
import app.bellezo.livestreaming.aitests.model.Step2Response;
import app.bellezo.livestreaming.aitests.model.Step3Response;
import app.bellezo.livestreaming.aitests.model.Step4Response;
import app.bellezo.livestreaming.aitests.model.Step5Response;
import app.bellezo.livestreaming.aitests.model.Step6Response;
import app.bellezo.livestreaming.aitests.model.Step7Response;
import app.bellezo.livestreaming.aitests.model.TestTypeResponse;
import app.bellezo.livestreaming.aitests.quizresult.QuizResultResponse;
import app.bellezo.livestreaming.batches.freebaches.FreeBatchesModel;
import app.bellezo.livestreaming.library.pyq.PYPDetailModel;
import app.bellezo.livestreaming.library.pyq.PYQModel;
import app.bellezo.livestreaming.library.strategy.StrategyPdfData;
import app.bellezo.livestreaming.model.BatchRenewModel;
import app.bellezo.livestreaming.model.BookmarkModel;
import app.bellezo.livestreaming.model.CouponModel;
import app.bellezo.livestreaming.model.CourseSubjectModel;
import app.bellezo.livestreaming.model.CourseTopicModel;
import app.bellezo.livestreaming.model.LiveClassFreeModel;
import app.bellezo.livestreaming.model.LiveTestModel;
import app.bellezo.livestreaming.model.NituMVideoModel;
import app.bellezo.livestreaming.model.OTPResponseModel;
import app.bellezo.livestreaming.model.PreviousPapersModel;
import app.bellezo.livestreaming.model.QuotesModel;
import app.bellezo.livestreaming.model.SliderModel;
import app.bellezo.livestreaming.model.TagsFilterData;
import app.bellezo.livestreaming.model.TestCatModel;
import app.bellezo.livestreaming.model.TestPackageModel;
import app.bellezo.livestreaming.model.WallFeaturedData;
import app.bellezo.livestreaming.model.WallMyClassesNewData;
import app.bellezo.livestreaming.model.WordsModel;
import app.bellezo.livestreaming.model.alltestmodel.TestCategoriesModel;
import app.bellezo.livestreaming.model.doubt.AddDoubtsModel;
import app.bellezo.livestreaming.model.doubt.ChatReplyModle;
import app.bellezo.livestreaming.model.doubt.MyDoubtsModel;
import app.bellezo.livestreaming.model.doubt.SingleDoubtsModel;
import app.bellezo.livestreaming.model.doubt.SubejctModel;
import app.bellezo.livestreaming.model.inst.InstructionModel;
import app.bellezo.livestreaming.model.kdpublications.KdPublicationModel;
import app.bellezo.livestreaming.model.loginmodel.LoginResponse;
import app.bellezo.livestreaming.model.quizdata.AllTestModel;
import app.bellezo.livestreaming.model.quizdata.AllTestPackageModel;
import app.bellezo.livestreaming.skill.PurchasedSkillModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.bellezo.livestreaming.library.SyllabusData;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's calls. Paths are relative to the base URL of the getter in ApiUtils that the
 * caller uses: getAPIService() ".../android/", getAPIService1() ".../ptspdesk/android/",
 * getService() ".../ptspdesk/androidNew/", the two download getters the file folders. Every
 * parameter is a path segment in the order the caller passes it; k is the session's
 * connection_key and u the user id. A stale key makes the server answer the text "conn_error".
 */
public interface APIService {

    // ---- account (getAPIService) ----

    @POST("User/login_user")
    Call<LoginResponse> login_user(@Body JsonObject body);

    /**
     * Object accepts any JSON shape, so the caller receives generic maps, lists or primitives and
     * must check keys itself.
     */
    @POST("User/forget_password")
    Call<Object> forgotPassword(@Body JsonObject body);

    /**
     * Unlike forgotPassword and set_password, the answer is converted into the OTPResponseModel
     * fields.
     */
    @POST("User/check_otp")
    Call<OTPResponseModel> check_otp(@Body JsonObject body);

    /**
     * The caller builds the JsonObject body, so no key names are checked here; a misspelled key
     * reaches the server unchanged.
     */
    @POST("User/set_password")
    Call<Object> set_password(@Body JsonObject body);

    /**
     * Same loose Object reply as forgotPassword; a caller that ignores the body sees only whether
     * the request succeeded.
     */
    @POST("User/FirebaseNotification")
    Call<Object> FirebaseNotification(@Body JsonObject body);

    // ---- dashboard and batches (getAPIService) ----

    @GET("Dashboard/get_mycourse_data_renew/{k}/{u}/{course_id}")
    Call<ArrayList<WallMyClassesNewData>> get_mycourse_data_renew(@Path("k") String k, @Path("u") String u,
                                                                  @Path("course_id") String courseId);

    /**
     * Same segments as get_mycourse_data_renew but typed as List, not ArrayList; both convert into
     * WallMyClassesNewData rows.
     */
    @GET("Dashboard/get_mycourse_data/{k}/{u}/{course_id}")
    Call<List<WallMyClassesNewData>> getWallMyCourseData(@Path("k") String k, @Path("u") String u,
                                                         @Path("course_id") String courseId);

    @GET("Dashboard/get_allcourse_data_tag/{k}/{u}/{live}/{course_id}/{tag_ids}/{limit}")
    Call<ArrayList<WallFeaturedData>> get_allcourse_data_tag(@Path("k") String k, @Path("u") String u,
                                                             @Path("live") String live,
                                                             @Path("course_id") String courseId,
                                                             @Path("tag_ids") String tagIds,
                                                             @Path("limit") String limit);

    /**
     * For example (k, u, "5", "3", "10", "1") builds Dashboard/get_featured_data_tag/k/u/5/3/10/1,
     * with live last.
     */
    @GET("Dashboard/get_featured_data_tag/{k}/{u}/{course_id}/{tag_ids}/{limit}/{live}")
    Call<ArrayList<WallFeaturedData>> get_featured_data_tag(@Path("k") String k, @Path("u") String u,
                                                            @Path("course_id") String courseId,
                                                            @Path("tag_ids") String tagIds,
                                                            @Path("limit") String limit,
                                                            @Path("live") String live);

    /** Full URL of Dashboard/get_featured_data_tag; the body is read as text. */
    @GET
    Call<ResponseBody> getFeaturedDataFromUrl(@Url String url);

    /**
     * Same segment order as get_featured_data_tag, but each row converts into NituMVideoModel.
     */
    @GET("Dashboard/get_neetu_data_tag/{k}/{u}/{course_id}/{tag_ids}/{limit}/{live}")
    Call<ArrayList<NituMVideoModel>> get_neetu_data_tag(@Path("k") String k, @Path("u") String u,
                                                        @Path("course_id") String courseId,
                                                        @Path("tag_ids") String tagIds,
                                                        @Path("limit") String limit,
                                                        @Path("live") String live);

    /**
     * Needs only the session key and the user id; the result is a list of TagsFilterData.
     */
    @GET("Dashboard/batch_tags/{k}/{u}")
    Call<ArrayList<TagsFilterData>> batch_tags(@Path("k") String k, @Path("u") String u);

    @GET("Dashboard/get_short_youtube_links_details_data/{k}/{u}")
    Call<ArrayList<LiveClassFreeModel>> get_short_youtube_links_details_data(@Path("k") String k,
                                                                             @Path("u") String u);

    /**
     * Sits under Library/ although it is listed with the dashboard calls; it still resolves
     * against the getAPIService base.
     */
    @GET("Library/get_syllabus/{k}/{u}")
    Call<ArrayList<SyllabusData>> get_syllabus(@Path("k") String k, @Path("u") String u);

    /**
     * The reply is one wrapper object, KdPublicationModel, not a bare list.
     */
    @GET("Dashboard/get_kd_publication/{k}/{u}")
    Call<KdPublicationModel> get_kd_publication(@Path("k") String k, @Path("u") String u);

    @GET("Dashboard/get_wall_coupon_detail/{k}/{u}")
    Call<CouponModel> get_wall_coupon_detail(@Path("k") String k, @Path("u") String u);

    /** Full URL of Dashboard/get_popup_1; the body is read as text. */
    @GET
    Call<ResponseBody> getPopup(@Url String url);

    @GET("Dashboard/get_banner_images/{k}/{u}")
    Call<SliderModel> get_banner_images(@Path("k") String k, @Path("u") String u);

    @GET("Dashboard/get_free_content_list_wall/{k}/{u}/{batch_id}")
    Call<ArrayList<BatchRenewModel>> get_free_content_list_wall(@Path("k") String k, @Path("u") String u,
                                                                @Path("batch_id") String batchId);

    /**
     * Converts into one FreeBatchesModel object, not a list.
     */
    @GET("Dashboard/get_free_batches/{k}/{u}")
    Call<FreeBatchesModel> getFreeBatches(@Path("k") String k, @Path("u") String u);

    /** The body is the JSON {"batch_id"}. */
    @POST("Checkout/purchase_free_batch/{k}/{u}")
    Call<ResponseBody> purchase_free_batch(@Path("k") String k, @Path("u") String u, @Body RequestBody body);

    /**
     * Both ids are required segments. The reply is raw text, so the caller decides success by
     * reading the body.
     */
    @GET("Checkout/set_cart_item/{k}/{u}/{batch_id}/{sub_batch_id}")
    Call<ResponseBody> set_cart_item(@Path("k") String k, @Path("u") String u,
                                     @Path("batch_id") String batchId,
                                     @Path("sub_batch_id") String subBatchId);

    @GET("Dashboard/get_quote_of_the_day/{k}/{u}")
    Call<ArrayList<QuotesModel>> get_quote_of_the_day(@Path("k") String k, @Path("u") String u);

    @GET("Dashboard/get_word_of_the_day/{k}/{u}")
    Call<ArrayList<WordsModel>> get_word_of_the_day(@Path("k") String k, @Path("u") String u);

    // ---- batch content (getAPIService) ----

    @GET("Dashboard/course_subject/{k}/{u}/{course_id}/{batch_id}")
    Call<CourseSubjectModel> course_subject(@Path("k") String k, @Path("u") String u,
                                            @Path("course_id") String courseId,
                                            @Path("batch_id") String batchId);

    /**
     * The segments run course, batch, sub-batch, subject after k and u; swapping any two still
     * builds a valid URL but asks for other data.
     */
    @GET("Dashboard/get_course_details_topics/{k}/{u}/{course_id}/{batch_id}/{sub_batch_id}/{subject_id}")
    Call<ArrayList<CourseTopicModel>> get_course_details_topics(@Path("k") String k, @Path("u") String u,
                                                                @Path("course_id") String courseId,
                                                                @Path("batch_id") String batchId,
                                                                @Path("sub_batch_id") String subBatchId,
                                                                @Path("subject_id") String subjectId);

    /** Full URL of user/get_content_instructon_details. */
    @GET
    Call<InstructionModel> getInstructions(@Url String url);

    // ---- skills (getAPIService) ----

    @GET("Skill/get_kd_skill/{k}/{u}/{live}/{page_size}/{sort_by}/{limit}")
    Call<ArrayList<WallFeaturedData>> getKDSkill(@Path("k") String k, @Path("u") String u,
                                                 @Path("live") String live,
                                                 @Path("page_size") String pageSize,
                                                 @Path("sort_by") String sortBy,
                                                 @Path("limit") String limit);

    /**
     * Typed as List where its neighbours use ArrayList; each element is a PurchasedSkillModel.
     */
    @GET("Skill/get_purchased_skills/{k}/{u}/{course_id}")
    Call<List<PurchasedSkillModel>> getPurchasedSkills(@Path("k") String k, @Path("u") String u,
                                                       @Path("course_id") String courseId);

    // ---- test packages (getAPIService) ----

    @GET("Test/get_user_packages/{k}/{u}")
    Call<ArrayList<TestPackageModel>> get_user_packages(@Path("k") String k, @Path("u") String u);

    /**
     * Converts into LiveTestModel, not TestPackageModel like its neighbours, so the two lists
     * cannot be mixed.
     */
    @GET("Test/get_live_packages/{k}/{u}")
    Call<ArrayList<LiveTestModel>> get_live_packages(@Path("k") String k, @Path("u") String u);

    /**
     * Same model as get_user_packages; only the endpoint differs.
     */
    @GET("Test/get_hranker_packages/{k}/{u}")
    Call<ArrayList<TestPackageModel>> get_hranker_packages(@Path("k") String k, @Path("u") String u);

    /** Full URL of ptspdesk/android/CartNew/get_categories. */
    @GET
    Call<TestCategoriesModel> get_categories(@Url String url);

    /** Full URL; the body is read as text. */
    @GET
    Call<ResponseBody> insert_result_android_new(@Url String url);

    // ---- library (getAPIService) ----

    @GET("Library/get_previous_year_paper/{k}/{u}")
    Call<PYQModel> get_previous_year_paper(@Path("k") String k, @Path("u") String u);

    /**
     * Takes the extra pyp_id segment and converts into the detail model PYPDetailModel, not
     * PYQModel.
     */
    @GET("Library/get_previous_year_paper_2/{k}/{u}/{pyp_id}")
    Call<PYPDetailModel> get_previous_year_paper_2(@Path("k") String k, @Path("u") String u,
                                                   @Path("pyp_id") String pypId);

    /**
     * Both strategy calls, the video one included, convert into StrategyPdfData, so one row type
     * serves both lists.
     */
    @GET("Library/get_strategy_video/{k}/{u}")
    Call<ArrayList<StrategyPdfData>> get_strategy_video(@Path("k") String k, @Path("u") String u);

    @GET("Library/get_strategy_pdf/{k}/{u}")
    Call<ArrayList<StrategyPdfData>> get_strategy_pdf(@Path("k") String k, @Path("u") String u);

    // ---- doubts (getAPIService) ----

    @GET("Doubts/subject_list_free/{k}/{u}")
    Call<SubejctModel> subject_list_free(@Path("k") String k, @Path("u") String u);

    /**
     * Same arguments and model as doubt_list_user; only the endpoint name differs, so picking the
     * wrong one still converts cleanly.
     */
    @GET("Doubts/doubt_list_all/{k}/{u}/{subject_id}")
    Call<MyDoubtsModel> doubt_list_all(@Path("k") String k, @Path("u") String u,
                                       @Path("subject_id") String subjectId);

    @GET("Doubts/doubt_list_user/{k}/{u}/{subject_id}")
    Call<MyDoubtsModel> doubt_list_user(@Path("k") String k, @Path("u") String u,
                                        @Path("subject_id") String subjectId);

    /**
     * id is the doubt's own id, placed after k and u like the subject id in the list calls.
     */
    @GET("Doubts/single_doubt_user/{k}/{u}/{id}")
    Call<SingleDoubtsModel> single_doubt_user(@Path("k") String k, @Path("u") String u, @Path("id") String id);

    /**
     * Same segments as single_doubt_user; the answer converts into ChatReplyModle.
     */
    @GET("Doubts/get_reply/{k}/{u}/{id}")
    Call<ChatReplyModle> get_reply(@Path("k") String k, @Path("u") String u, @Path("id") String id);

    @Multipart
    @POST("Doubts/upload_doubt_question/{k}/{u}/{subject_id}")
    Call<AddDoubtsModel> upload_doubt_question(@Part("question") RequestBody question,
                                               @Path("k") String k, @Path("u") String u,
                                               @Path("subject_id") String subjectId);

    @Multipart
    @POST("Doubts/upload_doubt_image/{k}/{u}/{subject_id}")
    Call<AddDoubtsModel> upload_doubt_image(@Part MultipartBody.Part image,
                                            @Part("question") RequestBody question,
                                            @Path("k") String k, @Path("u") String u,
                                            @Path("subject_id") String subjectId);

    /**
     * Like upload_doubt_image, but the voice note part takes its name from the part itself.
     */
    @Multipart
    @POST("Doubts/upload_doubt_Audio/{k}/{u}/{subject_id}")
    Call<AddDoubtsModel> upload_doubt_Audio(@Part MultipartBody.Part voiceNote,
                                            @Part("question") RequestBody question,
                                            @Path("k") String k, @Path("u") String u,
                                            @Path("subject_id") String subjectId);

    /**
     * Each list element is sent as its own part in one request; an empty list sends only question.
     */
    @Multipart
    @POST("Doubts/upload_doubt_multiple_file_single_req/{k}/{u}/{subject_id}")
    Call<AddDoubtsModel> upload_doubt_multiple_file_single_req(@Part List<MultipartBody.Part> files,
                                                               @Part("question") RequestBody question,
                                                               @Path("k") String k, @Path("u") String u,
                                                               @Path("subject_id") String subjectId);

    /**
     * Two overloads share this path; passing an image part first selects this one. doubt_id is
     * sent as a form part, not in the path.
     */
    @Multipart
    @POST("Doubts/upload_doubt_reply/{k}/{u}")
    Call<AddDoubtsModel> upload_doubt_reply(@Part MultipartBody.Part image,
                                            @Part("reply") RequestBody reply,
                                            @Path("k") String k, @Path("u") String u,
                                            @Part("doubt_id") RequestBody doubtId);

    /**
     * Text-only reply: the same endpoint without the file part.
     */
    @Multipart
    @POST("Doubts/upload_doubt_reply/{k}/{u}")
    Call<AddDoubtsModel> upload_doubt_reply(@Part("reply") RequestBody reply,
                                            @Path("k") String k, @Path("u") String u,
                                            @Part("doubt_id") RequestBody doubtId);

    // ---- test desk (getAPIService1) ----

    /** Full URL of QuizNew/get_all_quiz, get_all_quiz_free or get_all_quiz_live. */
    @GET
    Call<AllTestModel> get_all_quiz(@Url String url);

    @GET("QuizNew/get_all_quiz/{k}/{u}/{package_id}")
    Call<AllTestModel> get_all_quiz(@Path("k") String k, @Path("u") String u,
                                    @Path("package_id") String packageId);

    /**
     * Fills the same third segment as get_all_quiz's package_id, but with a category id and on a
     * different endpoint.
     */
    @GET("QuizNew/get_all_quiz_free/{k}/{u}/{category_id}")
    Call<AllTestModel> get_all_quiz_free(@Path("k") String k, @Path("u") String u,
                                         @Path("category_id") String categoryId);

    /** The body is the question JSON of the test. */
    @GET("QuizNew/pre_attempt_quiz_free/{k}/{u}/{category_id}/{type_id}")
    Call<ResponseBody> pre_attempt_quiz_free(@Path("k") String k, @Path("u") String u,
                                             @Path("category_id") String categoryId,
                                             @Path("type_id") String typeId);

    /**
     * Raw JSON of one quiz's result; the caller parses the text and closes the body.
     */
    @GET("QuizNew/fetch_quiz_result/{k}/{u}/{quiz_id}")
    Call<ResponseBody> fetchQuizResult(@Path("k") String k, @Path("u") String u, @Path("quiz_id") String quizId);

    /**
     * Converts into TestCatModel; only k and u are sent.
     */
    @GET("QuizNew/get_quiz_category/{k}/{u}")
    Call<TestCatModel> get_quiz_category(@Path("k") String k, @Path("u") String u);

    @GET("QuizNew/get_all_free_quiz/{k}/{u}")
    Call<AllTestModel> get_all_free_quiz(@Path("k") String k, @Path("u") String u);

    /**
     * Sits under CartNew/ although it is in the test desk section; it resolves against the same
     * base.
     */
    @GET("CartNew/get_all_packages/{k}/{u}")
    Call<AllTestPackageModel> get_all_packages(@Path("k") String k, @Path("u") String u);

    @GET("QuizNew/get_all_short_quiz/{k}/{u}")
    Call<AllTestModel> get_all_short_quiz(@Path("k") String k, @Path("u") String u);

    /**
     * Converts into PreviousPapersModel; not the Library PYQ call above, which uses another base
     * and model.
     */
    @GET("QuizNew/get_previous_year_papers/{k}/{u}")
    Call<PreviousPapersModel> get_previous_year_papers(@Path("k") String k, @Path("u") String u);

    /**
     * Converts into BookmarkModel; only k and u are sent.
     */
    @GET("Bookmark/get_bookmark_question_category/{k}/{u}")
    Call<BookmarkModel> get_bookmark_question_category(@Path("k") String k, @Path("u") String u);

    // ---- AI tests (getService) ----

    @GET("wall/get_top_categories/{k}/{u}")
    Call<CategoryResponse> getTopCategories(@Path("k") String k, @Path("u") String u);

    /**
     * category_id is the one segment after k and u; the reply is a TestTypeResponse.
     */
    @GET("wall/get_test_formats/{k}/{u}/{category_id}")
    Call<TestTypeResponse> getTestFormats(@Path("k") String k, @Path("u") String u,
                                          @Path("category_id") String categoryId);

    /**
     * Each later step repeats the earlier choices as segments, so the path grows by one id per
     * step: getStep2 has two ids, getStep3 three, up to getStep6 with six.
     */
    @GET("wall/get_step2/{k}/{u}/{category_id}/{type_id}")
    Call<Step2Response> getStep2(@Path("k") String k, @Path("u") String u,
                                 @Path("category_id") String categoryId, @Path("type_id") String typeId);

    /**
     * Three ids, like getStep3, but a different endpoint, converting into Step2Response.
     */
    @GET("wall/get_step2_generation/{k}/{u}/{category_id}/{type_id}/{step2_id}")
    Call<Step2Response> getStep2Generation(@Path("k") String k, @Path("u") String u,
                                           @Path("category_id") String categoryId,
                                           @Path("type_id") String typeId,
                                           @Path("step2_id") String step2Id);

    /**
     * Three ids: category, type, step2.
     */
    @GET("wall/get_step3/{k}/{u}/{category_id}/{type_id}/{step2_id}")
    Call<Step3Response> getStep3(@Path("k") String k, @Path("u") String u,
                                 @Path("category_id") String categoryId, @Path("type_id") String typeId,
                                 @Path("step2_id") String step2Id);

    /**
     * Four ids; step3_id is added last.
     */
    @GET("wall/get_step4/{k}/{u}/{category_id}/{type_id}/{step2_id}/{step3_id}")
    Call<Step4Response> getStep4(@Path("k") String k, @Path("u") String u,
                                 @Path("category_id") String categoryId, @Path("type_id") String typeId,
                                 @Path("step2_id") String step2Id, @Path("step3_id") String step3Id);

    /**
     * Five ids; step4_id is added last.
     */
    @GET("wall/get_step5/{k}/{u}/{category_id}/{type_id}/{step2_id}/{step3_id}/{step4_id}")
    Call<Step5Response> getStep5(@Path("k") String k, @Path("u") String u,
                                 @Path("category_id") String categoryId, @Path("type_id") String typeId,
                                 @Path("step2_id") String step2Id, @Path("step3_id") String step3Id,
                                 @Path("step4_id") String step4Id);

    /**
     * The generation variants stop the id chain early and add question_count and time. For example
     * ("2", "1", "9", "20", "30") builds wall/get_step5_generation/k/u/2/1/9/20/30.
     */
    @GET("wall/get_step5_generation/{k}/{u}/{category_id}/{type_id}/{step2_id}/{question_count}/{time}")
    Call<Step5Response> getStep5Generation(@Path("k") String k, @Path("u") String u,
                                           @Path("category_id") String categoryId,
                                           @Path("type_id") String typeId,
                                           @Path("step2_id") String step2Id,
                                           @Path("question_count") String questionCount,
                                           @Path("time") String time);

    /**
     * Six ids, the longest of the plain step paths.
     */
    @GET("wall/get_step6/{k}/{u}/{category_id}/{type_id}/{step2_id}/{step3_id}/{step4_id}/{step5_id}")
    Call<Step6Response> getStep6(@Path("k") String k, @Path("u") String u,
                                 @Path("category_id") String categoryId, @Path("type_id") String typeId,
                                 @Path("step2_id") String step2Id, @Path("step3_id") String step3Id,
                                 @Path("step4_id") String step4Id, @Path("step5_id") String step5Id);

    /**
     * One id more than getStep5Generation: step3_id comes before question_count and time.
     */
    @GET("wall/get_step6_generation/{k}/{u}/{category_id}/{type_id}/{step2_id}/{step3_id}/{question_count}/{time}")
    Call<Step6Response> getStep6Generation(@Path("k") String k, @Path("u") String u,
                                           @Path("category_id") String categoryId,
                                           @Path("type_id") String typeId,
                                           @Path("step2_id") String step2Id,
                                           @Path("step3_id") String step3Id,
                                           @Path("question_count") String questionCount,
                                           @Path("time") String time);

    /**
     * Nine segments after the endpoint name, k first and time last; every one must be non-null.
     */
    @GET("wall/get_step7_generation/{k}/{u}/{category_id}/{type_id}/{step2_id}/{step3_id}/{step4_id}/{question_count}/{time}")
    Call<Step7Response> getStep7Generation(@Path("k") String k, @Path("u") String u,
                                           @Path("category_id") String categoryId,
                                           @Path("type_id") String typeId,
                                           @Path("step2_id") String step2Id,
                                           @Path("step3_id") String step3Id,
                                           @Path("step4_id") String step4Id,
                                           @Path("question_count") String questionCount,
                                           @Path("time") String time);

    /**
     * Only k and u; the list arrives under quiz_result_list and can be null.
     */
    @GET("wall/get_quiz_results/{k}/{u}")
    Call<QuizResultResponse> getQuizResults(@Path("k") String k, @Path("u") String u);

    /** The body is the JSON {"user_id", "pkg_id"}; the answer carries "pkg_assign". */
    @POST("wall/purchase_free_pkg/{k}")
    Call<ResponseBody> purchase_free_pkg(@Path("k") String k, @Body RequestBody body);

    // ---- live test host (getAPIServiceLiveTest) ----

    @GET("online_test_categories")
    Call<ResponseBody> online_test_categories();

    // ---- files (getAPIServiceDownload: videos, getAPIServiceDownloadPDF: notes) ----

    @Streaming
    @GET("{file_name}")
    Call<ResponseBody> downloadVideo(@Path("file_name") String fileName);
}
