/*
 * RongCloud operation callback that, on both error and success, shows a toast and then passes
 * false to setLoading, so the caller's loading indicator is always cleared.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class TransferOwnerErrorCallback(
    private val setLoading: (Boolean) -> Unit
) : IRongCoreCallback.OperationCallback() {
    override fun onError(e: IRongCoreEnum.CoreErrorCode) {
        Toast.makeText(MyApplication.instance, "群组创建失败", Toast.LENGTH_SHORT).show()
        setLoading(false)
    }
    override fun onSuccess() {
        Toast.makeText(MyApplication.instance, "群组创建失败", Toast.LENGTH_SHORT).show()
        setLoading(false)
    }
}
