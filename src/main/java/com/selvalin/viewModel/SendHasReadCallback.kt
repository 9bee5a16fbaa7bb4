package com.selvalin.viewModel

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

/**
 * Runs ok when a read notice succeeds, and otherwise removes uid from the view model's
 * hasSentRead.
 */
class SendHasReadCallback(
    private val ok: () -> Unit,
    private val viewModel: MsgViewModel,
    private val uid: String
) : IRongCoreCallback.OperationCallback() {
    override fun onSuccess() {
        ok()
    }

    /**
     * ok is not called on failure.
     */
    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
        viewModel.hasSentRead.remove(uid)
    }
}
