/*
 * Shows a certification page where the user sees whether real-name verification is done and can
 * start it. AuthnameScreen binds the page's two callbacks to the NavController: one pushes the
 * "authentication" route and the other goes back with navigateUp. CertificationCenterScreen reads
 * user info from InfoViewModel's useInfoState, unwraps it with getOrNull, and checks the ID-card
 * images and flag to pick which button to draw. AuthnameBaseDemo renders the same page with
 * callbacks that do nothing.
 */
package com.selvalin.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.InfoViewModel

@Composable
fun AuthnameScreen(navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
    ) {
        CertificationCenterScreen(
            onAuthenticateClick = { navController.navigate("authentication") },
            onNavigate = { navController.navigateUp() }
        )
    }
}

/**
 * model defaults to viewModel(), so callers that pass only the two callbacks, such as
 * AuthnameBaseDemo, still need a ViewModelStoreOwner in scope.
 */
@Composable
fun CertificationCenterScreen(
    onAuthenticateClick: () -> Unit,
    onNavigate: () -> Unit,
    model: InfoViewModel = viewModel()
) {


    // padding(12, 12, 12) sets start, top and end only, so the bottom gets no padding beyond the
    // navigation-bar inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp, 12.dp, 12.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The header's back action goes through onNavigate, which AuthnameScreen maps to
        // navigateUp.
        CouponListHeader("认证中心" , onHandleBack = { onNavigate() })
        // 实名认证卡片
        Card(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {

            // collectAsState redraws the card whenever the state changes; both the state and
            // getOrNull can yield null, so every field below may be null.
            val userState = model.useInfoState.collectAsState().value
            val userData = userState?.getOrNull()

            val idcardFront = userData?.idcardFront
            val idcardBack = userData?.idcardBack
            // Example: both images present but nameauthFlag 0 gives shouldNavigate true; with no
            // user data the flag is null, null != 1 holds, and the page shows the unverified
            // button.
            val nameauthFlag = userData?.nameauthFlag
            //如果身份证正面或反面为空，或实名标志不为1，则返回true
            val shouldNavigate =idcardFront.isNullOrEmpty() || idcardBack.isNullOrEmpty() || nameauthFlag != 1


            Row(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the icon and text the leftover width, so the button keeps its
                // natural size on the right.
                Row(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.card_check),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        Text(
                            text = "实名认证"
                        )
                        Text(
                            text = "实名认证后，方可在平台交易",
                            color = Color.Gray
                        )
                    }
                }

                // When shouldNavigate is false the button is disabled, so its onClick never runs
                // and only the "已认证" label shows.
                if(shouldNavigate == false){
                    Button(
                        onClick = { onAuthenticateClick() },
                        enabled = false,
                    ) { Text("已认证", color = Color.White) }
                }else {
                    // The enabled button starts verification through onAuthenticateClick, which
                    // AuthnameScreen routes to "authentication".
                    Button(onClick = { onAuthenticateClick() }, colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFBB00))) {
                        Text("去认证", color = Color.White)
                    }
                }
            }

        }
    }
}

@Composable
fun AuthnameBaseDemo() {
    CertificationCenterScreen (onAuthenticateClick = {}, onNavigate = {})
}
