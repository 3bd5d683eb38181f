/*
 * Draws a rounded track and a round knob, coloured and placed by isChecked. Each click flips
 * isChecked, and its setter redraws the view.
 */
package com.rensatro.rvcmobile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** An on/off pill that flips on each click. */
class PillSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var isChecked = false
        set(value) {
            field = value
            invalidate()
        }

    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_primary)
    }
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_border)
    }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_on_primary)
    }

    init {
        isClickable = true
    }

    override fun performClick(): Boolean {
        // Flips the state before super runs the click listener, so the listener already sees the
        // new value.
        isChecked = !isChecked
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 48×24 px view the radius is 12, and the knob, of radius 9.6, is centred at x 36
        // when on or x 12 when off.
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, if (isChecked) onPaint else offPaint)
        // The knob sits on the right when on, on the left when off.
        val knobX = if (isChecked) width - radius else radius
        canvas.drawCircle(knobX, radius, radius * 0.8f, knobPaint)
    }
}
