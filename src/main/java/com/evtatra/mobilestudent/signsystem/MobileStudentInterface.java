/*
 * Declares the Retrofit endpoints of the mobile API. Each method only builds a Call, and nothing
 * is sent until the caller runs execute or enqueue on it. Every method except getSchoolList is a
 * POST whose RequestBody is sent as given, so the caller sets both its media type and its JSON
 * text. Replies are typed as String, which means the Retrofit instance that creates this interface
 * needs a converter that can produce plain strings. Any JSON parsing happens afterwards, in the
 * caller.
 */
package com.evtatra.mobilestudent.signsystem;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 网络请求接口：每个方法对应服务端 mobile/ 下同名路径，请求体为 JSON 文本，返回原始字符串
 */
public interface MobileStudentInterface {

    @GET("mobile/getSchoolList")
    Call<String> getSchoolList();

    /**
     * The request uses the path text in the annotation. The method name is only a Java handle, so
     * renaming a method changes nothing on the wire, but editing the path text changes which
     * endpoint is called.
     */
    @POST("mobile/cancleStuGiveFabulous")
    Call<String> cancleStuGiveFabulous(@Body RequestBody body);

    /**
     * The paths have no leading slash, so they are added to the path of the base URL. Retrofit
     * requires that base URL to end with "/".
     */
    @POST("mobile/changePassWord")
    Call<String> changePassWord(@Body RequestBody body);

    @POST("mobile/checkIsAskLeave")
    Call<String> checkIsAskLeave(@Body RequestBody body);

    @POST("mobile/checkVersion")
    Call<String> checkVersion(@Body RequestBody body);

    @POST("mobile/collectResource")
    Call<String> collectResource(@Body RequestBody body);

    /**
     * Any RequestBody is accepted here, including a ProgressRequestBody wrapper. Its callbacks
     * then fire as this call writes the body.
     */
    @POST("mobile/commitHomeWorkByStu")
    Call<String> commitHomeWorkByStu(@Body RequestBody body);

    @POST("mobile/commitInteractionAnswerByStu")
    Call<String> commitInteractionAnswerByStu(@Body RequestBody body);

    @POST("mobile/commitLeaveInfo")
    Call<String> commitLeaveInfo(@Body RequestBody body);

    @POST("mobile/createInstructionalDesign")
    Call<String> createInstructionalDesign(@Body RequestBody body);

    /**
     * Each Call object can run only once. To send the same request again, clone() the Call or call
     * this method again.
     */
    @POST("mobile/deleteHomeworkBySdResourceId")
    Call<String> deleteHomeworkBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteInstructionalDesign")
    Call<String> deleteInstructionalDesign(@Body RequestBody body);

    @POST("mobile/deleteInteractionBySdResourceId")
    Call<String> deleteInteractionBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteResourceBySdResourceId")
    Call<String> deleteResourceBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteTeachPlan")
    Call<String> deleteTeachPlan(@Body RequestBody body);

    @POST("mobile/disableHomeworkBySdHomeworkId")
    Call<String> disableHomeworkBySdHomeworkId(@Body RequestBody body);

    @POST("mobile/disableInstructionalDesign")
    Call<String> disableInstructionalDesign(@Body RequestBody body);

    @POST("mobile/disableInteractionByIneraticonId")
    Call<String> disableInteractionByIneraticonId(@Body RequestBody body);

    @POST("mobile/disableResourceBySdResourceId")
    Call<String> disableResourceBySdResourceId(@Body RequestBody body);

    @POST("mobile/disableTeachPlan")
    Call<String> disableTeachPlan(@Body RequestBody body);

    @POST("mobile/getAskQuestionListByCourseTime")
    Call<String> getAskQuestionListByCourseTime(@Body RequestBody body);

    @POST("mobile/getClassRateInfo")
    Call<String> getClassRateInfo(@Body RequestBody body);

    @POST("mobile/getHomeWorkTeacherSend")
    Call<String> getHomeWorkTeacherSend(@Body RequestBody body);

    @POST("mobile/getLeaveTypeList")
    Call<String> getLeaveTypeList(@Body RequestBody body);

    /**
     * ResourceDetailsBean describes itself as the reply to this call.
     */
    @POST("mobile/getSelectResource")
    Call<String> getSelectResource(@Body RequestBody body);

    @POST("mobile/getSignDetailInfoByCourseId")
    Call<String> getSignDetailInfoByCourseId(@Body RequestBody body);

    /**
     * SignRangeModel describes itself as the reply to this call; its data holds the range as text.
     */
    @POST("mobile/getSignRange")
    Call<String> getSignRange(@Body RequestBody body);

    @POST("mobile/getStuClassMark")
    Call<String> getStuClassMark(@Body RequestBody body);

    @POST("mobile/getStuGiveFabulous")
    Call<String> getStuGiveFabulous(@Body RequestBody body);

    @POST("mobile/getStuRaiseHand")
    Call<String> getStuRaiseHand(@Body RequestBody body);

    @POST("mobile/getStuRateInfo")
    Call<String> getStuRateInfo(@Body RequestBody body);

    /**
     * StudentSignListModel describes itself as the reply to this call, with a code, a message and
     * a data object.
     */
    @POST("mobile/getStudentSignInfoByDate")
    Call<String> getStudentSignInfoByDate(@Body RequestBody body);

    @POST("mobile/inserHomeWorkIntoInstrucetionDesign")
    Call<String> inserHomeWorkIntoInstrucetionDesign(@Body RequestBody body);

