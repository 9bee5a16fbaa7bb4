/*
 * Declares the backend's HTTP endpoints; Retrofit turns each suspend method into a request and
 * returns the decoded body, throwing HttpException on a non-2xx status. Relative paths resolve
 * under the base URL, and a leading slash resolves from the host root. With the default API_URL
 * the base path is /prodapi/api/, so member/login and /prodapi/api/appManage/getAppUrl both land
 * under /prodapi/api/. Null @Query arguments are left out of the URL, so a null default means that
 * filter is not sent. SendResult, MakeImageStatus, RegeoRes and ConvertRes are the types for the
 * whole body, with no BaseRes-style wrapper in the signature.
 */
package com.selvalin.api

import com.selvalin.components.BaseApiRes
import com.selvalin.components.BaseListRes
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.SendResult
import com.selvalin.components.UserInfoType
import com.selvalin.components.model.BargainOrderMyListReq
import com.selvalin.components.model.BargainOrderMyListType
import com.selvalin.components.model.ChangePriceReq
import com.selvalin.components.model.CreateBargainReq
import com.selvalin.components.model.CreateBargainRes
import com.selvalin.components.model.MakeImageStatus
import com.selvalin.components.model.MemberCounterOfferReq
import com.selvalin.components.model.ModifyAccountReq
import com.selvalin.components.model.MyBuyOrderList
import com.selvalin.components.model.ReportVerifyCodeReq
import com.selvalin.components.model.UpdateGroupMessageReq
import com.selvalin.pages.CancelCodeData
import com.selvalin.pages.CancelParams
import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData
import com.selvalin.viewModel.CouponListItem
import com.selvalin.viewModel.CouponListPage
import com.selvalin.viewModel.FaceBodyInfo
import com.selvalin.viewModel.FormState
import com.selvalin.viewModel.FormStateForSale
import com.selvalin.viewModel.GoodsOrderData
import com.selvalin.viewModel.ProductAttrByIds
import com.selvalin.viewModel.QuickMessageListType
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.SendMessageRequest
import com.selvalin.viewModel.UploadData

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Several names are overloaded, and Kotlin picks the overload by argument type. productOrder with
 * pageNum and pageSize reads product/order, while productOrder(name) reads home/productOrder.
 * reportStatus with a ReportVerifyCodeReq POSTs report/reported, while a String id GETs
 * report/status/{id}. pictureId and signingStatus likewise split by Int versus String. A call with
 * no arguments, productOrder(), matches the name overload, since the paged one requires pageNum
 * and pageSize. Obtained through ApiClient.api, every method gets the Token header and the 401
 * handling of ApiClient's interceptor.
 */
interface ApiService {

    /* ================= 登录 ================= */

    @POST("member/login")
    suspend fun login(
        @Body request: LoginRequest
    ): BaseRes<LoginRes>

    /**
     * Posts a CodeLoginRequest to the v2 login path and returns the same BaseRes<LoginRes> type as
     * login. Nothing in this interface or in ApiClient stores a token from the response; ApiClient
     * only reads and clears what TokenManager holds.
     */
    @POST("member/login/v2")
    suspend fun codeLogin(
        @Body request: CodeLoginRequest
    ): BaseRes<LoginRes>

    @POST("member/logOut")
    suspend fun logOut(): BaseApiRes<String>


    /**
     * The request body is CancelParams serialised by Gson. With Any as the type argument, Gson has
     * no concrete class to bind the payload to, so only untyped values come back for it.
     */
    @POST("member/info/cancel")
    suspend fun postCancel(
        @Body request: CancelParams
    ):BaseRes<Any>

    // 正常下单
    @POST("member/info/submit/product")
    suspend fun publishProduct(
        @Body formState: FormState
    ): BaseRes<String>

    // 我买到的订单列表
    @GET("product/order")
    suspend fun productOrder(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("accountNo") accountNo: String? = null,
        @Query("status") status: Int? = null,
    ): BaseApiRes<MyBuyOrderList>

    // 普通的寄售
    @POST("member/info/submit/productOld")
    suspend fun publishForSale(
        @Body formState: FormStateForSale
    ): BaseRes<PublishForSaleRes>

    /**
     * Takes no phone number, unlike getLoginCode, yet returns the same CancelCodeData type. The
     * only per-user data on the request is the Token header ApiClient adds when a token is stored;
     * with none stored, the header is absent.
     */
    @GET("member/send/cancelCode")
    suspend fun cancelCode(): BaseRes<CancelCodeData>

