/*
 * Draws a horizontal row of step circles joined by a track, with a coloured fill that advances to
 * the current step. The constructor reads colours, the label array and the icon array from XML
 * attributes. onDraw works out each circle's position and status from animatedStep. setCurrentStep
 * either sets animatedStep at once or animates it toward the target, while currentStep holds the
 * target straight away.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.nornerix.microbanking.R

class StepwiseProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class StepStatus { PENDING, ACTIVE, COMPLETED, ERROR }

    /**
     * Number of circles drawn; the constructor takes it from the label array size, or 5 when no
     * labels are given.
     */
    private var totalSteps = 5
    private var currentStep = 1
    /**
     * Value onDraw reads; it is fractional while an animation runs, so the fill can stop between
     * two circles.
     */
    private var animatedStep = 1f // float for animation
    private var stepAnimator: ValueAnimator? = null
    private var stepColor: Int = Color.GRAY
    private var activeStepColor: Int = Color.BLUE
    private var currentStepColor: Int = Color.BLACK
    private var lineColor: Int = Color.LTGRAY
    private var lineProgressColor: Int = Color.BLUE

    /**
     * Radius in pixels; the first and last circle centres sit two radii in from the padded edges.
     */
    private val circleRadius = dp(24f)
    private val circleStrokeWidth = dp(3f)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = circleStrokeWidth
    }
    /**
     * Both track paints are 6dp wide; onDraw sets the background paint's colour on every draw.
     */
    private val linePaintBg = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = dp(6f) }
    private val linePaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = dp(6f) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dp(14f)
        textAlign = Paint.Align.CENTER
        color = Color.DKGRAY
    }

    private var stepLabels: Array<String>? = null
    private var stepIcons: TypedArray? = null

    private val stepClickListeners = mutableListOf<(Int) -> Unit>()

    init {
        // Reads the StepwiseHorizontalProgress styleable; the finally block recycles the
        // TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.StepwiseHorizontalProgress, 0, 0).apply {
            try {
                currentStep = getInt(R.styleable.StepwiseHorizontalProgress_spv_currentStep, 1)
                // Starting animatedStep at the XML step makes the first draw show that step with
                // no animation.
                animatedStep = currentStep.toFloat()
                stepColor = getColor(R.styleable.StepwiseHorizontalProgress_spv_stepColor, Color.GRAY)
                activeStepColor = getColor(R.styleable.StepwiseHorizontalProgress_spv_activeStepColor, Color.BLUE)
                currentStepColor = getColor(R.styleable.StepwiseHorizontalProgress_spv_currentStepColor, Color.BLACK)
                lineColor = getColor(R.styleable.StepwiseHorizontalProgress_spv_lineColor, Color.LTGRAY)
                lineProgressColor = getColor(R.styleable.StepwiseHorizontalProgress_spv_lineProgressColor, Color.BLUE)
                val labelsId = getResourceId(R.styleable.StepwiseHorizontalProgress_spv_stepLabels, 0)
                if (labelsId != 0) stepLabels = resources.getStringArray(labelsId)
                // Step count follows the label array, so each label gets one circle.
                totalSteps = stepLabels?.size ?: 5
                val iconsId = getResourceId(R.styleable.StepwiseHorizontalProgress_spv_stepIcons, 0)
                // The icon array is kept open because onDraw reads its drawables by index on every
                // draw.
                if (iconsId != 0) stepIcons = resources.obtainTypedArray(iconsId)
            } finally { recycle() }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        // With 1000px of content, a 48px radius and 5 steps, this gives (1000 - 192) / 4 = 202px
        // between centres, so the last centre meets the end of the background track.
        val stepDistance = if (totalSteps > 1) (contentWidth - circleRadius * 4) / (totalSteps - 1) else 0f
        // Circles sit a third of the way down, which leaves the lower part of the view for labels.
        val centerY = height / 3f
        // Track background is the progress colour at alpha 32 of 255.
        val lineBgColor = Color.argb(32, Color.red(lineProgressColor), Color.green(lineProgressColor), Color.blue(lineProgressColor))
        linePaintBg.color = lineBgColor
        canvas.drawLine(
            paddingLeft + circleRadius * 2,
            centerY,
            width - paddingRight - circleRadius * 2,
            centerY,
            linePaintBg
        )
        linePaintFg.color = lineProgressColor
        // Adding two radii gives the centre x of the circle at animatedStep: at 1 the fill has
        // zero length, and at 3 it reaches the third centre.
        val animatedEndX = paddingLeft + ((animatedStep - 1) * stepDistance)
        canvas.drawLine(
            paddingLeft + circleRadius * 2,
            centerY,
            animatedEndX + circleRadius * 2,
            centerY,
            linePaintFg
        )

        for (i in 0 until totalSteps) {
            val cx = paddingLeft + circleRadius * 2 + i * stepDistance
            // At animatedStep 2.6, steps 1 and 2 are completed (1 < 2.6, 2 < 2.6) and step 3 is
            // pending, because toInt() gives 2; step 3 becomes active only when the value reaches
            // 3.0.
            val isStepCompleted = (i + 1) < animatedStep
            val isCurrentStep = (i + 1) == animatedStep.toInt()
            val status = when {
                isStepCompleted -> StepStatus.COMPLETED
                isCurrentStep -> StepStatus.ACTIVE
                else -> StepStatus.PENDING
            }

            // Pending steps are filled with the step color, all others with the active color
            circlePaint.color = when(status) {
                StepStatus.PENDING -> stepColor
                else -> activeStepColor
            }
            canvas.drawCircle(cx, centerY, circleRadius, circlePaint)

            // Stroke circle color for all
            circleStrokePaint.color = when(status) {
                StepStatus.PENDING -> stepColor
                StepStatus.ACTIVE -> currentStepColor
                StepStatus.COMPLETED -> activeStepColor
                else -> lineBgColor
            }
            canvas.drawCircle(cx, centerY, circleRadius, circleStrokePaint)

            // Draw icons if available and status is not pending
            stepIcons?.let {
                if (i < it.length()) {
                    it.getDrawable(i)?.apply {
                        setTint(Color.WHITE)
                        // The inset is 4dp plus the stroke width, so the icon stays inside the
                        // ring; at density 2 that is 14px, leaving a 68px square in a 96px circle.
                        val padding = + dp(4f) + circleStrokeWidth
                        setBounds(
                            (cx - circleRadius + padding).toInt(),
                            (centerY - circleRadius + padding).toInt(),
                            (cx + circleRadius - padding).toInt(),
                            (centerY + circleRadius - padding).toInt()
                        )
                    if (status != StepStatus.PENDING) this.draw(canvas)
                    }
                }
            }

            // Draw divided text below each circle
            stepLabels?.let {
                if (i < it.size) {
                    val label = it[i]
                    val lineHeight = textPaint.fontSpacing
                    val labelLines = label.split("\n")
                    // Labels start 20dp below the bottom of the circle; each part split on a
                    // newline is drawn one fontSpacing lower, centred on cx.
                    val labelY = centerY + circleRadius + dp(20f)
                    for ((index, line) in labelLines.withIndex()) {
                        canvas.drawText(line, cx, labelY + index * lineHeight, textPaint)
                    }
                }
            }
        }
    }

    fun setCurrentStep(step: Int, animate: Boolean = true) {
        // Clamps into 1..totalSteps, so with 5 steps a request for 7 becomes 5 and 0 becomes 1.
        val targetStep = step.coerceIn(1, totalSteps)
        stepAnimator?.cancel()
        stepAnimator = null
        if (!animate) {
            currentStep = targetStep
            animatedStep = targetStep.toFloat()
            invalidate()
        } else {
            // Starting from animatedStep rather than currentStep lets a new call continue from
            // wherever a running animation has reached.
            stepAnimator = ValueAnimator.ofFloat(animatedStep, targetStep.toFloat()).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    animatedStep = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
            // currentStep takes the target at once, while animatedStep catches up over the 500 ms
            // animation.
            currentStep = targetStep
        }
    }

    fun addStepClickListener(listener: (Int) -> Unit) {
        stepClickListeners.add(listener)
    }

    /**
     * Converts dp to pixels using the screen density; for example, 24 at density 2.0 gives 48.
     */
    private fun dp(value: Float): Float {
        return value * context.resources.displayMetrics.density
    }
}