    @POST("mobile/inserInteractionIntoInstrucetionDesign")
    Call<String> inserInteractionIntoInstrucetionDesign(@Body RequestBody body);

    @POST("mobile/inserResourceIntoInstrucetionDesign")
    Call<String> inserResourceIntoInstrucetionDesign(@Body RequestBody body);

    /**
     * Every status code reaches the caller as a Response. The String body is filled only for 2xx
     * codes; for other codes the text is in errorBody().
     */
    @POST("mobile/login")
    Call<String> login(@Body RequestBody body);

    /**
     * When enqueue is used on Android, Retrofit delivers the callback on the main thread, so the
     * reply can update views directly. execute blocks and must stay off the main thread.
     */
    @POST("mobile/putHandUp")
    Call<String> putHandUp(@Body RequestBody body);

    @POST("mobile/queryCourseLeaveSpan")
    Call<String> queryCourseLeaveSpan(@Body RequestBody body);

    @POST("mobile/queryCourseListByUserId")
    Call<String> queryCourseListByUserId(@Body RequestBody body);

    @POST("mobile/queryCourseTimeStatus")
    Call<String> queryCourseTimeStatus(@Body RequestBody body);

    @POST("mobile/queryDiscussContent")
    Call<String> queryDiscussContent(@Body RequestBody body);

    @POST("mobile/queryHavingCourse")
    Call<String> queryHavingCourse(@Body RequestBody body);

    @POST("mobile/queryHomeWorkDetail")
    Call<String> queryHomeWorkDetail(@Body RequestBody body);

    @POST("mobile/queryHomeWorkListByNodeIds")
    Call<String> queryHomeWorkListByNodeIds(@Body RequestBody body);

    @POST("mobile/queryHomeworkListByDesignId")
    Call<String> queryHomeworkListByDesignId(@Body RequestBody body);

    @POST("mobile/queryInstructionDesignBySdPlanId")
    Call<String> queryInstructionDesignBySdPlanId(@Body RequestBody body);

    @POST("mobile/queryInteraction")
    Call<String> queryInteraction(@Body RequestBody body);

    @POST("mobile/queryInteractionDetails")
    Call<String> queryInteractionDetails(@Body RequestBody body);

    @POST("mobile/queryInteractionListByDesignId")
    Call<String> queryInteractionListByDesignId(@Body RequestBody body);

    @POST("mobile/queryKnowledgePointBySdPlanId")
    Call<String> queryKnowledgePointBySdPlanId(@Body RequestBody body);

    @POST("mobile/queryLeaveCourseList")
    Call<String> queryLeaveCourseList(@Body RequestBody body);

    @POST("mobile/queryLeaveListByStudent")
    Call<String> queryLeaveListByStudent(@Body RequestBody body);

    @POST("mobile/queryLeaveSingle")
    Call<String> queryLeaveSingle(@Body RequestBody body);

    @POST("mobile/queryResourceListByDesignId")
    Call<String> queryResourceListByDesignId(@Body RequestBody body);

    @POST("mobile/queryResourceListByNodeIds")
    Call<String> queryResourceListByNodeIds(@Body RequestBody body);

    @POST("mobile/querySaveLeaveInfo")
    Call<String> querySaveLeaveInfo(@Body RequestBody body);

    @POST("mobile/queryStuDiscussDetail")
    Call<String> queryStuDiscussDetail(@Body RequestBody body);

    @POST("mobile/queryStuInteractionCommitAndScoreInfo")
    Call<String> queryStuInteractionCommitAndScoreInfo(@Body RequestBody body);

    @POST("mobile/queryTeachPlanList")
    Call<String> queryTeachPlanList(@Body RequestBody body);

    @POST("mobile/queryTermList")
    Call<String> queryTermList(@Body RequestBody body);

    @POST("mobile/queryUnGiveMarkHomeWorkDetail")
    Call<String> queryUnGiveMarkHomeWorkDetail(@Body RequestBody body);

    @POST("mobile/resourceCheckTime")
    Call<String> resourceCheckTime(@Body RequestBody body);

    /**
     * CommentBean describes itself as the reply to this call.
     */
    @POST("mobile/resourceDetailComment")
    Call<String> resourceDetailComment(@Body RequestBody body);

    @POST("mobile/resourceFeedback")
    Call<String> resourceFeedback(@Body RequestBody body);

    @POST("mobile/responder")
    Call<String> responder(@Body RequestBody body);

    @POST("mobile/selectStudertTeachTask")
    Call<String> selectStudertTeachTask(@Body RequestBody body);

    @POST("mobile/sendDiscussContent")
    Call<String> sendDiscussContent(@Body RequestBody body);

    @POST("mobile/stuGiveFabulous")
    Call<String> stuGiveFabulous(@Body RequestBody body);

    @POST("mobile/studentRate")
    Call<String> studentRate(@Body RequestBody body);

    /**
     * ResourceListBean describes itself as one row of this call's reply.
     */
    @POST("mobile/studentSdResources")
    Call<String> studentSdResources(@Body RequestBody body);

    @POST("mobile/studentSign")
    Call<String> studentSign(@Body RequestBody body);

    @POST("mobile/updateHomeWorkStatus")
    Call<String> updateHomeWorkStatus(@Body RequestBody body);

    @POST("mobile/updateInstructionalDesignInfo")
    Call<String> updateInstructionalDesignInfo(@Body RequestBody body);

    @POST("mobile/updateInteractionStatus")
    Call<String> updateInteractionStatus(@Body RequestBody body);
}
