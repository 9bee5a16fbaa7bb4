/*
 * Forwards a bargain buy message and its content to the view model, which does all the sending.
 */
package com.selvalin.components

import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message

internal fun bargainSendCoroutine(
    viewModel: MsgViewModel,
    item: Message,
    content: BargainMessageType
) {
    viewModel.sendMsgBargainBuy(item, content)

}
