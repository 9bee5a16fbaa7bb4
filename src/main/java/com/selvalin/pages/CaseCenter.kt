/*
 * Renders a scrollable screen of case cards in two columns, each card showing an image, a title, a
 * platform label and an age in days. CaseCenter draws the header with back navigation and passes
 * the view model's data list to CaseCenterContent. CaseCenterContent splits that list by even and
 * odd index and emits one CaseItem per entry. CaseItem cleans the image string once and uses it
 * both as the picture and as the link opened on click.
 */
package com.selvalin.pages

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.CaseCenterType
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.CaseCenterViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The page scrolls as a whole, and status and navigation bar padding keep the content clear of the
 * system bars.
 */
@Composable
fun CaseCenter(controller: NavController, model: CaseCenterViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .background(color = Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back action pops to the previous destination on the controller's back stack.
        CouponListHeader("追回案例", onHandleBack = {
            controller.navigateUp()
        })
        CaseCenterContent(data = model.data)
    }
}

/**
 * Lays the items out in two side-by-side columns of equal weight, so each column grows to its own
 * height.
 */
@Composable
fun CaseCenterContent(data: List<CaseCenterType>) {


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF2F2F2))
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            for (nth in listOf(0, 1)) {
                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Column 0 takes indices 0, 2, 4 and column 1 takes 1, 3, 5, so five items
                    // give three cards on the left and two on the right.
                    for (item in data.filterIndexed { idx, _ -> (idx.rem(2) == nth) }) {
                        CaseItem(item)
                    }
                }
            }
        }
    }
}

/**
 * A single card; tapping it opens the card's image link.
 */
@Composable
fun CaseItem(item: CaseCenterType) {
    val context = LocalContext.current
    val cleanedURL = item.img?.removePrefix("[\"")?.removeSuffix("\"]")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .clickable {
                // With no image string, the click does nothing.
                if (cleanedURL != null) {
                    val parts = cleanedURL.split("/");
                    val lastPart = parts.lastOrNull();
                    val intent = Intent(Intent.ACTION_VIEW);
                    intent.data = Uri.parse("snssdk1128://user/profile/$lastPart?refer=web");
                    intent.`package` = "com.ss.android.ugc.aweme";


                    // Opens the cleaned URL in whichever app handles ACTION_VIEW for it.
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(cleanedURL)))
                }
            }
    ) {
        AsyncImage(
            model = cleanedURL,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        // A null title shows as empty text.
        Text(
            text = item.title ?: "",
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A fixed remote icon and a fixed label are shown for every card, whatever the
                // item holds.
                AsyncImage(
                    model = "https://th.bing.com/th?id=ODLS.9ac2eadf-4675-4260-8bb4-a1a2ba9c8537&w=32&h=32",
                    contentDescription = null,
                    modifier = Modifier.size(15.dp)
                )
                Text(
                    text = "抖音",
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // createDate must match the pattern exactly, for example with a space between date and
            // time, or parse throws during composition.
            val dateTime = item.createDate?.let { LocalDateTime.parse(it, formatter) }

            // DAYS.between counts only whole 24-hour periods, so a date 47 hours ago shows 1, and
            // a null date shows empty text.
            Text(
                text = dateTime?.let {
                    "${
                        ChronoUnit.DAYS.between(
                            it,
                            LocalDateTime.now()
                        )
                    } 天前"
                } ?: "",
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
        }
    }
}
