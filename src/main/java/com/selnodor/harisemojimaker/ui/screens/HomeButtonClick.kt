/*
 * The click action for a home button card. It calls showInterAndGo with the home_inter string and
 * with whether viewModel enables ConfigParam.HOME_INTER, then navigates to the button's route. The
 * navigate call comes right after showInterAndGo returns, and HomeInterAdCallback, passed as work,
 * has an empty body.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.view.View
import androidx.navigation.NavController
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.ui.components.showInterAndGo
import com.selnodor.harisemojimaker.viewModels.AppViewModel

internal class HomeButtonClick(
    private val localView: View,
    private val viewModel: AppViewModel,
    private val navController: NavController?,
    private val button: HomeButtons
) : Function0<Unit> {
    override fun invoke() {
        localView.context.showInterAndGo(
            localView.context.getString(R.string.home_inter),
            viewModel.isAdEnable(ConfigParam.HOME_INTER),
            false,
            work = HomeInterAdCallback
        )
        // With a null navController, only the showInterAndGo call happens.
        navController?.navigate(button.route)
    }
}

// Work run once the home interstitial is done; the card's click navigates after it
internal object HomeInterAdCallback : Function0<Unit> {
    override fun invoke() {
    }
}
