/*
 * Three composables that each draw one fixed badge image in a 64 by 16 dp box, all using the same
 * content description string. They take no parameters and hold no state, so a caller places them
 * inline; GetGuaranteed, for example, places them side by side.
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

/**
 * Draws the compensation_guaranteed drawable. ContentScale.Fit keeps the image's aspect ratio
 * inside the box, leaving blank space rather than cropping or stretching it.
 */
@Composable
fun CompensationGuaranteed() {
    val image = painterResource(id = R.drawable.compensation_guaranteed)

    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(64.dp)
            .height(16.dp),
        contentScale = ContentScale.Fit
    )
}
/**
 * Draws the mfbp drawable with the same size and description as the other badges here.
 */
@Composable
fun CompensationFree() {
    val image = painterResource(id = R.drawable.mfbp)

    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(64.dp)
            .height(16.dp),
        contentScale = ContentScale.Fit
    )
}
@Composable
fun CompensationRecovery() {
    val image = painterResource(id = R.drawable.zhbp)

    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(64.dp)
            .height(16.dp),
        contentScale = ContentScale.Fit
    )
}