    /**
     * The phone number goes into the query string, URL-encoded by Retrofit. The response type is
     * shared with cancelCode, so the same CancelCodeData handling serves both code requests.
     */
    @GET("member/send/loginCode")
    suspend fun getLoginCode(
        @Query("phone") phone: String
    ): BaseRes<CancelCodeData>

    /**
     * Posts the UV object as a Gson JSON body; BaseRes<Any> leaves the payload untyped, as with
     * the page-view call below.
     */
    @POST("stat/browse/uv")
    suspend fun getStatBrowseUv(
        @Body data : UV
    ): BaseRes<Any>

    @POST("stat/browse/pv")
    suspend fun getStatBrowsePv(): BaseRes<Any>


    /**
     * Gson decodes the payload as one String, so a JSON array or object in that place would fail
     * to parse.
     */
    @GET("stat/browse/whitelist")
    suspend fun whitelist(): BaseRes<String>

    //================首页=============================

    // 活动首页
    @GET("accounts/top")
    suspend fun getItems(
        @Query("pageNum")  pageNum : Int,
        @Query("pageSize")  pageSize : Int,
        @Query("categoryId")  categoryId : Int
    ): BaseApiRes<GoodType>

    // 合作服务列表
    @GET("home/value/page")
    suspend fun cooperativeValuePage(
        @Query("name")  name : String? = null ,
    ): BaseListRes<CooperativeService>


    // 首页接口，判断是否已经下过单
    @GET("home/productOrder")
    suspend fun productOrder(
        @Query("name")  name : String? = null ,
    ): BaseRes<Int>

    // 首页接口，校验客服 h5
    @GET("home/verify/kefu/h5")
    suspend fun verify(
        @Query("name")  name : String? = null ,
    ): BaseRes<Boolean>


    // 获取分类列表接口
    @GET("product/attr/category/tabs")
    suspend fun getServerData(
        @Query("productCategoryId")  productCategoryId : String ,
    ): BaseListRes<CategoryPropertyData>

    //获取分类的列表的筛选数据
    @GET("product/attr/category/select")
    suspend fun getCategoryPropertyData(
        @Query("type")  type : Int? = null ,
        @Query("productCategoryId")  productCategoryId : Int ,
        @Query("productCategoryType")  productCategoryType : Int? = null ,
    ): BaseListRes<CategoryPropertyData>

    //获取属性数据
    @GET("product/attr/{ids}")
    suspend fun getCategoryAttrData(
        @Path("ids")  ids : String ,
    ): BaseListRes<AttrDataItemType>

    //重要！！！获取一组属性Ids对应的具体属性值 , 这个一般用于回显信息
    @GET("product/attribute/{ids}")
    suspend fun getProductAttrByIds(
        @Path("ids")  ids : String ,
    ): BaseListRes<ProductAttrByIds>


    //真实的产品搜索列表  商品列表，多个attributeIds用 , 号分隔 例如 11,12,13
    @GET("product")
    suspend fun getProducts(
        @Query("pageNum")  pageNum : Int ,
        @Query("pageSize")  pageSize : Int ,
        @Query("productCategoryId")  productCategoryId : Int ,
        @Query("productName")  productName : String ,
        @Query("attributeIds")  attributeIds : String ,
        @Query("serviceType")   serviceType : String ,
        @Query("priceSectionStart")   priceSectionStart : String ,
        @Query("priceSectionEnd")   priceSectionEnd : String ,
        @Query("specialOffer")   specialOffer : String , // 特价商品
        @Query("priceOrderBy")   priceOrderBy : Int?
    ): BaseApiRes<GoodType>

    //==================详情页===============================
    //获取商品详情
    @GET("product/detail/{productId}")
    suspend fun getProduct(
        @Path("productId") productId: String
    ): BaseRes<GoodType>

    @POST("communication/send/GroupMessage")
    @Suppress("unused")
    suspend fun sendGroupMessage(
        @Body data : SendMsgReq
    ): BaseRes<CommunicationType>

    // 当前用户所在的群聊
    @GET("communication/user/groups")
    suspend fun getUserGroups(): BaseRes<Any>

    // 砍价成功后通知客服购买，code 0 表示已发送
    @POST("communication/send/bargainBuy")
    suspend fun sendMsgBargainBuy(
        @Body request: SendMessageRequest
    ): SendResult

    // 出价后更新群聊接口
    @PUT("member/info/counterOffer")
    suspend fun memberCounterOffer(
        @Body body : MemberCounterOfferReq
    ): BaseRes<List<QuickMessageListType>>

