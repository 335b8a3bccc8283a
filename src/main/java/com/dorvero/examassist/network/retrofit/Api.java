/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, whose methods Retrofit
 * turns into request builders at runtime. Each method returns an unexecuted Call: nothing is sent
 * until the caller runs execute() or enqueue(), and one Call can run only once, so a retry needs
 * clone(). Most methods expect a NetData envelope around the payload, but captchaImage and regeo
 * parse the body straight into their own types. The three redisList methods share one path and
 * differ only in how the reply is parsed, so the key passed must match the chosen return type.
 * getOrderInfo takes an orderNo form field and returns the same OrderData type that createOrder
 * does.
 */
package com.dorvero.examassist.network.retrofit;

import com.dorvero.examassist.network.data.AMapPositionInfo;
import com.dorvero.examassist.network.data.AdvData;
import com.dorvero.examassist.network.data.AppAgreementData;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.network.data.ArtData;
import com.dorvero.examassist.network.data.AssessmentData;
import com.dorvero.examassist.network.data.BatchData;
import com.dorvero.examassist.network.data.CaptchaData;
import com.dorvero.examassist.network.data.CollectionSpecialityData;
import com.dorvero.examassist.network.data.EvaluationCurriculaData;
import com.dorvero.examassist.network.data.EvaluationData;
import com.dorvero.examassist.network.data.EvaluationPlanData;
import com.dorvero.examassist.network.data.EvaluationProvinceData;
import com.dorvero.examassist.network.data.EvaluationSpecialityData;
import com.dorvero.examassist.network.data.EvaluationTendencyData;
import com.dorvero.examassist.network.data.EvaluationTimeData;
import com.dorvero.examassist.network.data.EvaluationTimeV2Data;
import com.dorvero.examassist.network.data.EvaluationZyData;
import com.dorvero.examassist.network.data.HistoryData;
import com.dorvero.examassist.network.data.HistoryMoreData;
import com.dorvero.examassist.network.data.HomeData;
import com.dorvero.examassist.network.data.HotScreenData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.NewsData;
import com.dorvero.examassist.network.data.NewsTypeData;
import com.dorvero.examassist.network.data.OrderData;
import com.dorvero.examassist.network.data.OrderDataAli;
import com.dorvero.examassist.network.data.PlanData;
import com.dorvero.examassist.network.data.PlanRemainData;
import com.dorvero.examassist.network.data.PlanSubsectionData;
import com.dorvero.examassist.network.data.RankingData;
import com.dorvero.examassist.network.data.SchoolData;
import com.dorvero.examassist.network.data.SearchData;
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.network.data.SpecialityInforData;
import com.dorvero.examassist.network.data.SpecialityTypeData;
import com.dorvero.examassist.network.data.UniversityData;
import com.dorvero.examassist.network.data.UniversityInforData;
import com.dorvero.examassist.network.data.UserScore;
import com.dorvero.examassist.network.data.VersionData;
import com.dorvero.examassist.network.data.VipData;
import com.dorvero.examassist.network.data.WishData;
import com.dorvero.examassist.network.data.WishInforData;
import com.dorvero.examassist.network.data.WishPlan;
import com.dorvero.examassist.network.data.WishSchemeData;
import com.dorvero.examassist.network.data.YxOfNameYxdmData;
import com.dorvero.examassist.network.data.YxmcListData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    // 呼唤验证码
    @GET("captchaImage")
    Call<CaptchaData> captchaImage();

    // 发送短信验证码
    @FormUrlEncoded
    @POST("web/sendCaptcha")
    Call<NetData<String>> sendCaptcha(@Field("phone") String phone,
                                      @Field("type") int type);

    // 修改密码
    @FormUrlEncoded
    @POST("web/editPassword")
    Call<NetData<String>> editPassword(@Field("password") String password,
                                       @Field("newPassword") String newPassword);

    // 忘记密码
    @FormUrlEncoded
    @POST("web/resetPassword")
    Call<NetData<String>> resetPassword(@Field("phone") String phone,
                                        @Field("password")String password,
                                        @Field("captcha")String code);

    // 注册
    @FormUrlEncoded
    @POST("web/register")
    Call<NetData<String>>  register(@Field("phone") String username,
                                       @Field("password") String password,
                                       @Field("captcha") String code,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("x") String x,
                                       @Field("y") String y);

    // 登录
    @FormUrlEncoded
    @POST("web/login")
    Call<NetData<LoginData>> loginUser(@Field("phone") String phone,
                                       @Field("password") String password);

    @POST("web/getUserInfo")
    Call<NetData<LoginData.User>> getUserInfo();

    /**
     * Returns the same LoginData.User payload as getUserInfo, but the request carries the token as
     * a form field. A null token is dropped, leaving the form with no field at all.
     */
    @FormUrlEncoded
    @POST("web/tokenInfo")
    Call<NetData<LoginData.User>> tokenInfo(@Field("token")String token);

    /**
     * This overloads the four-argument updateUserInfo below, and Java picks between them by
     * argument count: sixteen Strings here against four there. Each overload goes to a different
     * path, so keeping the counts different keeps the two apart. Wire names equal the Java
     * parameter names, and the reply is parsed as LoginData.User.
     */
    @FormUrlEncoded
    @POST("web/updateUserInfo/V3")
    Call<NetData<LoginData.User>> updateUserInfo(@Field("gaokaoyear") String gaokaoyear,
                                            @Field("ksh") String ksh,
                                            @Field("realname") String realname,
                                            @Field("nickname") String nickname,
                                            @Field("xb") String xb,
                                            @Field("mz") String mz,
                                            @Field("seruo") String seruo,
                                            @Field("semang") String semang,
                                            @Field("kldm") String kldm,
                                            @Field("klmc") String klmc,
                                            @Field("zxkmdm") String zxkmdm,
                                            @Field("zxkm") String zxkm,
                                            @Field("byzxmc") String byzxmc,
                                            @Field("byzxdm") String byzxdm,
                                            @Field("dsdm") String dsdm,
                                             @Field("dsmc") String dsmc);


    /**
     * Sends four score fields to its own path and returns a String instead of a user object.
     * Fields are encoded in parameter order, so arguments "120", "130", "110", "360" give the body
     * yyfs=120&sxfs=130&ywfs=110&fs=360. All four are Strings, so passing them in the wrong order
     * swaps the subjects without a compile error.
     */
    @FormUrlEncoded
    @POST("web/updateUserInfo/fraction")
    Call<NetData<String>> updateUserInfo(@Field("yyfs") String yyfs, @Field("sxfs") String sxfs, @Field("ywfs") String ywfs, @Field("fs") String fs);


    // 退出
    @GET("web/logout")
    Call<NetData<String>> logout();


    // 首页数据
    @GET("web/showIndex")
    Call<NetData<HomeData>> showIndex();

    // 获取广告
    @GET("app/appAdvertising")
    Call<NetData<List<AdvData>>> appAdvertising(@Query("city") String city,
                                                @Query("advertisementSeat") String advertisementSeat);

    // 获得最顶层地区
    @GET("web/redisList")
    Call<NetData<List<AreaData>>> redisAreaList(@Query("key") String key);

    // 获得底层地区
    @GET("web/redisList")
    Call<NetData<String>> redisTextList(@Query("key") String key);

    // 获得科类
    @GET("web/redisList")
    Call<NetData<List<KeyData>>> redisKeyList(@Query("key") String key);

    // 获得消息列表
    @GET("web/newsList")
    Call<NetData<List<NewsData>>> newsList(@Query("dictValue") String dictValue,
                                           @Query("name") String name,
                                           @Query("pageNum") int pageNum,
                                           @Query("pageSize") int pageSize);

    // 获得消息分类
    @GET("web/newsType")
    Call<NetData<List<NewsTypeData>>> newsType();

    // 搜索
    @GET("app/indexSearch")
    Call<NetData<SearchData>> indexSearch(@Query("key") String key);

    // 年份，批次
    @GET("web/fsOfSchoolPm")
    Call<NetData<BatchData>> fsOfSchoolPm(@Query("pm") String pm);

    /**
     * Shares the single pm query and the BatchData payload with fsOfSchoolPm, fsOfDsPm and
     * ZYWhatCanYuChoose; only the path differs. A null pm removes the query entirely, leaving a
     * bare GET.
     */
    @GET("web/WhereAreYouGoing")
    Call<NetData<BatchData>> WhereAreYouGoing(@Query("pm")String pm);

    /**
     * Same request shape as the method above: one pm query, BatchData in reply, and its own path.
     */
    @GET("web/fsOfDsPm")
    Call<NetData<BatchData>> fsOfDsPm(@Query("pm") String pm);

    @GET("web/ZYWhatCanYuChoose")
    Call<NetData<BatchData>> ZYWhatCanYuChoose(@Query("pm")String pm);

    // 获取轮播图
    @GET("app/bannerDetail")
    Call<NetData<List<NewsData>>> bannerDetail(@Query("id") String id);


    //  检查VIP
    @GET("web/isVip")
    Call<NetData<VipData>> isVip();

    // 兑换VIP
    @GET("web/exchangeVip")
    Call<NetData<String>> exchangeVip(@Query("phone") String phone,
                                   @Query("code") String code,
                                   @Query("yanzhengma") String yanzhengma,
                                   @Query("uuid") String uuid);
    // 兑换VIP
    @FormUrlEncoded
    @POST("app/conversionVip")
    Call<NetData<String>> conversionVip(@Field("code") String code);
    // 获取自己的模拟志愿
    @GET("web/searchKsList")
    Call<NetData<List<WishData>>> searchKsList();


    // 获取模拟志愿详情
    @GET("web/searchKsById")
    Call<NetData<WishInforData>> searchKsById(@Query("KSID") String ksid);

    // 获取计划信息
    @FormUrlEncoded
    @POST("app/planQueryList")
    Call<NetData<List<PlanData>>> planQueryList(@Field("nf") String nf,
                                     @Field("pcmc") String pcmc,
                                     @Field("klmc") String klmc,
                                     @Field("shifanbj") String shifanbj,
                                     @Field("zxkm") String zxkm,
                                     @Field("xfStart") String xfStart,
                                     @Field("xfEnd") String xfEnd,
                                     @Field("yszmh") String yszmh,
                                     @Field("yxdm") String dwdm,
                                     @Field("zydm") String zydm,
                                     @Field("zybz") String zybz,
                                     @Field("zydh") String zydh,
                                     @Field("yxbh") String yxbh,
                                     @Field("yxbz") String yxbz,
                                     @Field("dwmc") String dwmc,
                                     @Field("pageNum") int pageNum,
                                     @Field("pageSize") int pageSize);

    // 添加志愿
    @GET("web/addZhiyuan")
    Call<NetData<String>> addZhiyuan(@Query("ksId") String ksId,
                                     @Query("ZYID") String ZYID);

    // 获取志愿方案
    @GET("web/searchZhiyuan")
    Call<NetData<List<WishSchemeData>>> searchZhiyuan(@Query("ksId") String ksId);

    /**
     * A form-encoded filter query that returns one page of UniversityData. String filters left
     * null are omitted, so a caller narrows results by setting only the filters it needs. fzlzs,
     * pageNum and pageSize are ints and always reach the server, so the caller must choose a value
     * for fzlzs instead of leaving it out.
     */
    @FormUrlEncoded
    @POST("app/baseCollegeList")
    Call<NetData<List<UniversityData>>> baseCollegeList(@Field("szd") String szd,
                                                      @Field("naturename") String naturename,
                                                      @Field("typeName") String typeName,
                                                      @Field("zhuguanbumen") String zhuguanbumen,
                                                      @Field("yxcc") String yxcc,
                                                      @Field("cengci") String cengci,
                                                      @Field("yxdm") String yxdm,
                                                      @Field("yxmc") String yxmc,
                                                      @Field("fzlzs") int fzlzs,
                                                      @Field("pageNum") int pageNum,
                                                      @Field("pageSize") int pageSize);

    // 大学详情
    @GET("web/baseCollegeDetail")
    Call<NetData<UniversityInforData>> baseCollegeDetail(@Query("yxdm") String yxdm);

    // 院校排名
    @FormUrlEncoded
    @POST("app/RankingOfHighSchools")
    Call<NetData<List<RankingData>>> RankingOfHighSchools(@Field("yxdm") String yxdm,
                                                          @Field("pcdm") String pcdm);

    /**
     * Takes no arguments and parses its items as UniversityData, the same element type as
     * baseCollegeList, so items from both calls can be handled as one type.
     */
    @GET("web/myAttentionYx")
    Call<NetData<List<UniversityData>>> myAttentionYx();

    /**
     * Adds an attention entry keyed by the int type and the gbm string, and the reply is a plain
     * String. type is always sent, but a null gbm is dropped, leaving only type in the body.
     */
    @FormUrlEncoded
    @POST("web/addAttention")
    Call<NetData<String>> addAttention(@Field("type") int type, @Field("gbm") String gbm);

    /**
     * Mirrors addAttention field for field on its own path, so cancelling needs the same type and
     * gbm pair that was used when the entry was added.
     */
    @FormUrlEncoded
    @POST("web/cancelAttention")
    Call<NetData<String>> cancelAttention(@Field("type")int type,@Field("gbm") String gbm);

    /**
     * Looks up schools by the byzxmc query. The same name appears as a form field, next to byzxdm,
     * in the sixteen-argument updateUserInfo.
     */
    @GET("web/baseByzxList")
    Call<NetData<List<SchoolData>>> baseByzxList(@Query("byzxmc") String byzxmc);

    // 获取历年最低位次
    @FormUrlEncoded
    @POST("app/lastYearHz")
    Call<NetData<List<HistoryData>>> lastYearHz(@Field("nf") String nf,
                                                @Field("pcmc") String pcmc,
                                                @Field("klmc") String klmc,
                                                @Field("zxkm") String zxkm,
                                                @Field("zydm") String zydm,
                                                @Field("dwmc") String dwmc,
                                                @Field("yxdm") String yxdm,
                                                @Field("shifanbj") String shifanbj,
                                                @Field("zdfStart") String zdfStart,
                                                @Field("zdfEnd") String zdfEnd,
                                                @Field("zdpmStart") String zdpmStart,
                                                @Field("zdpmEnd") String zdpmEnd,
                                                @Field("type") int type,
                                                @Field("pageNum") int pageNum,
                                                @Field("pageSize") int pageSize);

    // 获取历年院校录取
    @FormUrlEncoded
    @POST("app/lastYearYxlq")
    Call<NetData<List<HistoryData>>> lastYearYxlq(@Field("nf") String nf,
                                                  @Field("pcmc") String pcmc,
                                                  @Field("klmc") String klmc,
                                                  @Field("dwmc") String dwmc,
                                                  @Field("yxdm") String yxdm,
                                                  @Field("zdfStart") String zdfStart,
                                                  @Field("zdfEnd") String zdfEnd,
                                                  @Field("zdpmStart") String zdpmStart,
                                                  @Field("zdpmEnd") String zdpmEnd,
                                                  @Field("pageNum") int pageNum,
                                                  @Field("pageSize") int pageSize);

    // 获取历年专业录取
    @FormUrlEncoded
    @POST("app/zylqHaojiNian")
    Call<NetData<List<HistoryMoreData>>> zylqHaojiNian(@Field("nf") String nf,
                                                       @Field("pcmc") String pcmc,
                                                       @Field("klmc") String klmc,
                                                       @Field("zydm") String zydm,
                                                       @Field("dwmc") String dwmc,
                                                       @Field("yxdm") String yxdm,
                                                       @Field("shifanbj") String shifanbj,
                                                       @Field("zdfStart") String zdfStart,
                                                       @Field("zdfEnd") String zdfEnd,
                                                       @Field("zdpmStart") String zdpmStart,
                                                       @Field("zdpmEnd") String zdpmEnd,
                                                       @Field("pjfStart") String pjfStart,
                                                       @Field("pjfEnd") String pjfEnd,
                                                       @Field("pjpmStart") String pjpmStart,
                                                       @Field("pjpmEnd") String pjpmEnd,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);

    // 历年选科要求
    @FormUrlEncoded
    @POST("app/lastYearXk")
    Call<NetData<List<HistoryData>>> lastYearXk(@Field("nf") String nf,
                                                @Field("pcmc") String pcmc, // 录取批次
                                                @Field("klmc") String klmc,
                                                @Field("zxkm") String zxkm,
                                                @Field("zydm") String zydm,
                                                @Field("dwmc") String dwmc,
                                                @Field("yxdm") String yxdm,
                                                @Field("shifanbj") String shifanbj,
                                                @Field("zdfStart") String zdfStart,
                                                @Field("zdfEnd") String zdfEnd,
                                                @Field("zdpmStart") String zdpmStart,
                                                @Field("zdpmEnd") String zdpmEnd,
                                                @Field("pjfStart") String pjfStart,
                                                @Field("pjfEnd") String pjfEnd,
                                                @Field("pjpmStart") String pjpmStart,
                                                @Field("pjpmEnd") String pjpmEnd,
                                                @Field("pageNum") int pageNum,
                                                @Field("pageSize") int pageSize);

    // 获取计划剩余年限
    @GET("web/pastYearsList")
    Call<NetData<List<PlanRemainData>>> pastYearsList(@Query("nf") String nf,
                                                      @Query("klmc") String klmc,
                                                      @Query("pcmc") String pcmc,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);
    // 计划分段
    @GET("web/yfydList")
    Call<NetData<List<PlanSubsectionData>>> yfydList(@Query("nf") String nf,
                                                     @Query("kldm") String kldm,
                                                     @Query("fs") String fs);
    // 专业类表
    @GET("web/zyList")
    Call<NetData<List<SpecialityData>>> zyList(@Query("bxcc") String bxcc,
                                               @Query("mldm") String mldm,
                                               @Query("name") String name);

    // 专业名类别 趣味志愿
    @GET("web/zybtmcParam")
    Call<NetData<List<SpecialityData>>> zybtmcParam(@Query("bxcc") String bxcc,
                                                    @Query("name") String name,
                                                    @Query("isYs") int isYs);

    // 专业名类别 趣味志愿
    @FormUrlEncoded
    @POST("app/zybtmcParamFz")
    Call<NetData<List<SpecialityData>>> zybtmcParamFz(@Field("pcdm") String pcdm,
                                                      @Field("shifanbjs") String shifanbjs,
                                                      @Field("fjianbao") int fjianbao,
                                                      @Field("szd") String szd,
                                                      @Field("naturename") String naturename,
                                                      @Field("yxdm") String yxdm,
                                                      @Field("zydm") String zydm,
                                                      @Field("dwmc") String dwmc,
                                                      @Field("bxcc") String bxcc,
                                                      @Field("name") String name,
                                                      @Field("isYs") int isYs);
    // 专业名类别 趣味志愿
    @GET("web/zymlOfbxcc")
    Call<NetData<List<SpecialityTypeData>>> zymlOfbxcc(@Query("bxcc") String bxcc);

    // 获取搜索全部学校
    @GET("web/searchYxOfNameYxdm")
    Call<NetData<List<YxOfNameYxdmData>>> searchYxOfNameYxdm(@Query("name") String name);

    // 获取搜索范围内的专业的学校
    @GET("web/searchYxOfName")
    Call<NetData<List<String>>> searchYxOfName(@Query("pcdm") String pcdm, @Query("name") String name);

    /**
     * Takes no parameters, like myAttentionYx, but its items are parsed as
     * CollectionSpecialityData instead of UniversityData, so the two lists are not
     * interchangeable.
     */
    @GET("web/myAttentionZy")
    Call<NetData<List<CollectionSpecialityData>>> myAttentionZy();

    // 获得专业基本信息
    @GET("web/zyDetail")
    Call<NetData<SpecialityInforData>> zyDetail(@Query("zymc") String zymc, @Query("zydm") String zydm);

    // 获取新闻详情
    @GET("web/newsDetail")
    Call<NetData<List<NewsData>>> newsDetail(@Query("id") String id);

    // 自动分析志愿
    @GET("web/autoFenxi")
    Call<NetData<List<WishSchemeData>>> autoFenxi(@Query("ksId") String ksId,
                                                  @Query("chongMin") String chongMin,
                                                  @Query("chongMax") String chongMax,
                                                  @Query("wenMin") String wenMin,
                                                  @Query("wenMax") String wenMax,
                                                  @Query("baoMin") String baoMin,
                                                  @Query("baoMax") String baoMax,
                                                  @Query("diMin") String diMin,
                                                  @Query("diMax") String diMax,
                                                  @Query("fs1") String fs1,
                                                  @Query("fs2") String fs2,
                                                  @Query("fs3") String fs3);


    /**
     * A form POST with only pcdm and yxmcQuery. singleOfSchool and singleOfSchoolZy below send the
     * same two fields and add score fields on top.
     */
    @FormUrlEncoded
    @POST("app/zuanyeOfSchool")
    Call<NetData<List<EvaluationSpecialityData>>> zuanyeOfSchool(@Field("pcdm") String pcdm,
                                                                @Field("yxmcQuery") String yxmcQuery);// 专业名列表

    /**
     * The path ends in /V2, and the reply reuses VipData, the type isVip returns, so both
     * responses are read through the same model.
     */
    @GET("web/Evaluation/V2")
    Call<NetData<VipData>> Evaluation();// 查询是否还有测评机会次数

    /**
     * A GET with no parameters that returns a single EvaluationTendencyData object, not a list.
     */
    @GET("web/careerTrends")
    Call<NetData<EvaluationTendencyData>> careerTrends();// 职业趋势

    /**
     * A POST with neither fields nor a body annotation, so Retrofit sends an empty body. The reply
     * is a list of EvaluationTimeData, while the /v2 path below returns one EvaluationTimeV2Data,
     * so callers must handle the two shapes separately.
     */
    @POST("app/cpTimes")
    Call<NetData<List<EvaluationTimeData>>> cpTimes();// 查询是否还有测评机会次数

    /**
     * The request is identical to cpTimes on the /v2 path; only the payload changes, from a list
     * to a single object.
     */
    @POST("app/cpTimes/v2")
    Call<NetData<EvaluationTimeV2Data>> cpTimesV2();// 查询是否还有测评机会次数

    /**
     * Sends the batch code, a school query and eight subject fields, all as Strings, so a score
     * passed as null is left out of the form. Because every parameter has the same type, the
     * compiler cannot catch a swapped pair such as sx and wy, and each call site must follow this
     * positional order.
     */
    @FormUrlEncoded
    @POST("app/singleOfSchool")
    Call<NetData<List<EvaluationPlanData>>> singleOfSchool(@Field("pcdm") String pcdm,
                                                           @Field("yxmcQuery") String yxmcQuery,
                                                           @Field("yw") String yw,
                                                           @Field("sx") String sx,
                                                           @Field("wy") String wy,
                                                           @Field("sxkm") String sxkm,
                                                           @Field("hx") String hx,
                                                           @Field("sw") String sw,
                                                           @Field("zz") String zz,
                                                           @Field("dl") String dl);

    /**
     * Identical to singleOfSchool except that zymc is inserted third, between yxmcQuery and yw. A
     * call copied from singleOfSchool must add that argument in that position, or every score
     * shifts one field along without a compile error.
     */
    @FormUrlEncoded
    @POST("app/singleOfSchoolZy")
    Call<NetData<List<EvaluationPlanData>>> singleOfSchoolZy(@Field("pcdm") String pcdm,
                                                             @Field("yxmcQuery") String yxmcQuery,
                                                             @Field("zymc") String zymc,
                                                             @Field("yw") String yw,
                                                             @Field("sx") String sx,
                                                             @Field("wy") String wy,
                                                             @Field("sxkm") String sxkm,
                                                             @Field("hx") String hx,
                                                             @Field("sw") String sw,
                                                             @Field("zz") String zz,
                                                             @Field("dl") String dl);

    /**
     * A GET with no parameters returning HotScreenData, the same type that hotYXScreen below
     * returns from a path differing only by YX.
     */
    @GET("web/hotScreen")
    Call<NetData<HotScreenData>> hotScreen();

    /**
     * Parsed into the same HotScreenData model as hotScreen, so a field either response carries
     * can only be read if that shared model declares it.
     */
    @GET("web/hotYXScreen")
    Call<NetData<HotScreenData>> hotYXScreen();


    // 获取用户分值信息
    @POST("web/getUserFractionInfo")
    Call<NetData<List<UserScore>>> getUserFractionInfo();

    /**
     * Unlike the three redisList methods, which call web/redisList, this one reads
     * web/getRedisConfig and declares the payload as a String. Any further parsing of that value
     * is left to the caller.
     */
    @GET("web/getRedisConfig")
    Call<NetData<String>> getRedisConfig(@Query("key") String key);

    /**
     * A GET with two queries, sxkm and yxType. Either one is dropped if null, so a null yxType
     * sends only sxkm.
     */
    @GET("app/ofSchoolXk")
    Call<NetData<List<EvaluationCurriculaData>>> ofSchoolXk(@Query("sxkm") String sxkm,@Query("yxType") String yxType);

    /**
     * Sends ten String fields and one int. Fields with plural names, such as yxdms, zydms and
     * naturenames, are still single Strings, so the caller must flatten any list into one value;
     * this interface does not fix the separator. fjianbao is an int here and in updateKs,
     * contentPlans and zybtmcParamFz, but a String in yuceOfpm.
     */
    @FormUrlEncoded
    @POST("app/addKs")
    Call<NetData<String>> addKs(@Field("beizhu") String beizhu,
                                @Field("typenames") String typenames,
                                @Field("pcdm") String pcdm,
                                @Field("pcmc") String pcmc,
                                @Field("regionname") String regionname,
                                @Field("yxdms") String yxdms,
                                @Field("zydms") String zydms,
                                @Field("fjianbao") int fjianbao,
                                @Field("jbzytzlmcs") String jbzytzlmcs,
                                @Field("naturenames") String naturenames,
                                @Field("shifanbjs") String shifanbjs);// 添加一个自定义的志愿表单


    /**
     * Takes exactly the fields of addKs with ksid prepended, so one builder can fill both. A null
     * ksid is omitted, which sends the addKs field set to the update path with no id.
     */
    @FormUrlEncoded
    @POST("app/updateKs")
    Call<NetData<String>> updateKs(@Field("ksid") String ksid,
                                   @Field("beizhu") String beizhu,
                                   @Field("typenames") String typenames,
                                   @Field("pcdm") String pcdm,
                                   @Field("pcmc") String pcmc,
                                   @Field("regionname") String regionname,
                                   @Field("yxdms") String yxdms,
                                   @Field("zydms") String zydms,
                                   @Field("fjianbao") int fjianbao,
                                   @Field("jbzytzlmcs") String jbzytzlmcs,
                                   @Field("naturenames") String naturenames,
                                   @Field("shifanbjs") String shifanbjs);// 更新一个自定义的志愿表单

    /**
     * versionCode is a primitive int, so it is always present in the form, and the reply is parsed
     * as VersionData.
     */
    @FormUrlEncoded
    @POST("app/autoUpdate")
    Call<NetData<VersionData>> autoUpdate(@Field("versionCode") int versionCode);// 获取升级信息



    // 志愿分段
    @FormUrlEncoded
    @POST("app/contentPlans")
    Call<NetData<List<WishPlan>>> contentPlans(@Field("pcdm") String pcdm,
                                               @Field("shifanbjs") String shifanbjs,
                                               @Field("fjianbao") int fjianbao,
                                               @Field("szd") String szd,
                                               @Field("naturename") String naturename,
                                               @Field("yxdm") String yxdm,
                                               @Field("zydm") String zydm,
                                               @Field("dwmc") String szddwmc,
                                               @Field("pageNum") int pageNum,
                                               @Field("pageSize") int pageSize);


    //计算用户位次根据rmPm返回用户可能学校志愿表
    @FormUrlEncoded
    @POST("web/yuceOfpm")
    Call<NetData<List<EvaluationData>>> yuceOfpm(@Field("pcdm") String pcdm,
                                 @Field("pm") String pm,
                                 @Field("fs") String fs,
                                 @Field("naturename") String naturename,
                                 @Field("shifanbjs") String shifanbjs,
                                 @Field("rmszd") String rmszd,
                                 @Field("rmyxdm") String rmyxdm,
                                 @Field("rmzydm") String rmzydm,
                                 @Field("fjianbao") String fjianbao);
    // 根据用户位次获取用户可去的学校
    @FormUrlEncoded
    @POST("web/SFGoToSee")
    Call<NetData<List<EvaluationProvinceData>>> SFGoToSee(@Field("pcdm") String pcdm,
                                                  @Field("pm") String pm,
                                                  @Field("fs") String fs,
                                                  @Field("rmyxdm") String rmyxdm);
    // 根据用户位次获取用户可去的专业
    @FormUrlEncoded
    @POST("web/ZYGoToSee")
    Call<NetData<List<EvaluationZyData>>> ZYGoToSee(@Field("pcdm") String pcdm,
                                                        @Field("pm") String pm,
                                                        @Field("fs") String fs);
    // 按省份查询学校
    @FormUrlEncoded
    @POST("web/SchoolsQueriedByProvince")
    Call<NetData<List<YxmcListData>>> SchoolsQueriedByProvince(@Field("province") String province,
                                                        @Field("rmyxdm") String rmyxdm,
                                                        @Field("ranking") String ranking);
    // 录取分段
    @FormUrlEncoded
    @POST("app/ayxtjList")
    Call<NetData<List<PlanData>>> ayxtjList(@Field("nf") String nf,
                                            @Field("pcmc") String pcmc,
                                            @Field("klmc") String klmc,
                                            @Field("zydm") String zydm,
                                            @Field("dwmc") String dwmc,
                                            @Field("yxdm") String yxdm,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize);
    // 录取分段
    @FormUrlEncoded
    @POST("app/azytjList")
    Call<NetData<List<PlanData>>> azytjList(@Field("nf") String nf,
                                            @Field("pcmc") String pcmc,
                                            @Field("klmc") String klmc,
                                            @Field("zydm") String zydm,
                                            @Field("dwmc") String dwmc,
                                            @Field("yxdm") String yxdm,
                                            @Field("zytzmc") int zytzmc,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize);

    // 计划列表
    @FormUrlEncoded
    @POST("app/subjectList")
    Call<NetData<List<PlanData>>> subjectList(@Field("nf") String nf,
                                              @Field("pcmc") String pcmc,
                                              @Field("klmc") String klmc,
                                              @Field("shifanbj") String shifanbjs,
                                              @Field("zxkm") String zxkm,
                                              @Field("xfStart") String xfStart,
                                              @Field("xfEnd") String xfEnd,
                                              @Field("yszmh") String yszmh,
                                              @Field("yxdm") String dwdm,
                                              @Field("zydm") String zydm,
                                              @Field("zybz") String zybz,
                                              @Field("zydh") String zydh,
                                              @Field("yxbh") String yxbh,
                                              @Field("yxbz") String yxbz,
                                              @Field("dwmc") String dwmc,
                                              @Field("pageNum") int pageNum,
                                              @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("app/yslqMeishuYx")
    Call<NetData<List<ArtData>>> yslqMeishuYx(@Field("nf") String nf,
                                              @Field("pcmc") String pcmc,
                                              @Field("klmc") String klmc,
                                              @Field("zdfStart") String zdfStart,
                                              @Field("zdfEnd") String zdfEnd,
                                              @Field("yxdm") String dwdm,
                                              @Field("dwmc") String dwmc,
                                              @Field("pageNum") int pageNum,
                                              @Field("pageSize") int pageSize);

    /**
     * Every filter except the two page ints is a nullable String that disappears from the form
     * when null. A call that sets only nf therefore sends a body holding nf, pageNum and pageSize.
     */
    @FormUrlEncoded
    @POST("app/yslqXk")
    Call<NetData<List<ArtData>>> yslqXk(@Field("nf") String nf,
                                        @Field("pcmc") String pcmc,
                                        @Field("klmc") String klmc,
                                        @Field("shifanbj") String shifanbj,
                                        @Field("zxkm") String zxkm,
                                        @Field("zdfStart") String zdfStart,
                                        @Field("zdfEnd") String zdfEnd,
                                        @Field("yxdm") String yxdm,
                                        @Field("zydm") String zydm,
                                        @Field("dwmc") String dwmc,
                                        @Field("tkcjxdm") String tkcjxdm,
                                        @Field("pageNum") int pageNum,
                                        @Field("pageSize") int pageSize);

    /**
     * Three String filters plus the paging pair, returning AssessmentData. pageNum and pageSize
     * are ints, so they are included even when every filter is null.
     */
    @FormUrlEncoded
    @POST("app/xkpbList")
    Call<NetData<List<AssessmentData>>> xkpbList(@Field("pbjg") String pbjg,
                                                 @Field("xkmc") String xkmc,
                                                 @Field("yxdm") String yxdm,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize);

    /**
     * The Java parameter is named key but is sent as the agreementKey query. A null key drops the
     * query, leaving a bare GET to app/appAgreementKey.
     */
    @GET("app/appAgreementKey")
    Call<NetData<List<AppAgreementData>>> appAgreementKey(@Query("agreementKey") String key);

    // 阿里支付
    @FormUrlEncoded
    @POST("app/alidoUnifiedOrder")
    Call<NetData<OrderDataAli>> alidoUnifiedOrder(@Field("device") int device);

    // 微信支付
    @POST("app/createOrder")
    Call<NetData<OrderData>> createOrder();

    // 查询支付订单状态
    @FormUrlEncoded
    @POST("app/getOrderInfo")
    Call<NetData<OrderData>> getOrderInfo(@Field("orderNo") String key);


    //地图逆编码查询
    @GET("geocode/regeo")
    Call<AMapPositionInfo> regeo(@Query("output")String output, @Query("location")String location, @Query("key")String key);

}
