/*
 * Builds an ACProgressFlower spinner with a "loading" label. Callers must show and dismiss it
 * themselves.
 */
package cz.melterel.eppcovid

import android.content.Context
import android.graphics.Color
import cc.cloudist.acplibrary.ACProgressFlower

fun createWaitDialog(context: Context): ACProgressFlower {
    return ACProgressFlower.Builder(context)
        .sizeRatio(0.33f)
        .direction(100)
        .themeColor(Color.WHITE)
        .text("Načítám...")
        .fadeColor(Color.DKGRAY).build()
}
