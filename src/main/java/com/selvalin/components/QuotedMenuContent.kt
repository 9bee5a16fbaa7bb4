/*
 * Column-scoped content for the quoted-message dropdown, with two items whose texts come from
 * shared composable lambdas.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.selvalin.viewModel.MsgViewModel

@Composable
private fun ColumnScope.QuotedMenuContent(viewModel: MsgViewModel) {
    DropdownMenuItem(
        text = `ComposableSingletons$LookHisMsgDialogV2Kt`.`lambda$390564059`,
        onClick = {
            viewModel.expandedQuoted = false
        },
    )
    // This item has the same click behaviour as the first; only its displayed text differs.
    DropdownMenuItem(
        text = `ComposableSingletons$LookHisMsgDialogV2Kt`.`lambda$829298116`,
        onClick = {
            viewModel.expandedQuoted = false
        },
    )
}
