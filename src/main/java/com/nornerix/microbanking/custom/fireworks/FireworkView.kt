/*
 * Animates fireworks on this view: a launch call adds a rocket that rises, dropping a fading trail
 * dot each frame, and bursts into particles near the top. Each onDraw advances and draws rockets,
 * trails, then particles by elapsed time and removes spent entries, and frames keep being
 * requested only while any list is non-empty.
 */
package com.nornerix.microbanking.custom.fireworks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class FireworkView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val diyaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B71C1C") }
    private val bulbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rocketPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val particlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val rockets = mutableListOf<Rocket>()
    private val particles = mutableListOf<Particle>()
    private val trails = mutableListOf<TrailParticle>()
    private val random = Random
    /**
     * Rockets start this far, plus 30 px, above the bottom edge.
     */
    private val baseYOffset = 300f
    private var lastFrameTime = System.currentTimeMillis()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.currentTimeMillis()
        // Elapsed time in units of a 16 ms frame, capped at 50 ms
        val dt = (now - lastFrameTime).coerceAtMost(50L) / 16f
        lastFrameTime = now

        // Rockets go first so the trail dots and explosion particles they add are drawn in this
        // same pass, with particles painted last and on top.
        updateAndDrawRockets(canvas, dt)
        updateAndDrawTrails(canvas, dt)

        updateAndDrawParticles(canvas, dt)


        if (rockets.isNotEmpty() || trails.isNotEmpty() || particles.isNotEmpty()) {
            postInvalidateOnAnimation()
        }
    }

    private fun updateAndDrawRockets(canvas: Canvas, dt: Float) {
        val r = rockets.iterator()
        while (r.hasNext()) {
            val rocket = r.next()
            // The hue steps 3 degrees per frame whatever dt is, so the colour cycles every 120
            // frames.
            rocket.hue = (rocket.hue + 3f) % 360f
            rocket.color = Color.HSVToColor(floatArrayOf(rocket.hue, 1f, 1f))
            // A gradient's centre is fixed, so a new one is built at the rocket's current position
            // every frame.
            val rocketShader = RadialGradient(
                rocket.x, rocket.y, 40f,
                rocket.color, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
            rocketPaint.apply { shader = rocketShader }
            canvas.drawCircle(rocket.x, rocket.y, 20f, rocketPaint)
            // Cleared so the shared paint carries no gradient into later draws.
            rocketPaint.shader = null
            rocket.apply {
                vy += ay * dt
                x += vx * dt
                y += vy * dt
            }
            // Alpha is random in 180..254 and the hue is jittered up to 20 degrees past the
            // rocket's.
            val trailColor = Color.HSVToColor(
                180 + random.nextInt(75),
                floatArrayOf(rocket.hue + random.nextFloat() * 20f, 1f, 1f)
            )
            trails.add(TrailParticle(rocket.x, rocket.y + rocket.size / 2, trailColor, 45, 220, random.nextFloat() * 2.5f + 2f))

            // The rocket bursts once it is above 30% of the height or moving downward, and the
            // iterator's remove drops it without breaking the loop.
            if (!rocket.exploded && (rocket.vy > 0 || rocket.y < height * 0.3f)) {
                rocket.exploded = true
                createColorfulExplosion(rocket.x, rocket.y)
                r.remove()
            }
        }
    }

    private data class TrailParticle(var x: Float, var y: Float, var color: Int, var life: Int, var alpha: Int, var size: Float)

    private fun updateAndDrawTrails(canvas: Canvas, dt: Float) {
        val t = trails.iterator()
        while (t.hasNext()) {
            val p = t.next()
            trailPaint.color = p.color
            trailPaint.alpha = p.alpha
            canvas.drawCircle(p.x, p.y, p.size, trailPaint)
            // At dt = 1, life 45 falls by 2, ending the dot after about 23 frames, before alpha
            // (220, minus 4) reaches zero; below dt 0.5 the truncated step is 0, so only alpha and
            // size shrink.
            p.life -= (2 * dt).toInt()
            p.alpha = (p.alpha - 4 * dt).toInt().coerceAtLeast(0)
            p.size = (p.size - 0.04f * dt).coerceAtLeast(0f)
            p.y += 0.8f * dt
            if (p.life <= 0 || p.alpha <= 0) t.remove()
        }
    }

    private data class Rocket(var x: Float, var y: Float, var vx: Float, var vy: Float, var ay: Float = -0.18f, var color: Int, var hue: Float = 0f, var size: Float = 15f, var exploded: Boolean = false, var age: Int = 0, val maxAge: Int = 60)

    private data class Particle(var x: Float, var y: Float, var vx: Float, var vy: Float, var gravity: Float, var color: Int, var alpha: Int, var fade: Float, var size: Float)

    private fun updateAndDrawParticles(canvas: Canvas, dt: Float) {
        val p = particles.iterator()
        while (p.hasNext()) {
            val particle = p.next()
            particlePaint.color = particle.color
            particlePaint.alpha = particle.alpha
            canvas.drawCircle(particle.x, particle.y, particle.size, particlePaint)
            particle.vy += particle.gravity * dt
            particle.x += particle.vx * dt
            particle.y += particle.vy * dt
            // Starting at alpha 255 with fade 4, a particle lasts about 64 frames at dt = 1.
            particle.alpha = (particle.alpha - particle.fade * dt).toInt().coerceAtLeast(0)
            if (particle.alpha <= 0) p.remove()
        }
    }

     fun launchRocket(x: Float? = null) {
        Log.e("FireWorks","i am here")
        // Without an x the rocket starts between 20% and 80% of the width.
        val startX = x ?: (width * (0.2f + random.nextFloat() * 0.6f))
        val startY = height - baseYOffset - 30f
        val vx = (random.nextFloat() - 0.5f) * 1.2f
        // Initial speed is 13 to 19 px per frame upward, since canvas y grows downward.
        val vy = -13f - random.nextFloat() * 6f
        val initialHue = random.nextFloat() * 360f

        rockets.add(Rocket(
            x = startX,
            y = startY,
            vx = vx,
            vy = vy,
            color = Color.HSVToColor(floatArrayOf(initialHue, 1f, 1f)),
            hue = initialHue
        ))
        // Restarts the frame loop, which onDraw stops once every list is empty.
        postInvalidateOnAnimation()
    }
     fun launchRandomRocket(){
        launchRocket(null)
     }

    private fun createColorfulExplosion(cx: Float, cy: Float) {
        // Each burst makes 70 to 119 particles.
        val particleCount = 70 + random.nextInt(50)

        repeat(particleCount) {
            // Angles span the whole circle in degrees before conversion, and speeds run from 2 to
            // 10 px per frame.
            val angle = random.nextDouble(0.0, 360.0)
            val speed = 2f + random.nextFloat() * 8f
            val rad = Math.toRadians(angle)
            val vx = (speed * cos(rad)).toFloat()
            val vy = (speed * sin(rad)).toFloat()
            val particleHue = random.nextFloat() * 360f
            val particleColor = Color.HSVToColor(floatArrayOf(particleHue, 1f, 1f))

            // Gravity 0.12 bends each particle downward while it fades.
            particles.add(Particle(cx, cy, vx, vy, 0.12f, particleColor, 255, 4f, 5f))
        }
        postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }
}