    //更新群聊
    @POST("communication/update/GroupMessage")
    suspend fun updateGroupMessage(
        @Body  body : UpdateGroupMessageReq
    ): BaseRes<String>

    // 我的议价订单列表
    @POST("member/info/bargain/order/myList")
    suspend fun bargainOrderMyList(
        @Body body: BargainOrderMyListReq
    ): BaseRes<List<BargainOrderMyListType>>

    // 议价提交
    @POST("order/bargain/productFront")
    suspend fun createBargain(
        @Body body: CreateBargainReq
    ): BaseRes<CreateBargainRes>

    // 文件上传，@Multipart注解表示是多段的请求，包含一些非键值对的内容，比如文件，二进制等
    // Part("file") 是一个参数 file, 这个file就是上传的文件
    @Multipart
    @POST("upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseRes<UploadData>


    //发送价格变动信息
    @PUT("member/info/changePrice")
    suspend fun changePrice(
        @Body changePriceReq: ChangePriceReq
    ): BaseRes<String>



    //报告检测，人脸核身
    @POST("faceBody/getApp")
    suspend fun  faceBodyGetApp(): BaseRes<FaceBodyInfo>

    //报告检测，查看视频检测状态
    @POST("faceBody/queryResult")
    suspend fun  faceBodyQueryResult(@Body data: FaceBodyQueryReq): BaseRes<String>

    //已发布
    @GET("report/released")
    suspend fun reportReleased(
        @Query("accountNo") accountNo: String? = null,
        @Query("publishStatus") publishStatus: Int? = null
    ):BaseRes<List<ReportReleasedRes>>

    //草稿箱的列表查询
    @GET("report/product")
    suspend fun reportProduct(
        @Query("accountNo") accountNo: String? = null,
        @Query("publishStatus") publishStatus: Int? = null
    ):BaseRes<List<ReportReleasedRes>>

    //获取二维码成功后上传二维码到接口
    @POST("report/reported")
    suspend fun reportStatus(
        @Body data: ReportVerifyCodeReq

    ):BaseRes<FaceBodyInfo>

    //轮询查询截图成功
    @GET("report/status/{id}")
    suspend fun reportStatus(
        @Path("id") id: String
    ):BaseRes<FaceBodyInfo>

    //检测代理过截图，获取验证码
    @GET("report/picture/{infoId}")
    suspend fun  pictureId(@Path("infoId") infoId: Int):  BaseRes<String>
    //检测代理过截图，查询代理码
    @GET("report/picture/{id}")
    suspend fun  pictureId(@Path("id") id: String):  BaseRes<FaceBodyInfo>

    //上架、下架
    @PUT("member/info/updatePublishStatus")
    suspend fun changePublic(
        @Query("id") accountNo: Int? = null,
        @Query("publishStatus") publishStatus: Int? = null
    ): BaseRes<String>

    //修改账号
    @PUT("report/modify/account")
    suspend fun  modifyAccount (@Body modifyAccountReq: ModifyAccountReq): BaseRes<String>

    //获取签约二维码
    @POST("member/info/signingStatus/{signFlowId}")
    suspend fun  signingStatus (@Path("signFlowId") signFlowId: String): BaseRes<String>

    //查询签约状态
    @GET("member/info/signingStatus/{signFlowId}")
    suspend fun signingStatus(
        @Path("signFlowId") signFlowId: Int
        ):BaseApiRes<String>


    // 上报验证码
    @POST("report/reported")
    suspend fun  reportVerifyCode (@Body reportVerifyCodeReq: ReportVerifyCodeReq): BaseRes<String>



    //查询任务状态
    @GET("report/status/{taskId}")
    suspend fun taskStatus(
        @Path("taskId")  taskId: String,
    ): MakeImageStatus


    /*==============  商家主动推送   ==================*/
    //想要弹窗 , 这个chat是群聊，他作为环信聊天的开始前提
    @GET("chat/message/prologue")
    suspend fun sendPrologue(
        @Query("userId") userId: Int  ,  //卖家id
        @Query("groupId") groupId: String  ,  //群聊
    ): BaseRes<String>
/*================ 商家主动推送 end ======================*/

    /*===================快捷消息=========================*/
    /**
     * 发起聊天优先获取快捷消息
     * @param userId 卖家id
     * @return
     */
    @GET("chat/message/list")
    suspend fun chatMessageList(
        @Query("userId") userId: Int  ,  //卖家id
    ): BaseListRes<QuickMessageListType>
    /*===================快捷消息 end=========================*/


    /*======================促成交易-设置最近出价 & 最低价卡片点击同意=============================*/
    @PUT("member/info/agreeBid")
    suspend fun agreeBid(
        @Query("counterOffer") counterOffer: Int,// 价格
        @Query("id") id: String, // 基于OdsMaster.id
    ): BaseRes<String>
    /*=====================促成交易-设置最近出价 & 最低价卡片点击同意 end ==========================*/


    /*====================促成交易-设置最近出价 & 最低价卡片点击不同意=============================*/
    @PUT("member/info/disAgreeBid")
    suspend fun disAgreeBid(
        @Query("id") id: String, // 基于OdsMaster.id
    ): BaseRes<String>
    /*============促成交易-设置最近出价 & 最低价卡片点击不同意 end ============================*/


    /*=================地址解析 start====================*/
    @GET("v3/geocode/regeo")
    suspend fun getAddress(
        @Query("location") location: String,
        @Query("key") key: String,
        @Query("output") output: String? = "json",
    ):RegeoRes


    /**
     * Because key follows the defaulted coordsys, a Kotlin caller who omits coordsys must pass key
     * by name, for example convertToGCJ02(locations = …, key = …). Passing null for coordsys drops
     * it from the query, as with output in getAddress above.
     */
    @GET("v3/assistant/coordinate/convert")
    suspend fun convertToGCJ02(
        @Query("locations") locations: String,
        @Query("coordsys") coordsys: String? = "gps",
        @Query("key") key: String,
    ):ConvertRes
    /*=================地址解析 end====================*/


    /*==============启动后加载 start======================*/
    @GET("member/info/query/info")
    suspend fun getInfo(): BaseRes<UserInfoType>

    /**
     * Like getInfo above, it takes no arguments, so the only user-specific input is the Token
     * header ApiClient adds; the result is decoded as one String payload.
     */
    @GET("member/info/getImToken")
    suspend fun getImToken(): BaseRes<String>
    /*==============启动后加载 end======================*/


    // 更新
    @GET("/prodapi/api/appManage/getAppUrl")
    suspend fun getAppUrl():BaseRes<AppUpdateInfo>

    // h5 帮助中心

    @GET("/prodapi/api/helpCenter/pageHelpCenter")
    suspend fun helpCenter(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("typeId") typeId: Int,
    ): BaseApiRes<HelpCenterType>


    // 协议详情
    @GET("agreementDetail/{id}")
    suspend fun agreementDetail(
        @Path("id") id: String,
    ): BaseRes<AgreementDetailType>

    // 实名认证传参给后台
    @POST("member/info/nameauth")
    suspend fun nameauth(@Body data: PostRealAuthenticationReq):BaseRes<CheckCardsRes>

    //上下架，需要查询，是否存在在售
    @POST("member/info/checkCards")
    suspend fun checkCards(@Body checkCardsReq: CheckCardsReq):BaseRes<CheckCardsRes>

    //浏览足迹列表
    @GET("collect/foot/pageList")
    suspend fun footPageList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ):BaseApiRes<GoodType>

    // 商品管理列表
    @GET("member/info/product/manager")
    suspend fun manager(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("productCategoryId") productCategoryId: Int,
        @Query("type") type: Int,
    ):BaseApiRes<GoodsOrderData>

    // 案例视频列表
    @GET("/prodapi/api/case/video/page")
    suspend fun videoPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ):BaseApiRes<CaseCenterType>

    //优惠券分页列表
    @GET("coupon/rules/page")
    suspend fun couponPage(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ):BaseApiRes<CouponListPage>

    //优惠券列表
    @GET("coupon/rules/list")
    suspend fun couponList():BaseListRes<CouponListItem>

    //用户是否有想要的弹窗
    @GET("member/info/chitchat")
    suspend fun infoChitchat():BaseRes<Boolean>


    //收藏商品集合
    @POST("collect/product/list")
    suspend fun collectList(
        @Query("pageNum") pageNum: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ):BaseListRes<GoodType>

    // 收藏商品
    @POST("collect/product/{id}")
    suspend fun collectApi(
        @Path("id") id: String,
    ):BaseRes<String>

    // 判断是否已经收藏
    @POST("collect/product/{id}/isCollect")
    suspend fun isCollectApi(
        @Path("id") id: String,
    ):BaseRes<Boolean>
}
