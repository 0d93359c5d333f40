/*
 * Renders a subscription paywall: a table comparing premium and basic features, three selectable
 * plan cards, and a button that starts a purchase. Prices come from the view model's subs flow,
 * matched by product id onto a fixed list of three plans. The chosen plan id is kept in local
 * state. Tapping a card changes it, which animates the heights and colours of all three cards, and
 * the subscribe button passes it to billingHelperNew.launchBilling. When isFirst is true a close
 * button clears that flag and navigates to Home, removing Premium from the back stack.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.app.Activity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.bannerColor
import com.selnodor.harisemojimaker.ui.theme.cardBg
import com.selnodor.harisemojimaker.ui.theme.colorGray
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp
import com.selnodor.harisemojimaker.viewModels.PremiumViewModel

/**
 * Builds the whole screen from two view model flows plus one local selection. It has no
 * parameters, so everything it needs comes from composition locals and Hilt.
 */
@Composable
fun PremiumScreen() {
    val view = LocalView.current
    // In edit mode both the nav controller and the view model are skipped so the screen can still
    // render. Every later use reaches them through safe calls, which do nothing when they are
    // null.
    val navController = if (view.isInEditMode) null else LocalHomeNavController.current
    val viewModel: PremiumViewModel? =
        if (view.isInEditMode) null else hiltViewModel<PremiumViewModel>()

    val context = LocalContext.current


    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. In edit
    // mode both states are null.
    val isFirst = viewModel?.isFirst?.collectAsStateWithLifecycle()
    val subs = viewModel?.subs?.collectAsStateWithLifecycle()
    // Keying remember on the subs list rebuilds the derived plan list whenever a new price list is
    // emitted.
    val items by remember(subs?.value) {
        derivedStateOf {
            val subs = subs?.value

            // find takes the first entry with a matching id. If subs is null, or no entry has that
            // id, the plan shows "0". For example, a list holding only "sub-wkly" leaves Monthly
            // and Six Months at "0".
            val oneWeekPrice = subs?.find { it.id == "sub-wkly" }?.price ?: "0"
            val oneMonthPrice = subs?.find { it.id == "sub-mnthly" }?.price ?: "0"
            val sixMonthPrice = subs?.find { it.id == "sub-6months" }?.price ?: "0"



            // This order fixes the cards from left to right: weekly, monthly, six months. The last
            // argument is the period suffix shown after the price.
            listOf(
                PremiumItem("sub-wkly", "Weekly", oneWeekPrice, "weekly"),
                PremiumItem("sub-mnthly", "Monthly", oneMonthPrice, "month"),
                PremiumItem("sub-6months", "Six Months", sixMonthPrice, "six months")
            )
        }
    }


    // The selection starts on the monthly plan. Plain remember keeps it across recompositions but
    // not across activity recreation.
    var selectedSub by remember {
        mutableStateOf("sub-mnthly")
    }

    // The status bar height is applied only to the close button, so it sits below the system bar.
    val padding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // With three evenly spaced colours, colorPrimary sits at the top and white at the middle and
    // bottom. The tint therefore fades out over the upper half of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorPrimary,
                        Color.White,
                        Color.White
                    )
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only an explicit true shows the close button. A null state, as in edit mode, hides it.
        if (isFirst?.value == true) {
            // The flag is cleared before navigating, so the screen is not treated as the first
            // visit again.
            IconButton(
                onClick = {
                    viewModel?.updateIsFirst(false)
                    navController?.navigate(Destinations.Home) {
                        // Inclusive popUpTo removes Premium itself, so pressing Back on Home does
                        // not return to the paywall.
                        popUpTo(Destinations.Premium) {
                            inclusive = true
                        }
                    }
                },
                modifier = Modifier.padding(top = padding).align(Alignment.End),
                content = ComposableSingletonsPremiumScreen.closeIcon
            )

        }


        // weight(1f) gives this column the height left after the close button, so only the content
        // below scrolls. The ime padding keeps it above the soft keyboard.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(WindowInsets.ime.asPaddingValues())
        ) {


            Image(
                painter = painterResource(R.drawable.premium_banner),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()

            )



            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.sdp)
                    .padding(top = 10.sdp),
                verticalArrangement = Arrangement.spacedBy(10.sdp),
                horizontalAlignment = Alignment.Start
            ) {

                // These two labels head the tick columns drawn by PinView. They are right-aligned
                // to sit over the icons at the row's end.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.spacedBy(10.sdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(R.string.premium),
                        style = typography.labelSmall.copy(
                            fontSize = 10.textSdp
                        )
                    )

                    Text(
                        text = stringResource(R.string.basic),
                        style = typography.labelSmall.copy(
                            fontSize = 10.textSdp
                        )
                    )

                }

                // Arguments are the feature text, the premium tick and the basic tick. All five
                // rows are ticked for premium, but only the first two are ticked for basic.
                PinView(stringResource(R.string.create_custom_emoji), true, true)
                PinView(stringResource(R.string.set_own_emoji_packs), true, true)
                PinView(stringResource(R.string.export_emoji_to_whatsapp), true, false)
                PinView(stringResource(R.string.vip_customer_support), true, false)
                PinView(stringResource(R.string.remove_ads), true, false)


                // A height of 160 minus 20 of vertical padding on each side leaves 120. That
                // equals the selected card height, so the selected card fills the row. Unselected
                // cards (100) are centred, leaving 10 above and below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.sdp)
                        .padding(horizontal = 12.sdp)
                        .padding(vertical = 20.sdp),
                    horizontalArrangement = Arrangement.spacedBy(15.sdp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {


                    // An unkeyed remember inside the loop is tied to position. This holds because
                    // the list always has the same three ids in the same order.
                    items.forEach { item ->
                        val isSelected by remember {
                            derivedStateOf {
                                selectedSub == item.id
                            }
                        }

                        // The height moves linearly between 100 and 120 over 600 ms. A new
                        // selection grows the tapped card while the old one shrinks at the same
                        // time.
                        val sizeValue by animateIntAsState(
                            targetValue = if (isSelected) 120 else 100,
                            animationSpec = tween(durationMillis = 600, easing = LinearEasing),
                            label = "buttonSize"
                        )
                        // The title banner fades between colorPrimary and bannerColor, and its
                        // text fades between white and black with the same timing.
                        val bannerAnimatedColor by animateColorAsState(
                            targetValue = if (isSelected) colorPrimary else bannerColor,
                            animationSpec = tween(durationMillis = 600, easing = LinearEasing),
                            label = "bannerColor"
                        )

                        val bannerTextColor by animateColorAsState(
                            targetValue = if (isSelected) Color.White else Color.Black,
                            animationSpec = tween(durationMillis = 600, easing = LinearEasing),
                            label = "bannerColor"
                        )


                        // The price fades to colorPrimary when the card is selected and back to
                        // black otherwise.
                        val textColor by animateColorAsState(
                            targetValue = if (isSelected) colorPrimary else Color.Black,
                            animationSpec = tween(durationMillis = 600, easing = LinearEasing),
                            label = "bannerColor"
                        )


                        // Tapping writes the card's id to selectedSub. That re-evaluates
                        // isSelected for all three cards. weight(1f) gives each card an equal
                        // share of the row width after the two 15 gaps.
                        Card(
                            onClick = {
                              selectedSub = item.id
                            },
                            modifier = Modifier.weight(1f).height(sizeValue.sdp),
                            shape = RoundedCornerShape(topStart = 10.sdp, topEnd = 10.sdp),

                        colors = CardDefaults.cardColors(containerColor = cardBg)
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The title is shown in upper case, so "Six Months" becomes "SIX
                                // MONTHS", on a full-width banner.
                                Text(
                                    text = item.title.uppercase(),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(bannerAnimatedColor)
                                        .padding(vertical = 9.sdp),
                                    style = typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        color = bannerTextColor,
                                        fontSize = 10.textSdp,
                                        textAlign = TextAlign.Center
                                    )
                                )


                                // The box takes the card height left below the banner and centres
                                // the price text in it.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(5.sdp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Only the price gets the animated colour, bold weight and
                                    // larger size. For example, a missing monthly price renders as
                                    // "0 / month", with "0" styled and the suffix plain.
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = textColor,
                                                    fontWeight = FontWeight.Bold,
                                                    fontSize = 14.textSdp
                                                )
                                            ) {
                                                append(item.price)
                                            }
                                            // An empty baseDes would show the price alone, with no
                                            // slash.
                                            if (item.baseDes.isNotEmpty()) {
                                                withStyle(style = SpanStyle()) {
                                                    append(" / ${item.baseDes}")
                                                }
                                            }
                                        },
                                        style = typography.labelSmall.copy(
                                            textAlign = TextAlign.Center
                                        )
                                    )
                                }
                            }


                        }
                    }

                }
            }


            // The purchase starts only when the context is an Activity and the view model exists.
            // Otherwise the tap does nothing.
            Button(
                onClick = {
                    if (context is Activity) {
                        // The call passes "emoji_sub" and the currently selected plan id, read
                        // when the button is tapped.
                        viewModel?.billingHelperNew?.launchBilling(context, "emoji_sub", selectedSub)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.sdp),
                shape = RoundedCornerShape(10.sdp),
                colors = ButtonDefaults.buttonColors(containerColor = colorPrimary),
                content = {
                    Text("Subscribe Now")
                }
            )

            // This line is a small grey, centred note about automatic renewal, shown under the
            // button.
            Text(
                text = stringResource(R.string.these_subscriptions_are_auto_renewable_and_will_be_re_activated_at_the_end_of_selected_period),
                modifier = Modifier
                    .padding(top = 10.sdp)
                    .padding(horizontal = 20.sdp)
                    .fillMaxWidth(),
                style = typography.labelSmall.copy(
                    color = colorGray,
                    textAlign = TextAlign.Center,
                    fontSize = 9.textSdp,
                )
            )


            // The line is built from two spans: a plain lead-in, then "Cancel anytime." in
            // colorPrimary.
            val annotatedBuilder = buildAnnotatedString {
                withStyle(style = SpanStyle()) {
                    append("Switch with peace of mind. ")
                }

                withStyle(style = SpanStyle(color = colorPrimary)) {
                    append("Cancel anytime.")
                }
            }

            Text(
                text = annotatedBuilder,
                modifier = Modifier
                    .padding(vertical = 10.sdp)
                    .padding(horizontal = 20.sdp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.sdp),
                style = typography.labelSmall.copy(
                    color = colorGray,
                    textAlign = TextAlign.Center,
                    fontSize = 9.textSdp,
                )
            )

        }


    }
}

/**
 * Calls PremiumScreen with no arguments. When the host view is in edit mode, the null view model
 * and nav controller paths apply.
 */
@Composable
private fun PreviewView() {
    PremiumScreen()
}

/**
 * Draws one feature row: a star, then the feature text taking the spare width, then two status
 * icons. The first icon is for premium and the second for basic; each shows ic_done when its flag
 * is true and ic_close when it is false.
 */
@Composable
private fun PinView(feature: String, inPremium: Boolean, inBasic: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.sdp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = "",
            modifier = Modifier.size(10.sdp)
        )
        Text(
            text = feature,
            modifier = Modifier.weight(1f),
            style = typography.labelSmall.copy(
                fontWeight = FontWeight.SemiBold,
            )
        )

        // The 30 spacing separates the premium and basic icons so they line up under the header
        // labels.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(30.sdp)
        ) {
            Image(
                painter = painterResource(if (inPremium) R.drawable.ic_done else R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.size(18.sdp)
            )
            Image(
                painter = painterResource(if (inBasic) R.drawable.ic_done else R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.size(18.sdp)
            )
        }
    }
}
