/*
 * Each call of loadCoupons starts four independent coroutines in viewModelScope: user info, the
 * user's coupons, the coupon rules and the completed-deal count. Each result goes to its own
 * holder, which the screens read. The four requests run concurrently in no fixed order, so a
 * screen can show some values before others. A failing request does not stop the others. A failed
 * info load is kept as a Result.failure, while the other three keep their previous values and only
 * print the stack trace.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.UserInfoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Greeting, coupons and completed-deal count for Home (UserCard, CaseBox), Sell and the coupon
 * list. Loading starts when the view model is created; loadCoupons reloads everything.
 */
class CouponViewModel : ViewModel() {

    /**
     * Null until the first getInfo attempt ends, so a screen can tell "not loaded yet" apart from
     * a failure.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    // 我的优惠券
    private val _couponPageData = MutableStateFlow<List<CouponListPage>>(emptyList())
    val couponPageData: StateFlow<List<CouponListPage>> = _couponPageData

    // 优惠券规则，按 type 查找
    private val _couponListData = MutableStateFlow<Map<String, CouponListItem>>(emptyMap())
    val couponListData: StateFlow<Map<String, CouponListItem>> = _couponListData

    // 已完成交易笔数
    var productOrder by mutableIntStateOf(0)
        private set

    init {
        loadCoupons()
    }

    fun loadCoupons() {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.getInfo()
                _useInfoState.value = Result.success(res.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
        }
        viewModelScope.launch {
            try {
                // All coupons on one page: the count shown on Home is the list size.
                val res = ApiClient.api.couponPage(1, 99999)
                // A missing data or records field empties the list rather than keeping the old
                // one.
                _couponPageData.value = res.data?.records ?: emptyList()
            } catch (e: Exception) {
                // On failure the list loaded earlier stays, so Home keeps its old count.
                e.printStackTrace()
            }
        }
        viewModelScope.launch {
            try {
                val res = ApiClient.api.couponList()
                // Keys are the rule type as text, and associateBy keeps the last rule of each key.
                // For example, rules of types 1, 2 and 1 give the keys "1" and "2", and "1" maps
                // to the third rule. A null type becomes the key "null".
                _couponListData.value = res.data.associateBy { it.type.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModelScope.launch {
            try {
                val res = ApiClient.api.productOrder()
                // A reply without data counts as zero deals.
                productOrder = res.data ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
