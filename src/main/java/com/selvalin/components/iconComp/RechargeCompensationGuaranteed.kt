/*
 * Draws a single fixed badge from the recharge_compensation_guaranteed drawable, with the same
 * size and content description as the other badges in this package.
 */
package com.selvalin.components.iconComp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvalin.R

@Composable
fun RechargeCompensationGuaranteed() {
    val image = painterResource(id = R.drawable.recharge_compensation_guaranteed)

    // ContentScale.Fit keeps the drawable's proportions inside the 64x16 dp box instead of
    // stretching it to fill.
    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(64.dp)
            .height(16.dp),
        contentScale = ContentScale.Fit
    )
}
