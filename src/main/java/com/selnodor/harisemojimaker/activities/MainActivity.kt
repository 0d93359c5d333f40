/*
 * Hosts the whole Compose UI and applies the user's saved language before it is shown. onCreate
 * turns on edge-to-edge system bars, reads a JSON language choice from TinyDB, switches the locale
 * through setLocale, and then hands the screen to MainNav inside the app theme and a full-size
 * Scaffold. The locale must change before setContent so that composed text resolves in the chosen
 * language.
 */
package com.selnodor.harisemojimaker.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.selnodor.harisemojimaker.models.LanguageModel
import com.selnodor.harisemojimaker.ui.navs.MainNav
import com.selnodor.harisemojimaker.ui.theme.EmojiMaker
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.utils.showLog
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Changes both the JVM default locale and this context's resources configuration,
         * including layout direction, so a right-to-left language code also mirrors layouts.
         */
        fun setLocale(context: Context, code: String) {
            val locale = Locale(code)
            Locale.setDefault(locale)
            val config: Configuration = context.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    @Inject
    lateinit var tinyDB: TinyDB

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.WHITE))
        super.onCreate(savedInstanceState)
        // tinyDB is injected inside super.onCreate, so this read must come after it; a null result
        // means no language was saved, and the device locale stays in effect.
        val langGson = tinyDB.getString(AppConstants.SELECTED_LANG, null)
        langGson?.let {
            val langModel = Gson().fromJson(langGson, LanguageModel::class.java)
            showLog("apsnoda", langModel.toString())
            setLocale(this, langModel.langCode)
        }
        setContent {
            EmojiMaker {
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    MainNav(innerPadding)
                }
            }
        }
    }
}
