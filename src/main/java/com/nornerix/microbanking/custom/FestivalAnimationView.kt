/*
 * Draws a festive scene: two swaying strings of blinking coloured bulbs near the top, and a row of
 * lamps with flickering flames near the bottom. Both animators start in init and loop. The
 * swing animator updates swayAngle and invalidates the view every frame. The blink animator only
 * rewrites each bulb's alpha, so it relies on those redraws. Bulb positions depend on the view's
 * size, so they are rebuilt in onSizeChanged and are empty until the view is first laid out. The
 * animators stop when the view leaves its window and start again when it returns.
 */
package com.nornerix.microbanking.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import java.util.Random

import kotlin.math.sin

class FestivalAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 5f
    }

    private val bulbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The blur of radius 25 turns each filled circle into a soft halo. Its colour and alpha are
     * reset for every bulb as it is drawn.
     */
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)
    }

    private val diyaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(180, 80, 40)
    }

    private val bulbColors = listOf(
        Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.CYAN
    )

    /**
     * baseY is the resting height before sway, alpha is rewritten by the blink animator, and
     * lineIndex picks the string (0 top, 1 bottom).
     */
    private data class Bulb(
        var x: Float,
        var baseY: Float,
        var color: Int,
        var alpha: Float,
        var lineIndex: Int
    )

    private val bulbs = mutableListOf<Bulb>()
    private var swayAngle = 0f
    private val random = Random()
    private val animators = mutableListOf<ValueAnimator>()

    init {
        createSwingAnimator()
        startBlinkingAnimation()
    }

    private fun createBulbs(width: Int, height: Int) {
        bulbs.clear()
        val count = 21
        val h = height.toFloat()

        // Top light line: left to right around 4.5% of the height, with a sine wave
        val topStartY = h * 0.045f
        for (i in 0..<count) {
            // With 21 bulbs there are 20 gaps. For a width of 1000 the step is 50 px, so the bulbs
            // run from x=0 to x=1000.
            val x = i * (width / (count - 1).toFloat())
            // The wave moves y by up to ±20 px. For example, i=3 gives sin(1.5)≈0.997, which is
            // about +20 px.
            val y = topStartY + (sin(i / 2.0) * 20).toFloat()
            bulbs.add(Bulb(x, y, bulbColors.random(), 1f, 0))
        }

        // Bottom light line: right to left around 5.5% of the height, wave shifted by a quarter period
        val bottomStartY = h * 0.055f
        for (i in 0..<count) {
            // The bottom string runs from right to left. This matters because drawLightString
            // joins bulbs in list order.
            val x = (width - i * (width / (count - 1).toFloat()))  // reversed
            val y = bottomStartY + (sin(i / 2.0 + Math.PI / 2) * 20).toFloat()
            bulbs.add(Bulb(x, y, bulbColors.random(), 1f, 1))
        }
    }

    private fun createSwingAnimator() {
        // swayAngle sweeps 0–360 degrees every 4 s at a constant rate.
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                swayAngle = it.animatedValue as Float
                // This invalidate is the only one, so it drives every redraw, including the blink
                // and the flame flicker.
                invalidate()
            }
        }
        animator.start()
        animators.add(animator)
    }

    private fun startBlinkingAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                // Each bulb's phase is shifted by x/60 radians, so bulbs 60 px apart are one
                // radian out of step. At frac 0, a bulb at x=0 gets alpha 0.4.
                val frac = it.animatedValue as Float
                bulbs.forEach { bulb ->
                    bulb.alpha = 0.4f + 0.6f * sin(2 * Math.PI * frac + (bulb.x / 60)).toFloat()
                }
            }
        }
        animator.start()
        animators.add(animator)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached again after leaving the window picks its animation up again.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Infinite animators would otherwise run on, holding the view and its screen.
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The list is cleared and rebuilt on every resize, so colours are picked again at random.
        createBulbs(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The strings are drawn first and the lamps last, so the lamps paint over anything they
        // overlap.
        drawLightString(canvas, 0)
        drawLightString(canvas, 1)
        drawDiyas(canvas)
    }

    private fun drawLightString(canvas: Canvas, lineIndex: Int) {
        // filter keeps creation order, which is the order the line segments follow.
        val group = bulbs.filter { it.lineIndex == lineIndex }
        // Every bulb in a frame gets the same offset, so the whole string moves as one by up to
        // ±10 px. For example, 90° gives +10.
        val swingOffsetY = (sin(Math.toRadians(swayAngle.toDouble())) * 10).toFloat()

        // Draw connecting lines
        if (group.size > 1) {
            for (i in 0..<group.size - 1) {
                val start = group[i]
                val end = group[i + 1]
                canvas.drawLine(
                    start.x, start.baseY + swingOffsetY,
                    end.x, end.baseY + swingOffsetY,
                    linePaint
                )
            }
        }

        // Draw bulbs
        group.forEach { bulb ->
            val y = bulb.baseY + swingOffsetY

            glowPaint.color = bulb.color
            // Only the halo blinks. The core is redrawn fully opaque.
            glowPaint.alpha = (255 * bulb.alpha).toInt()
            bulbPaint.color = bulb.color
            bulbPaint.alpha = 255

            // Glow
            canvas.drawCircle(bulb.x, y, 25f, glowPaint)
            // Bulb
            canvas.drawCircle(bulb.x, y, 10f, bulbPaint)
        }
    }

    /**
     * Same as drawLightString, but neighbouring bulbs are joined by sagging curves instead of
     * straight lines.
     */
    private fun drawCurveLightString(canvas: Canvas, lineIndex: Int) {
        val group = bulbs.filter { it.lineIndex == lineIndex }
        val swingOffsetY = (sin(Math.toRadians(swayAngle.toDouble())) * 10).toFloat()

        // Draw connecting lines
        if (group.size > 1) {
            val path = Path().apply {
                reset()
                moveTo(group.first().x, group.first().baseY + swingOffsetY)
                for (i in 0..<group.size - 1) {
                    val start = group[i]
                    val end = group[i + 1]

                    // Create a quadratic Bezier curve for a sag effect
                    val controlX = (start.x + end.x) / 2
                    // For two bulbs at y=100, the control point sits at y=140, so the curve's
                    // midpoint dips to 120, which is half the 40 px offset.
                    val controlY = (start.baseY + end.baseY) / 2 + 40f + swingOffsetY  // Sag adjustment

                    quadTo(controlX, controlY, end.x, end.baseY + swingOffsetY)
                }
            }
            canvas.drawPath(path, linePaint)
        }

        // Draw bulbs
        group.forEach { bulb ->
            val y = bulb.baseY + swingOffsetY

            glowPaint.color = bulb.color
            glowPaint.alpha = (255 * bulb.alpha).toInt()
            bulbPaint.color = bulb.color
            bulbPaint.alpha = 255

            // Glow
            canvas.drawCircle(bulb.x, y, 25f, glowPaint)
            // Bulb
            canvas.drawCircle(bulb.x, y, 10f, bulbPaint)
        }
    }

    private fun drawDiyas(canvas: Canvas) {
        val diyaCount = 7
        val baseY = height - 100f
        // Integer division sets the spacing. A width of 1000 gives 125, so the seven lamps sit at
        // x=125 to x=875.
        val spacing = width / (diyaCount + 1)

        for (i in 1..diyaCount) {
            val x = i * spacing.toFloat()
            canvas.drawOval(RectF(x - 50, baseY, x + 50, baseY + 40), diyaPaint)

            // A new height between 35 and 40 px is drawn on every redraw, which makes the flame
            // flicker.
            val flameHeight = 35f + random.nextFloat() * 5f
            // bulbPaint is shared with the bulbs. setColor also resets its alpha to the opaque
            // yellow.
            bulbPaint.color = Color.YELLOW
            canvas.drawOval(RectF(x - 10, baseY - flameHeight, x + 10, baseY), bulbPaint)
        }
    }
}
