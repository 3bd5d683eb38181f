/*
 * Draws a row of twelve rounded blocks as a level meter. Blocks up to the current level are
 * painted in the primary color, counted from the left, and the rest in the border color. setLevel
 * clamps its input to 0..1 and animates level toward it, and each frame stores the value and
 * invalidates. onDraw then maps level to a count of filled blocks.
 */
package com.rensatro.rvcmobile

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BlockLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_primary)
    }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.rvc_border)
    }
    private var level = 0f
    private var animator: ValueAnimator? = null

    fun setLevel(value: Float) {
        val target = value.coerceIn(0f, 1f)
        animator?.cancel()
        // Starting from the current level keeps the animation continuous when calls overlap.
        animator = ValueAnimator.ofFloat(level, target).apply {
            duration = 120
            addUpdateListener {
                level = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = resources.displayMetrics.density * 3f
        val blockWidth = (width - gap * (BLOCK_COUNT - 1)) / BLOCK_COUNT
        val radius = 2f * resources.displayMetrics.density
        // Truncation fills a block only once level reaches its share, e.g. 0.5 gives 6 blocks
        // while 0.49 gives 5.
        val active = (level * BLOCK_COUNT).toInt().coerceIn(0, BLOCK_COUNT)

        repeat(BLOCK_COUNT) { index ->
            val left = index * (blockWidth + gap)
            val paint = if (index < active) activePaint else inactivePaint
            canvas.drawRoundRect(
                left,
                0f,
                left + blockWidth,
                height.toFloat(),
                radius,
                radius,
                paint
            )
        }
    }

    private companion object {
        const val BLOCK_COUNT = 12
    }
}
