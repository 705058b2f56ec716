/*
 * Derives a repeatable color from a hash and turns colors into two-tone gradient pairs. getColor
 * seeds java.util.Random with the hash, so the same hash always gives the same opaque RGB color.
 * The gradient methods pass a color to correctColorComponents, which converts it to HSV, shifts
 * the hue, and replaces saturation and brightness with fixed values, so only the hue of the input
 * carries through.
 */
package com.obdanor.workspadx.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Random
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

class ColorGenerator {

    companion object {

        // Return a color between 30 and 214 (not too dark and too bright)
        private const val colorMinComponent = 30

        private const val colorMaxComponent = 214

        private fun randomColorComponent(random: Random): Int {
            val diff = colorMaxComponent - colorMinComponent
            // nextDouble() is in [0, 1), so the product is in [0, 184) and truncates to 0..183,
            // giving components 30..213.
            return colorMinComponent + (random.nextDouble() * diff).toInt()
        }

        fun getColor(hash: Long): Int {
            val random = Random(hash)
            val red = (randomColorComponent(random) + 0.5f).toInt()
            val green = (randomColorComponent(random) + 0.5f).toInt()
            val blue = (randomColorComponent(random) + 0.5f).toInt()
            // -0x1000000 is 0xFF000000, the fully opaque alpha; for example red 100, green 50,
            // blue 200 packs to 0xFF6432C8.
            return -0x1000000 or (red shl 16) or (green shl 8) or blue
        }

        private fun clampColorComponent(value: Float): Float {
            return min(max(value, 0.0f), 1.0f)
        }

        private fun correctColorComponents(
            @ColorInt colorInt: Int,
            offsetHue: Float,
            offsetSaturation: Float
        ): Int {
            val hsv = floatArrayOf(0f, 0f, 0f)
            Color.colorToHSV(colorInt, hsv)
            // Android HSV hue is in degrees, so an offset of 0.025 moves the hue only slightly.
            hsv[0] += offsetHue
            // Saturation becomes 0.80 plus the offset, clamped to [0, 1]; for example 0.85 for the
            // first gradient color and 0.70 in getGradientForColor.
            hsv[1] = clampColorComponent(0.80f + offsetSaturation)
            // Brightness is fixed, so dark and light inputs come out equally bright.
            hsv[2] = 0.95f
            return Color.HSVToColor(hsv)
        }

        fun getGradientColors(key: Any?): Array<Int> {
            // A null key maps to seed 1, so every null key gets the same gradient.
            val hash = if (key == null) {
                1L
            } else {
                key.hashCode().absoluteValue.toLong()
            }
            val mainColor = getColor(hash)
            val hueDifference = 0.05f
            // The first color moves the hue by -0.025 with saturation 0.85, and the second by
            // +0.025 with saturation 0.75.
            return arrayOf(
                correctColorComponents(
                    mainColor,
                    -1 * hueDifference / 2, hueDifference
                ),
                correctColorComponents(
                    mainColor,
                    hueDifference / 2, -1 * hueDifference
                )
            )
        }

        fun getGradientsForColor(mainColor: Int): IntArray {
            val hueDifference = 0.05f
            return intArrayOf(
                correctColorComponents(
                    mainColor,
                    -1 * hueDifference / 2, hueDifference
                ),
                correctColorComponents(
                    mainColor,
                    hueDifference / 2, -1 * hueDifference
                )
            )
        }

        fun getGradientForColor(mainColor: Int): Int {
            val hueDifference = 0.5f
            val saturationDifference = 0.10f
            return correctColorComponents(mainColor, hueDifference, -1 * saturationDifference)
        }

    }
}
