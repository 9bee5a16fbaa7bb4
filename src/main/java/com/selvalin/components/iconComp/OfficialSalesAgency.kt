/*
 * Builds a product's badge strip: a logo image followed by badges chosen from the item's sysCode,
 * type and productCode. GetGuaranteed emits sibling images and spacers with no layout of its own,
 * so the caller's container decides how they are arranged. The two composables below, along with
 * those in the neighbouring files, draw the individual badges.
 */
package com.selvalin.components.iconComp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvalin.R
import com.selvalin.components.GoodType

@Composable
fun GetGuaranteed(item: GoodType) {
    val image = painterResource(id = R.drawable.item_logo)

    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(50.7.dp)
            .height(14.4.dp),
        contentScale = ContentScale.Fit
    )

    // The branches are tried in order, and any sysCode other than "AAA" is matched first. An empty
    // productCode counts as not starting with 'G'. "G123" drops its first character to "123" and
    // matches the third branch. A bare "G" or "GX1" matches nothing, so only the logo is drawn.
    if (item.sysCode != "AAA") {
        CompensationGuaranteed()
        // The spacers set only a width, so they give 4 dp gaps when the caller lays the badges out
        // horizontally.
        Spacer(modifier =Modifier.width(4.dp) )
        CompensationRecovery()
    } else if (item.type.toInt() == 0 && item.productCode.firstOrNull() != 'G') {
        OfficialNumberVerification()
        Spacer(modifier =Modifier.width(4.dp) )
        CompensationRecovery()
        Spacer(modifier =Modifier.width(4.dp) )
        CompensationFree()
    } else if (item.type.toInt() == 0 && item.productCode.firstOrNull() == 'G'
        && item.productCode.drop(1).toIntOrNull() != null) {
        // "G" followed by a numeric code
        OfficialSalesAgency()
        Spacer(modifier =Modifier.width(4.dp) )
        CompensationRecovery()
        Spacer(modifier =Modifier.width(4.dp) )
        CompensationFree()
    }
}
@Composable
fun OfficialNumberVerification() {
    val image = painterResource(id = R.drawable.gfyh)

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
fun OfficialSalesAgency() {
    val image = painterResource(id = R.drawable.official_sales_agency)

    Image(
        painter = image,
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        modifier = Modifier
            .width(64.dp)
            .height(16.dp),
        contentScale = ContentScale.Fit
    )
}
