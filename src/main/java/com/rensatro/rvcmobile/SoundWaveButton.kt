/*
 * Reads its label once from the android:text layout attribute and draws a filled pill with that
 * text centred. While the view is activated, each draw adds a sine wave and requests the next
 * animation frame, shifting the wave a step each time. The redraw chain ends on the first draw
 * after deactivation.
 */
package com.rensatro.rvcmobile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * A clickable pill that draws its android:text label, and a moving wave behind it while it is
 * activated (setActivated).
 */
class SoundWaveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val label: CharSequence
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_primary)
    }
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_border)
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_on_primary)
        textAlign = Paint.Align.CENTER
        textSize = 16f * resources.displayMetrics.scaledDensity
    }
    private val wave = Path()
    private var phase = 0f

    init {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // A missing android:text attribute gives an empty label rather than null.
        label = attributes.getText(0) ?: ""
        attributes.recycle()
        isClickable = true
        isFocusable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), middle, middle, fillPaint)
        if (isActivated) {
            wave.reset()
            wave.moveTo(0f, middle)
            for (x in 0..width step 4) {
                // Points every 4 px. The amplitude is a quarter of the height and one period spans
                // about 113 px (2π × 18).
                wave.lineTo(x.toFloat(), middle + sin(x / 18f + phase) * middle / 2f)
            }
            canvas.drawPath(wave, wavePaint)
            // Each frame moves the phase by 0.3 rad, and postInvalidateOnAnimation asks for the
            // next frame only while activated.
            phase += 0.3f
            postInvalidateOnAnimation()
        }
        // ascent() is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on middle.
        canvas.drawText(label, 0, label.length, width / 2f, middle - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
    }
}
