/*
 * Renders one row of a lazy list of goods. The row index picks a GoodType from items, which is
 * drawn through GoodTypeCard inside two nested boxes, with a click action built from the
 * navigation controller and that item.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selvalin.components.GoodType
import unnamed.GoodTypeCard

class FilterItemContent(private val items: List<GoodType>, private val navController: NavController) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // p2 is the row index, and an index outside items throws.
        val item = items[p2]
        // Modifier order matters here: gray fills the whole box, the 12dp bottom padding shrinks
        // it, and white fills what is left, so a 12dp gray strip stays under each row.
        Box(modifier = Modifier
            .background(Color(0xFFF2F2F2), RectangleShape)
            .padding(top = 0.dp, bottom = 12.dp)
            .background(Color(0xFFFFFFFF), RectangleShape), content = {
            Box(modifier = Modifier.padding(top = 0.dp, bottom = 12.dp, start = 12.dp, end = 12.dp), content = {
                GoodTypeCard(false, item, remember(navController, item) {
                    // Keyed remember keeps the same click action across recompositions until the
                    // controller or the item changes.
                    ItemClickAction(navController, item)
                }, null, p3, 0, 9)
            })

        })
    }
}
